/*
 * Turns custom-event, screen-view and SDK state-change calls into protobuf events and passes each
 * committed event to the registered consumers. Custom events and state changes go through
 * dispatchEvent, then buildScreenView, then resolveSession: the state manager supplies a session
 * state, and the batch header is taken from that state. A ScreenViewRecorder is then built, and on
 * the coroutine scope it gets its event initializer and is started. trackScreenView skips
 * resolveSession and asks the screen-view tracker for the state instead. When a recorder commits,
 * onCommit fans the event out to the consumers, and all launched work shares one scope, which
 * defaults to Dispatchers.Main.immediate.
 */
package analytics.events

import android.content.Context
import analytics.events.ScreenViewRecorder.ScreenViewBehavior
import analytics.events.ScreenViewRecorder.SessionMode
import analytics.events.ScreenViewRecorder.TrackingStatus
import analytics.model.ScreenView
import analytics.model.State
import app.device.Logger
import app.device.SdkLibraryInfo
import app.unified.mapping.toLibraryInfo
import app.unified.mapping.toStringValueMap
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.CustomEvent
import com.solraren.proto.unifiedanalytics.ingest.v1.screenviewStartEvent
import com.google.protobuf.Empty
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sdk.state.SdkStateListener
import sdk.state.SdkStateManager

