/*
 * Models one screen view: the source it came from, plus optional pageview, session, batch header
 * and screenview proto data that callers fill in after construction. The factory builds a view
 * from manual properties and seeds pageviewId from their load time. copy() produces a separate
 * instance in which each nested proto is rebuilt through toBuilder. PAPageviewInfo can be built
 * straight from a ScreenviewInfo proto and its source. Identity rests on the source alone, so two
 * views with equal sources compare equal however their other fields differ.
 */
package analytics.model

import android.net.Uri
import com.solraren.proto.state.v1.H_2
import com.solraren.proto.state.v1.State
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.b_2
import com.solraren.proto.unifiedanalytics.ingest.v1.z_2
import com.google.protobuf.Timestamp
import com.google.protobuf.k0_2
import mapping.toStateValueMap

class ScreenView(
    val source: ScreenViewSource
) {

    companion object Factory {
        fun create(properties: ManualScreenViewProperties) =
            ScreenView(ScreenViewSource.ManualScreenView(properties)).apply {
                // The load time doubles as the pageview id, so two manual views created with
                // loadTimeMs 1500 both get id 1500.
                pageviewId = properties.loadTimeMs
            }
    }

    /**
     * All attached data starts null and is set by callers after construction; none of it takes
     * part in equals, hashCode or toString.
     */
    var pageview: PAPageviewInfo? = null
    var pageviewData: DXAScreenView? = null
    var batchHeader: BatchHeader? = null
    var session: SessionData? = null
    var screenviewInfo: ScreenviewInfo? = null
    var pageviewId: Long? = null

    /**
     * Returns a deep copy of this screen view, including its pageview data and protos.
     */
    fun copy() = ScreenView(source.deepCopy()).also { target ->
        target.pageview = pageview?.resolved()
        target.pageviewData = pageviewData?.sanitized()
        target.screenviewInfo = screenviewInfo?.let { z_2.b.a(it.toBuilder()).a() }
        target.session = session?.deepCopy()
        // A Long is immutable, so copying the reference is enough here.
        target.pageviewId = pageviewId
        target.batchHeader = batchHeader?.let { b_2.b.a(it.toBuilder()).a() }
    }

    /**
     * Pageview data attached to a screen view, with its custom and source properties.
     */
    data class PAPageviewInfo(
        val id: Long,
        val time: Timestamp,
        val componentOrClassName: String? = null,
        val title: String? = null,
        val uri: Uri? = null,
        val properties: Map<String, State.Value> = emptyMap(),
        val sourceProperties: Map<String, State.Value> = emptyMap(),
        val source: ScreenViewSource? = null
    ) {

        /**
         * The optional component name and title become null when their presence checks fail, the
         * uri comes from the source rather than from the proto, and duplicate custom variable keys
         * collapse to the first entry.
         */
        internal constructor(
            screenViewInfo: ScreenviewInfo,
            source: ScreenViewSource,
        ) : this(
            screenViewInfo.E().s(),
            screenViewInfo.screenStartTime,
            if (screenViewInfo.M()) screenViewInfo.G() else null,
            if (screenViewInfo.N()) screenViewInfo.K() else null,
            source.uri,
            toPropertyMap(screenViewInfo.customVariablesList),
            toStateValueMap(screenViewInfo.sourcePropertiesMap),
            source
        )

        internal fun resolved(): PAPageviewInfo {
            val sanitizedProperties = properties.mapValues {
                H_2.b.a(it.value.toBuilder()).a()
            }
            val sanitizedSourceProperties = sourceProperties.mapValues {
                H_2.b.a(it.value.toBuilder()).a()
            }
            val sanitizedTime = k0_2.b.a(time.toBuilder()).a()
            // Reparsing the string form yields a new Uri whose content equals the old one.
            val sanitizedUri = uri?.let { Uri.parse(it.toString()) }
            return copy(
                time = sanitizedTime,
                uri = sanitizedUri,
                properties = sanitizedProperties,
                sourceProperties = sanitizedSourceProperties,
                source = source?.deepCopy()
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenView) return false

        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun toString(): String {
        return "ScreenView(source=$source)"
    }


}
