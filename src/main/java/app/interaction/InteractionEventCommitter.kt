/*
 * Gathers the parts of one user interaction through synchronized setters and, on commit, builds an
 * InteractionEvent proto, attaches it and the ancestor contexts to the shared ScreenViewRecorder,
 * and starts that recorder. The setters may be called in any order, because commit reads only what
 * is set at that moment. Before building, commit updates the "text_resource_id" attribute from the
 * first node's text through the resource lookup. Nothing is sent to the recorder unless nodes are
 * set and either a kind or a screen type is set. Commit does not reset any field, so a later
 * commit reuses the earlier values.
 */
package app.interaction

import analytics.events.ScreenViewRecorder
import analytics.events.sanitize
import app.unified.mapping.toStringValueMap
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.InteractionEvent
import resources.lookup.ResourceLookupServiceProvider

internal class InteractionEventCommitter(
    private val uncommittedEvent: ScreenViewRecorder,
    private val resourceLookupServiceProvider: ResourceLookupServiceProvider
) {
    /**
     * Selects which proto setter commit uses; null falls through to the scroll view page branch.
     */
    private var kind: InteractionKind? = null
    private var screenType: String? = null
    private var nodes: List<NodeInfo>? = null
    private var accessibilityLabel: String? = null
    private var ancestors: List<NodeInfo>? = null
    private var text: String? = null
    /**
     * Holds the already sanitized map, and stays null until attributes is first assigned.
     */
    private var _attributes: Map<String, String>? = null

    @Synchronized
    fun commit() {
        val nodes = this.nodes
        val nodeText = nodes?.firstOrNull()?.nodeText
        // Tag the event with the resource id of the first node's text; blank text leaves the attributes as they are.
        if (nodeText != null) {
            if (nodeText.isNotBlank()) {
                // The provider is invoked on every commit; a null id means the lookup found
                // nothing, so any stale id is dropped.
                val resourceId = resourceLookupServiceProvider().getResourceId(nodeText)
                if (resourceId != null) {
                    // This goes through the attributes setter, so the updated map is sanitized
                    // again.
                    attributes += "text_resource_id" to resourceId
                } else {
                    attributes -= "text_resource_id"
                }
            }
        } else {
            attributes -= "text_resource_id"
        }

        val kind = this.kind
        val screenType = this.screenType
        if ((kind != null || screenType != null) && nodes != null) {
            val event = InteractionEvent.newBuilder().apply {
                addAllNodes(nodes.map(NodeInfo::toProto))
                // Empty strings are skipped so the proto field stays unset rather than holding an
                // empty value.
                this@InteractionEventCommitter.text?.takeIf { it.isNotEmpty() }?.let { setSerializedHierarchy(it) }
                this@InteractionEventCommitter.accessibilityLabel?.takeIf { it.isNotEmpty() }?.let { setCallbackName(it) }
                // This reads the map after the resource id step above, so that step must stay
                // before the build.
                _attributes?.let { putAllSourceProperties(it.toStringValueMap()) }
            }
            // Ancestors become the event contexts, and null is passed on as is when they were
            // never set.
            uncommittedEvent.contexts(ancestors?.map(NodeInfo::toProto))
            uncommittedEvent.setKind {
                when (kind) {
                    InteractionKind.CLICK -> setClick(event.build())
                    InteractionKind.TOUCH -> setTouch(event.build())
                    InteractionKind.CHANGE -> setValueChange(event.build())
                    InteractionKind.SUBMIT -> setSubmit(event.build())
                    // Without a known kind, only scroll view pages are reported.
                    else -> if (screenType == "scroll_view_page") {
                        setScrollViewPage(event.build())
                    }
                }
            }
            uncommittedEvent.start()
        }
    }

    /**
     * The getter returns an empty map while unset, so += and -= work before any assignment, and
     * every assigned map is sanitized.
     */
    var attributes: Map<String, String>
        get() = _attributes ?: mapOf()
        set(value) {
            _attributes = value.sanitize()
        }

    @Synchronized
    fun setAncestors(ancestors: List<NodeInfo>?) {
        this.ancestors = ancestors
    }

    @Synchronized
    fun setAccessibilityLabel(accessibilityLabel: String?) {
        this.accessibilityLabel = accessibilityLabel
    }

    @Synchronized
    fun setText(text: String?) {
        this.text = text
    }

    @Synchronized
    fun setScreenType(screenType: String?) {
        this.screenType = screenType
    }

    @Synchronized
    fun setKind(kind: InteractionKind?) {
        this.kind = kind
    }

    @Synchronized
    fun setNodes(nodes: List<NodeInfo>?) {
        this.nodes = nodes
    }
}
