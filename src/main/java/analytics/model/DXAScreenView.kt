/*
 * Builds a screen view from a ScreenviewInfo message and its ScreenView2 source. The timestamp,
 * number and custom variables come from the message, while the name and Uri come from the source.
 * sanitized gives a copy that shares no mutable parts.
 */
package analytics.model

import android.net.Uri
import app.unified.mapping.fromScreenCustomVariables
import app.unified.mapping.toDate
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo
import java.util.Date

internal data class DXAScreenView(
    internal val timestamp: Date,
    internal val screenNumber: Long,
    internal val screenName: String,
    internal val customVariables: List<ManualScreenViewProperties.CustomVariable>,
    internal val screenviewUri: Uri?,
    internal val source: ScreenView2
)
{
    internal constructor(screenViewInfo: ScreenviewInfo, source: ScreenView2) : this(
        timestamp = screenViewInfo.screenStartTime.toDate(),
        screenNumber = screenViewInfo.screenNumber,
        screenName = source.screenName,
        customVariables = screenViewInfo.customVariablesList.fromScreenCustomVariables(),
        screenviewUri = source.uri,
        source = source
    )

    /**
     * The timestamp becomes a new Date with the same milliseconds, so setTime on one copy cannot
     * change the other. Custom variables and source are duplicated, but screenName and
     * screenviewUri are kept as they are.
     */
    internal fun sanitized(): DXAScreenView = copy(
        timestamp = Date(timestamp.time),
        customVariables = customVariables.map { it.duplicate() },
        source = source.deepCopy()
    )
}
