/*
 * Holds the properties of an automatically captured screen view. normalizeProperties returns a
 * copy whose Uri and both property maps are rebuilt rather than shared.
 */
package analytics.model

import android.net.Uri
import app.device.SdkLibraryInfo
import com.solraren.proto.state.v1.State
import com.solraren.proto.state.v1.copy

data class AutocapturedScreenViewProperties(
    internal val componentOrClassName: String?,
    internal val title: String?,
    internal val screenviewUri: Uri?,
    internal val sourceLibraryInfo: SdkLibraryInfo?,
    internal val sourceProperties: Map<String, State.Value>,
    internal val properties: Map<String, State.Value>
) {

    /**
     * A null Uri stays null; otherwise it is re-parsed from its string form. Each map becomes a
     * new map holding the same keys, with every value passed through the protobuf copy with an
     * empty block.
     */
    fun normalizeProperties(): AutocapturedScreenViewProperties {
        return copy(
                screenviewUri = screenviewUri?.let { Uri.parse(it.toString()) },
                sourceProperties = sourceProperties.entries.associate { (key, value) ->
                    key to value.copy {}
                },
                properties = properties.entries.associate { (key, value) ->
                    key to value.copy {}
                },
        )
    }
}
