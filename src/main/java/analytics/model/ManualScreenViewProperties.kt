/*
 * Describes a screen view reported by hand, with every field defaulting to null or empty.
 * normalizeCustomVariables returns a copy with a new list of duplicated variables.
 */
package analytics.model

import android.net.Uri
import app.device.SdkLibraryInfo

/**
 * @param customVariables list of custom variables linked to the screen.
 * @param sourceLibraryInfo Source library info.
 */

internal data class ManualScreenViewProperties(
        val screenName: String? = null,
        val screenviewUri: Uri? = null,
        val customVariables: List<CustomVariable> = emptyList(),
        val sourceLibraryInfo: SdkLibraryInfo? = null,
        val loadTimeMs: Long? = null
) {

    internal fun normalizeCustomVariables(): ManualScreenViewProperties = copy(
            customVariables = customVariables.map { it.duplicate() })

    internal data class CustomVariable(
            val index: Int,

            val name: String,

            val value: String
    ) {
        // Returns a new instance with equal fields.
        internal fun duplicate() = copy()
    }
}
