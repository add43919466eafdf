/*
 * Builds one analytics Event for a screen view and passes it to onCommit at most once, after
 * several inputs have arrived in any order. Construction starts two coroutines: one resolves
 * screen-view info by the chosen behavior, the other builds device and session context, and each
 * writes into the shared event header under the mutex. Every other input (start, the event
 * initializer, extra contexts, properties) and both job completions go through commitWith, which
 * applies the change under the lock and then tries to emit. Emission needs started, active, ready
 * and an initializer, and the emitted flag blocks any second event.
 */
package analytics.events

import android.content.Context
import analytics.model.ScreenView
import sdk.state.SdkStateManager
import app.device.SdkLibraryInfo
import app.device.context.buildContextInfo
import app.unified.mapping.createEventIdentifier
import app.unified.mapping.fromDate
import app.unified.mapping.now
import app.unified.mapping.toLibraryInfo
import app.unified.mapping.toStringValueMap
import com.solraren.proto.unifiedanalytics.ingest.v1.EventHeaderDsl
import com.solraren.proto.unifiedanalytics.ingest.v1.EventInfoDsl
import com.solraren.proto.unifiedanalytics.ingest.v1.ScreenviewInfoDsl
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EventIdentifier
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ContextInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventInfo
import com.google.protobuf.Timestamp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Date

