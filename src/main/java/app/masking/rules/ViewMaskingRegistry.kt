package app.masking.rules

import android.widget.EditText
import preferences.PreferenceStore
import java.util.WeakHashMap

/**
 * Handles masking of views in the Android view hierarchy.
 */
internal class ViewMaskingRegistry(
    private val preferencesStore: PreferenceStore,
) {
    /**
     * Weak keys let masked views be garbage collected without being removed from this map.
     */
    private val maskedViews = WeakHashMap<Any, Any>()

    private val viewStates = HashMap<Any, Any>()

    // Built-in view class rules
    private val exclusions = mutableSetOf(
        ViewClassRule(EditText::class.java, includeSubclasses = true),
    )

    /**
     * The class for view rules. Two rules are equal when they target the same class.
     *
     * @property clazz The view class
     * @property includeSubclasses `true` if subclasses of this class should be masked too, `false` otherwise
     */
    internal class ViewClassRule(
        val clazz: Class<*>,
        val includeSubclasses: Boolean,
    ) {
        // Equality looks only at clazz and ignores includeSubclasses. A set therefore holds one
        // rule per class, and adding the same class with a different flag keeps the existing rule.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || ViewClassRule::class.java != other.javaClass) return false
            other as ViewClassRule
            return clazz == other.clazz
        }

        override fun hashCode(): Int = clazz.hashCode()
    }
}
