/*
 * Immutable value holding both visibility-change lists and the active contexts for one dispatch.
 */
package component.transition

internal data class ComponentTransitionEvent(
    val invisibleToVisible: List<RttEntity>,
    val visibleToInvisible: List<RttEntity>,
    val activeContexts: List<String>
)