class ScreenViewRecorder private constructor(
    private val state: SdkStateManager,
    private val screenViewBehavior: ScreenViewBehavior,
    private val screenViewResolver: SourceResolver,
    private val session: SdkLibraryInfo?,
    private val timestamp: Date,
    private val onCommit: (EventToCommit) -> Unit,
    initialEventHeader: EventHeader,
    private val batchHeader: BatchHeader,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
) {
	private val properties = mutableMapOf<String, String>()
	private var extraContexts: List<ContextInfo>? = null
	/**
	 * Stored callback that fills in the event kind; it runs twice per emitted event.
	 */
	private var eventInitializer: ((Event.Builder) -> Unit)? = null
	/**
	 * Guards every mutable field below plus eventHeader, for both background jobs and all
	 * commitWith updates.
	 */
	private val mutex = Mutex()

	/**
	 * started comes from start(), active from the screen-view job and ready from the context job.
	 * The jobs set their flags in finally blocks, so a failed resolution still lets the event out.
	 * emitted is never reset.
	 */
	private var started = false
	private var emitted = false
	private var active = false
	private var ready = false
	private var eventHeader: EventHeader = initialEventHeader

	private fun buildEventHeader(initializer: (Event.Builder) -> Unit): EventHeader {
		val eventBuilder = Event.newBuilder()
		// Runs the initializer on a throwaway builder only to learn the event kind. createEvent
		// runs it again for the real event.
		initializer(eventBuilder)
		var header = eventHeader

		when (eventBuilder.kindCase) {
			Event.KindCase.SESSION_START -> {
				// Use the proper javascript_compatible_id for sessionStart events
				val headerBuilder = header.toBuilder()
				val eventInfoBuilder = headerBuilder.eventInfo.toBuilder()
				val identifierBuilder = eventInfoBuilder.identifier.toBuilder()
				identifierBuilder.setJavascriptCompatibleId(batchHeader.sessionInfo.identifier.javascriptCompatibleId)
				eventInfoBuilder.identifier = identifierBuilder.build()
				// Use library info from batch header session info for sessionStart events
				eventInfoBuilder.library = batchHeader.sessionInfo.library
				headerBuilder.eventInfo = eventInfoBuilder.build()

				// For session-start events, session info is cleared from the per-event context
				// while the identifier and library come from the batch's session.
				header = headerBuilder.setContextInfo(
					headerBuilder.contextInfo.toBuilder().clearSessionInfo().build()
				).build()
			}
			Event.KindCase.SCREENVIEW_START -> {
				// Rebuild the event info with the header's own identifier and library
				if (header.hasEventInfo()) {
					val headerBuilder = header.toBuilder()
					val eventInfoBuilder = headerBuilder.eventInfo.toBuilder()
					eventInfoBuilder.identifier = header.eventInfo.identifier
					eventInfoBuilder.library = header.eventInfo.library
					headerBuilder.eventInfo = eventInfoBuilder.build()
					header = headerBuilder.build()
				}
			}
			else -> {
				// For other event types, no special handling needed
			}
		}

		// Extra contexts are appended after the kind handling. A null list adds nothing.
		extraContexts?.let { contexts ->
			val headerBuilder = header.toBuilder()
			header = headerBuilder.setContextInfo(
				headerBuilder.contextInfo.toBuilder().addAllContexts(contexts).build()
			).build()
		}

		if (properties.isNotEmpty()) {
			val headerBuilder = header.toBuilder()
			val contextBuilder = headerBuilder.contextInfo.toBuilder()
			// putAll lets a key already in contextInfo properties be overwritten by the recorder's
			// value.
			contextBuilder.putAllProperties(properties)
			header = headerBuilder.setContextInfo(contextBuilder.build()).build()
		}

		return header
	}

	private fun createEvent(): EventToCommit? {
		// Example: after start() and setEventInitializer, with the context job still running,
		// ready is false and this returns null. When that job's commit sets ready, the same call
		// emits. Properties added after that point never reach an event.
		if (!(started && !emitted && active && ready)) {
			return null
		}

		val initializer = eventInitializer ?: return null
		// Set before the header is built, so this path runs at most once even if building throws.
		emitted = true
		val header = buildEventHeader(initializer)
		val eventBuilder = Event.newBuilder()
		initializer(eventBuilder)
		// Assigned after the initializer, so any header the initializer set is replaced.
		eventBuilder.header = header
		val event = eventBuilder.build()
		return EventToCommit(event, batchHeader, state)
	}

	private suspend fun commitWith(update: () -> Unit) {
		// withLock returns createEvent's result, and onCommit then runs after the lock is
		// released.
		mutex.withLock {
			update()
			createEvent()
		}?.let { onCommit(it) }
	}

	/**
	 * Must stay below the fields it uses, because property initializers run in declaration order
	 * and this coroutine may start before construction ends.
	 */
	private val resolveJob = coroutineScope.launch {
		try {
			val info = when (val behavior = screenViewBehavior) {
				ScreenViewBehavior.Skip -> null
				is ScreenViewBehavior.UseProvided -> behavior.screenViewInfo
				// Uses the state's current screen-view proto if present, otherwise one carrying
				// only the session duration.
				ScreenViewBehavior.Fallback -> state.screenViewProto ?: buildFallbackScreenView()
				is ScreenViewBehavior.ResolveWithPreferredScreenView -> screenViewResolver.resolve(behavior.screenView, session, state, timestamp)
				ScreenViewBehavior.Auto -> screenViewResolver.resolve(null, session, state, timestamp)
			}

			mutex.withLock {
				// With Skip or a null resolution, the header keeps no screenview info, but active
				// is still set below.
				info?.let {
					eventHeader = eventHeader.toBuilder().setScreenviewInfo(it).build()
				}
			}
		}
		finally {
			// Mark the screen view as resolved even if resolving it failed
			coroutineScope.launch { commitWith {
				active = true
			}}
		}
	}

	private val sessionResolveJob = coroutineScope.launch {
		try {
			val contextInfo = context.buildContextInfo(
				sdkStateManager = state,
				timestamp = timestamp,
			)
			mutex.withLock {
				// Protobuf merge overwrites singular fields and appends repeated ones into the
				// existing context info.
				eventHeader = eventHeader.toBuilder()
					.mergeContextInfo(contextInfo).build()
			}
		}
		finally {
			// If an exception occurs, we still need to release the event
			coroutineScope.launch {
				commitWith {
					ready = true
				}
			}
		}
	}

	private fun buildFallbackScreenView(): ScreenviewInfo {
		return ScreenviewInfoDsl.create(ScreenviewInfo.newBuilder()).apply {
			duration = state.session.trackingConfig.sessionConfig.duration.toInt()
		}.build()
	}

    /**
     * Chooses how resolveJob obtains screen-view info: none, a given proto, state or fallback, or
     * the resolver with or without a preferred screen view.
     */
    sealed class ScreenViewBehavior {
        object Skip : ScreenViewBehavior()
        object Auto : ScreenViewBehavior()
        object Fallback : ScreenViewBehavior()
        data class ResolveWithPreferredScreenView(val screenView: ScreenView) : ScreenViewBehavior()
        data class UseProvided(val screenViewInfo: ScreenviewInfo) : ScreenViewBehavior()
    }

    companion object Factory {
        fun create(
            context: Context,
            state: SdkStateManager,
            screenViewBehavior: ScreenViewBehavior,
            screenViewResolver: SourceResolver,
            batchHeader: BatchHeader,
            session: SdkLibraryInfo?,
            timestamp: Date,
            onCommit: (EventToCommit) -> Unit,
			coroutineScope: CoroutineScope,
        ): ScreenViewRecorder {
            // Every recorder starts with a fresh identifier, receivedAt from the caller's
            // timestamp and createdAt from the current clock.
            val initialEventHeader = EventHeaderDsl.create(EventHeader.newBuilder()).apply {
                eventInfo = EventInfoDsl.create(EventInfo.newBuilder()).apply {
                    identifier = createEventIdentifier(EventIdentifier.newBuilder())
                    receivedAt = timestamp.fromDate()
                    createdAt = Timestamp.newBuilder().now()
					// Library is set only when session is non-null. Session-start events replace
					// it with the batch's library.
					session?.let { library = it.toLibraryInfo() }
                }.build()

            }.build()

            return ScreenViewRecorder(
				context = context,
                state = state,
                screenViewBehavior = screenViewBehavior,
                screenViewResolver = screenViewResolver,
                session = session,
                timestamp = timestamp,
                onCommit = onCommit,
                initialEventHeader = initialEventHeader,
                batchHeader = batchHeader,
				coroutineScope = coroutineScope
            )
        }
    }

    fun addProperties(properties: Map<String, Any>) {
        // An empty map returns without scheduling a commit. Otherwise values are sanitized and
        // stringified on the caller's thread.
        if(properties.isEmpty()) return
        val newProperties = properties.sanitizeProperties().toStringValueMap()
        coroutineScope.launch { commitWith {
            this@ScreenViewRecorder.properties.putAll(newProperties)
        }}
    }

    /**
     * A job whose body has already started still runs its finally and schedules its flag update,
     * so cancelling does not stop the commit that follows.
     */
    fun cancelJobs() {
        resolveJob.cancel()
        sessionResolveJob.cancel()
    }

    fun start() {
		coroutineScope.launch { commitWith { started = true } }
    }

    fun setContexts(contexts: List<ContextInfo>?) {
		coroutineScope.launch { commitWith { extraContexts = contexts } }
    }

    fun setEventInitializer(apply: (Event.Builder) -> Unit) {
		coroutineScope.launch { commitWith { eventInitializer = apply } }
    }

    enum class TrackingStatus {
        NOT_TRACKING,
        NO_SESSION,
    }

	enum class SessionMode {
		EXTEND_OR_CREATE,
		EXTEND_IF_ACTIVE,
	}

}
