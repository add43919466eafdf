/*
 * Turns app events into unified analytics events that are stored as pending until the upload:
 * session start, app show and hide, and screen views. Every event goes through record. While
 * tracking is fully stopped or recording is paused, record drops the event. Otherwise it extends
 * or starts the session at the event time and stores the event with a batch header that carries
 * the library info and the session start. ScreenTracker registers itself for activity callbacks
 * and numbers the screen views it records.
 */
package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.device.LiveActivityProvider
import app.solraren.init.sdkLibraryInfo
import app.unified.mapping.fromMillis
import com.google.protobuf.Empty
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EventIdentifier
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.LibraryInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.SessionInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event
import com.solraren.proto.unifiedanalytics.ingest.v1.`UnifiedAnalyticsEnvelopeProtos$Event`
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenviewStartEvent
import core.CsqCore
import java.util.UUID

/**
 * Records what the app does as events: each one extends the session (or starts one) and is stored
 * with its session's batch header until the upload.
 */
object ActivityTracking {
    /** Records a screen view for each activity that comes to the front. */
    class ScreenTracker(application: Application) : Application.ActivityLifecycleCallbacks {
        private val liveActivityProvider = LiveActivityProvider.getOrCreate(application)
        /**
         * Counts the screen views of this tracker; it is pre-incremented, so the first view
         * recorded gets 1.
         */
        private var screenNumber = 0

        init {
            // Registering in init means that building a tracker is enough for it to get resumes;
            // every tracker built registers on its own.
            application.registerActivityLifecycleCallbacks(this)
        }

        /** The app came to the front: the activity already in front is the first screen view. */
        fun onAppStarted() {
            // Covers an activity that was resumed before the app-start signal; when no activity is
            // live, nothing is recorded.
            liveActivityProvider.currentActivity?.let { onActivityResumed(it) }
        }

        override fun onActivityResumed(activity: Activity) {
            val now = System.currentTimeMillis()
            val screenview = ScreenviewInfo.newBuilder()
                .setId(newIdentifier())
                .setScreenName(activity.javaClass.name)
                .setTitle(activity.title?.toString().orEmpty())
                .setScreenNumber(++screenNumber)
                .setScreenStartTime(fromMillis(now))
                .build()
            // The event time and the screen start time are the same now, so the session is
            // extended to that moment.
            record(now, screenview) { setScreenviewStart(ScreenviewStartEvent.newBuilder().build()) }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * LifecycleTracker calls this only when no session timestamp is stored; the session itself is
     * started inside record by extendOrCreateSession.
     */
    internal fun sessionStart(time: Long) = record(time, null) { setSessionStart(Empty.getDefaultInstance()) }

    internal fun appShow(time: Long) = record(time, null) { setAppShow(Empty.getDefaultInstance()) }

    internal fun appHide(time: Long) = record(time, null) { setAppHide(Empty.getDefaultInstance()) }

    internal fun record(time: Long, screenview: ScreenviewInfo?, kind: `UnifiedAnalyticsEnvelopeProtos$Event`.Builder.() -> Unit) {
        // Checked before the session is touched, so a stopped or paused SDK neither extends the
        // session nor stores anything.
        if (CsqCore.stateManager.session().isFullyStopped || CsqCore.isRecordingPaused) return
        // The returned state gives the batch header's session start. With no active session and
        // time 1000, sessionStart becomes 1000; an event at 2000 while that session is still
        // active keeps 1000.
        val state = CsqCore.stateManager.extendOrCreateSession(time)
        val library = sdkLibraryInfo()
        val batchHeader = BatchHeader.newBuilder()
            .setBaseLibrary(
                LibraryInfo.newBuilder().setName(library.sdkName).setVersionString(library.sdkVersion)
                    .setBuildNumber(library.sdkVersionCode).setPlatform(library.platformName).build(),
            )
            .setSessionInfo(SessionInfo.newBuilder().setSessionStartTime(fromMillis(state.sessionStart)).build())
            .build()
        val header = EventHeader.newBuilder()
            .setEventInfo(EventInfo.newBuilder().setId(newIdentifier()).setTime(fromMillis(time)).build())
            .apply { screenview?.let { setScreenviewInfo(it) } }
            .build()
        // kind sets the event's payload on the builder after the header is in place.
        val event = Event.newBuilder().setHeader(header).apply(kind).build()
        CsqCore.eventStore.writer.insertPendingEvent(event, batchHeader)
    }

    /**
     * Gives each event and each screen view a new random UUID.
     */
    private fun newIdentifier(): EventIdentifier = EventIdentifier.newBuilder().setUuid(UUID.randomUUID().toString()).build()
}
