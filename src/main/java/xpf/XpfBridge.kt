/*
 * Records a screen view named by the caller, with custom variables, through
 * ActivityTracking.record. It therefore follows the same stop, pause and session rules as the
 * activity screen views, but it sets no screen number.
 */
package xpf

import app.unified.mapping.fromMillis
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EventIdentifier
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.Value
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenviewStartEvent
import tracking.ActivityTracking
import java.util.UUID

/**
 * Screen views of a cross-platform UI (the React Native screens): each is recorded as a screen view
 * of the core, its tags as the screen's custom variables (index from 1).
 */
class XpfBridge {
    /**
     * The title joins the non-null source name, platform and version with spaces: sourceName "rn",
     * platform null and version "1.2" give "rn 1.2". Item i becomes index i+1, and both its name
     * and its value are its toString, so a null item becomes "null".
     */
    fun setCustomVariables(name: String, customVars: List<Any?>, sourceName: String?, platform: String?, version: String?) {
        val now = System.currentTimeMillis()
        val screenview = ScreenviewInfo.newBuilder()
            .setId(EventIdentifier.newBuilder().setUuid(UUID.randomUUID().toString()).build())
            .setScreenName(name)
            .setTitle(listOfNotNull(sourceName, platform, version).joinToString(" "))
            .setScreenStartTime(fromMillis(now))
            .addAllCustomVariables(
                customVars.mapIndexed { i, v ->
                    ScreenCustomVariable.newBuilder().setIndex(i + 1).setName(v.toString())
                        .setValue(Value.newBuilder().setString(v.toString()).build()).build()
                },
            )
            .build()
        ActivityTracking.record(now, screenview) { setScreenviewStart(ScreenviewStartEvent.newBuilder().build()) }
    }

    companion object {
        /**
         * Returns a new bridge on each call; the bridge keeps no state.
         */
        fun createDefault() = XpfBridge()
    }
}