public class EventTracker
public constructor(
    private val stateManager: SdkStateManager,
    private val applicationContext: Context,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate),
) {

    private val stateListener = StateListener()
    private val sessionManager = ScreenViewTracker(stateManager)
    private val eventRecorder = SourceResolver()
    // Used as a concurrent set: the Unit values carry nothing, so adding the same consumer twice
    // keeps a single entry.
    private val consumers = ConcurrentHashMap<EventConsumer, Unit>()

    init {
        // The listener is registered during construction, so state callbacks can arrive as soon as
        // the tracker exists.
        stateManager.addObserver(stateListener)
    }

    public fun addConsumer(consumer: EventConsumer) {
        consumers[consumer] = Unit
    }

    // Adding the source runs on the tracker's scope, and the returned Job lets a caller wait until
    // the source is registered.
    public fun recordSource(source: AppBarController): Job =
        coroutineScope.launch { eventRecorder.addSource(source) }

    internal fun buildScreenView(
        screenViewBehavior: ScreenViewBehavior,
        libraryInfo: SdkLibraryInfo?,
        timestamp: Date,
        sessionBehavior: SessionMode = SessionMode.EXTEND_OR_CREATE,
    ): ScreenViewRecorder? {
        // A null here means no batch header could be built, and dispatchEvent reads the null as a
        // reason to discard the event.
        val (state, batchHeader) = resolveSession(sessionBehavior, timestamp) ?: return null
        val recorder =
            ScreenViewRecorder.create(
                applicationContext,
                state,
                screenViewBehavior,
                eventRecorder,
                batchHeader,
                libraryInfo,
                timestamp,
                this::onCommit,
                coroutineScope,
            )

        return recorder
    }

    internal fun resolveSession(
        sessionBehavior: SessionMode,
        timestamp: Date,
    ): Pair<State, BatchHeader>? {
        // Each mode is paired with the status that later picks the warning: EXTEND_OR_CREATE maps
        // to NOT_TRACKING and EXTEND_IF_ACTIVE maps to NO_SESSION.
        val (state, sessionStatus) =
            when (sessionBehavior) {
                SessionMode.EXTEND_OR_CREATE ->
                    stateManager.extendOrCreateSession(timestamp.time) to TrackingStatus.NOT_TRACKING
                SessionMode.EXTEND_IF_ACTIVE ->
                    stateManager.extendSessionOrCreate(timestamp.time) to TrackingStatus.NO_SESSION
            }

        // This is null when the state manager returned no state or when the built payload has no
        // partial batch header.
        val batchHeader = state?.buildUserPayload()?.partialBatchHeader
        if (batchHeader == null) {
            when (sessionStatus) {
                TrackingStatus.NOT_TRACKING ->
                    Logger.warn(
                        "The event couldn't be tracked because the SDK isn't tracking",
                    )
                TrackingStatus.NO_SESSION ->
                    Logger.warn(
                        "The event couldn't be tracked because it used " +
                            "[SessionBehavior.EXTEND_IF_ACTIVE] and there is no active session.",
                    )
                else -> { /* Do nothing */ }
            }
            return null
        }
        // The timestamp is recorded on the scope and not awaited, so the pair is returned before
        // that recording has to finish.
        coroutineScope.launch { sessionManager.recordSessionTimestamp(batchHeader, timestamp) }
        return state to batchHeader
    }

    /**
     * Tracks a custom event.
     *
     * @param customName The name of the custom event.
     * @param properties The properties of the custom event.
     * @param screenViewBehavior The screen view behavior to apply to the event.
     */
    public fun trackCustomEvent(
        customName: String,
        properties: Map<String, Any?>,
        screenViewBehavior: ScreenViewBehavior,
        libraryInfo: SdkLibraryInfo?,
        timestamp: Date,
    ) {
        // String.length counts UTF-16 code units, so one emoji counts as 2. A 1014-unit name
        // passes, and a 1015-unit name is rejected below.
        val maxUtf16Size = 1014
        // Empty and whitespace-only names are both blank and are rejected here.
        if (customName.isBlank()) {
            Logger.error("Event name is blank. Ignoring call to trackCustomEvent.")
            return
        }

        if (customName.length > maxUtf16Size) {
            Logger.error(
                "Event name \"$customName\" is too long (exceeds $maxUtf16Size UTF-16 code units). " +
                    "Ignoring call to trackCustomEvent.",
            )
            return
        }

        // Properties are sanitized once, here, and the builder lambda below only captures the
        // result; that lambda runs later, when the recorder starts.
        val sanitizedProperties = properties.sanitizeProperties()

        dispatchEvent(
            screenViewBehavior = screenViewBehavior,
            libraryInfo = libraryInfo,
            timestamp = timestamp,
            kind = {
                setCustomEvent(
                    CustomEvent.newBuilder()
                        .setName(customName)
                        .putAllProperties(sanitizedProperties.toStringValueMap())
                        .build(),
                )
            },
        )

        // dispatchEvent returns nothing, so this message is logged even when that call discarded
        // the event for lack of a session.
        Logger.debug("""Tracked custom event named "$customName".""")
    }

    /**
     * Tracks a screen view.
     *
     * @param screenView The screen view to track.
     * @param timestamp The time of the screen view.
     * @param force Whether to force creating the screen view.
     */
    public fun trackScreenView(
        screenView: ScreenView,
        timestamp: Date,
        force: Boolean = false,
    ) {
        // A screen view that lacks either its info or its batch header is dropped without logging.
        val info = screenView.screenviewInfo ?: return
        val batchHeader = screenView.batchHeader ?: return

        coroutineScope.launch {
            // If createScreenView returns null, the coroutine ends without building a recorder.
            // Otherwise the date it returns, not the caller's timestamp, goes to the recorder.
            val (state, date) =
                sessionManager.createScreenView(info, batchHeader, timestamp, force)
                    ?: return@launch
            val recorder =
                ScreenViewRecorder.create(
                    applicationContext,
                    state,
                    ScreenViewBehavior.UseProvided(info),
                    eventRecorder,
                    batchHeader,
                    screenView.source.screenInfo,
                    date,
                    ::onCommit,
                    coroutineScope,
                )

            // Events from this recorder carry a screenview-end payload.
            recorder.setEventInitializer {
                setScreenviewEnd(Empty.getDefaultInstance())
            }
            recorder.start()
        }
    }

    // Builds a recorder for the resolved session and applies the kind lambda to the outgoing Event
    // builder. If no session can be resolved, the event is logged and discarded instead.
    internal fun dispatchEvent(
        screenViewBehavior: ScreenViewBehavior,
        sessionBehavior: SessionMode = SessionMode.EXTEND_OR_CREATE,
        libraryInfo: SdkLibraryInfo?,
        timestamp: Date,
        contexts: List<Any>? = null,
        kind: Event.Builder.() -> Unit,
    ) {
        val recorder =
            buildScreenView(screenViewBehavior, libraryInfo, timestamp, sessionBehavior) ?: run {
                // The reason depends only on sessionBehavior, so it matches the warning
                // resolveSession has already logged for the same status.
                val reason =
                    when (sessionBehavior) {
                        SessionMode.EXTEND_OR_CREATE ->
                            "the event couldn't be tracked because the SDK isn't tracking"
                        SessionMode.EXTEND_IF_ACTIVE ->
                            "the event couldn't be tracked because it used " +
                                "[SessionBehavior.EXTEND_IF_ACTIVE] and there is no active session."
                    }
                Logger.warn(
                    "Discarding the following event as a result of $reason: " +
                        libraryInfo?.toLibraryInfo()?.let { describeLibraryInfo(it) },
                )
                return
            }

        // Contexts and the initializer are both set inside the same coroutine before start, so
        // they are in place when the recorder begins.
        coroutineScope.launch {
            contexts?.let { recorder.setContexts(it) }
            recorder.setEventInitializer(kind)
            recorder.start()
        }
    }

    // Passed to every recorder as its commit callback, and it carries the event, the batch header
    // and the state that produced them.
    private fun onCommit(e: EventToCommit) {
        // Snapshot the consumers before notifying them asynchronously
        val toNotify = consumers.keys.toList()
        coroutineScope.launch {
            for (consumer in toNotify) {
                consumer.onEventTracked(e.event, e.batchHeader, e.state)
            }
        }
    }

    private inner class StateListener : SdkStateListener {
        override fun onDestroyed(
            stateManager: SdkStateManager,
            change: State.StateChange,
        ) {
            // Nothing is dispatched unless the current state holds a screen-view proto. That proto
            // becomes the event's provided screen-view behavior.
            val info = change.current.screenViewProto ?: return
            val v = change.current.screenViewContext?.screenInfo
            val pageviewId = change.current.lastScreenView?.pageviewId
            dispatchEvent(
                screenViewBehavior = ScreenViewBehavior.UseProvided(info),
                libraryInfo = v,
                timestamp = Date(change.timestamp),
                kind = {
                    val event =
                        screenviewStartEvent {
                            // When there is no last screen view, the start event keeps the
                            // builder's default timestamp.
                            if (pageviewId != null) {
                                timestamp = pageviewId
                            }
                        }
                    setScreenviewStart(event)
                },
            )
        }

        /**
         * Emits a session-start event with ScreenViewBehavior.Skip and no library info, timed at
         * the state change.
         */
        override fun onDetached(stateManager: SdkStateManager, change: State.StateChange) {
            dispatchEvent(
                screenViewBehavior = ScreenViewBehavior.Skip,
                libraryInfo = null,
                timestamp = Date(change.timestamp),
                kind = {
                    setSessionStart(Empty.newBuilder().build())
                },
            )
        }
    }

    // Implementations are called on the tracker's coroutine scope, once per committed event, in
    // the order of the snapshot taken in onCommit.
    public interface EventConsumer {
        public fun onEventTracked(
            event: Event,
            batchHeader: BatchHeader,
            state: State,
        )
    }

    public companion object
}
