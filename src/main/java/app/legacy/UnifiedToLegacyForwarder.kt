/*
 * Converts events from the unified analytics pipeline into legacy event objects, serializes them
 * to JSON and passes the JSON to `legacyEventCallback`. `onEventTracked` first drops the event if
 * tracking is off or the remote config flags turn the legacy pipeline off. On the first event that
 * passes that check, it also emits one extra event built on `DefaultEventBuilder`. It then picks a
 * builder by the event's kind: `EventMapper.applyEventInfo` fills the shared fields and each
 * branch copies its kind-specific fields. Building and serializing run in coroutines on the main
 * dispatcher, where errors are caught and logged. Kinds with no mapping are logged as warnings and
 * dropped.
 */
package app.legacy

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.DynamicVariableValue
import com.solraren.proto.unifiedanalytics.ingest.v1.positionOrNull
import config.RemoteConfigFlag
import device.DeviceInfo
import diagnostics.logError
import events.AppHideEvent
import events.ContainerAppearedEvent
import events.DefaultEventBuilder
import events.DynamicIntegerVariableEvent
import events.DynamicStringVariableEvent
import events.FastSwipeEvent
import events.GestureResult
import events.JavascriptErrorEvent
import events.LongPressEvent
import events.NetworkRequestEvent
import events.ReplayScreenEvent
import events.ReplaySessionEvent
import events.ScreenResizeEvent
import events.ScreenviewEvent
import events.ScreenviewStartEvent
import events.ScrollEvent
import events.SessionEvent
import events.SlowSwipeEvent
import events.StatusMapper
import events.TapEvent
import events.TransactionEvent
import events.UserIdentifierEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import app.analytics2.EventMapper
import model.CustomVariable
import model.PriceData
import org.json.JSONException
import org.json.JSONObject
import pipeline.EventPipeline
import serialization.LegacyEventSerializer
import state.StateManager
import tracking.TrackingState
import util.asString
import util.isFlagEnabled
import java.util.concurrent.TimeUnit

/**
 * This event consumer will forward all events from unified event pipeline
 * to the legacy event pipeline
 */
class UnifiedToLegacyForwarder(
    private val stateManager: StateManager,
    private val deviceInfo: DeviceInfo,
) : EventPipeline.EventConsumer {

    /**
     * Receives each serialized legacy event. While this is null, events are still built,
     * serialized and marked processed, but the JSON goes nowhere.
     */
    var legacyEventCallback: ((JSONObject) -> Unit)? = null

    private val logger = Logger("AnalyticsPipeline")

    /**
     * `Dispatchers.Main.immediate` runs a launched block at once when the caller is already on the
     * main thread, so building and the callback then finish before `launch` returns.
     * `SupervisorJob` keeps one failed coroutine from cancelling the scope's other coroutines.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Becomes false only after an event has passed the tracking and flag check, so events dropped
     * by that check do not use up the extra default event. Nothing resets it, so each instance
     * emits the default event at most once.
     */
    private var isFirstEvent = true

    /**
     * Callable that logs a warning containing the event's string form. Its return value is
     * whatever `logger.warn` returns, and the caller ignores it.
     */
    private inner class ConversionErrorLogger(private val event: Event) : () -> Any {
        override fun invoke(): Any {
            return logger.warn("Failed to convert unified event to legacy event: $event")
        }
    }

    override fun onEventTracked(event: Event, batchHeader: BatchHeader, state: TrackingState) {
        // The legacy pipeline counts as disabled only when the legacy flag is off and the
        // one-pipeline flag is on. If both flags are off, events are still forwarded. If legacy is
        // on, the one-pipeline flag does not matter.
        val legacyPipelineDisabled =
            !stateManager.isFlagEnabled(RemoteConfigFlag.SEND_DATA_TO_LEGACY_PIPELINE) &&
                    stateManager.isFlagEnabled(RemoteConfigFlag.SEND_DATA_TO_ONE_PIPELINE)
        if (!state.isTracking || legacyPipelineDisabled) return

        // The first accepted event yields two legacy events: this default event, and its
        // kind-specific event further down. The default event is launched first, so with immediate
        // dispatch on the main thread its callback fires first.
        if (isFirstEvent) {
            isFirstEvent = false
            val builder = EventMapper.applyEventInfo(
                DefaultEventBuilder.Builder(),
                event,
                batchHeader,
                deviceInfo
            )

            // `build` and `serialize` run inside the coroutine's try block. Their exceptions are
            // therefore logged there and never reach the caller of `onEventTracked`.
            coroutineScope.launch {
                try {
                    val legacyEvent = builder.build()
                    val legacyData = LegacyEventSerializer.serialize(legacyEvent)
                    // A null result from the serializer means nothing is pushed and the event is
                    // not marked processed.
                    if (legacyData != null) {
                        // If the event was serialized, we mark it as processed
                        legacyEvent.markProcessed()
                        logger.debug("Pushing event: [ $legacyData ] through the stream")
                        legacyEventCallback?.invoke(legacyData)
                    }
                } catch (throwable: Throwable) {
                    logger.error(throwable, "Legacy processing of an action event builder failed!")
                }
            }
        }

        // Each branch returns a builder for its kind, or null when the kind has no legacy
        // equivalent. A null builder leads to the warning at the end of this method, not to an
        // exception.
        val legacyBuilder = when (event.kindCase) {
            Event.KindCase.SESSION -> {
                EventMapper.applyEventInfo(
                    SessionEvent.Builder(),
                    event,
                    batchHeader,
                    deviceInfo,
                )
            }
            Event.KindCase.SCREENVIEW -> {
                EventMapper.applyEventInfo(
                    ScreenviewEvent.Builder(),
                    event,
                    batchHeader,
                    deviceInfo,
                )
            }
            Event.KindCase.SCROLL -> {
                EventMapper.applyEventInfo(
                    ScrollEvent.Builder(),
                    event,
                    batchHeader,
                    deviceInfo,
                ).apply {
                    scrollX = event.scroll.scrollX
                    scrollY = event.scroll.scrollY
                    scrollDirection = event.scroll.scrollDirection
                }
            }
            Event.KindCase.USER_IDENTIFIER -> {
                // The identifier is read into a local before `apply`. Inside the block, the plain
                // name then means this local, and `this.userIdentifier` means the builder
                // property.
                val userIdentifier = event.userIdentifier.identifier
                EventMapper.applyEventInfo(
                    UserIdentifierEvent.Builder(),
                    event,
                    batchHeader,
                    deviceInfo,
                ).apply {
                    this.userIdentifier = userIdentifier
                }
            }
            Event.KindCase.TAP -> {
                EventMapper.applyEventInfo(TapEvent.Builder(), event, batchHeader, deviceInfo).apply {
                    touchPath = event.tap.targetViewPath
                    touchCount = event.tap.touchCount

                    // A gesture result is attached only when the tap carries a heatmap position.
                    // Otherwise the builder keeps its own default.
                    val position = event.tap.heatmapPosition.positionOrNull()

                    if (position != null) {
                        gestureResult = GestureResult(
                            GestureResult.Target(
                                position.reference,
                                GestureResult.Position(position.x, position.y)
                            )
                        )
                    }
                }
            }

            Event.KindCase.LONG_PRESS -> {
                EventMapper.applyEventInfo(
                    LongPressEvent.Builder(),
                    event,
                    batchHeader,
                    deviceInfo,
                ).apply {
                    touchPath = event.longPress.targetViewPath
                }
            }

            Event.KindCase.SLOW_SWIPE -> {
                EventMapper.applyEventInfo(
                    SlowSwipeEvent.Builder(),
                    event,
                    batchHeader,
                    deviceInfo,
                ).apply {
                    touchPath = event.slowSwipe.targetViewPath
                    duration = event.slowSwipe.duration
                    distance = event.slowSwipe.distance
                    velocity = event.slowSwipe.velocity
                }
            }

            Event.KindCase.FAST_SWIPE -> {
                EventMapper.applyEventInfo(
                    FastSwipeEvent.Builder(),
                    event,
                    batchHeader,
                    deviceInfo,
                ).apply {
                    touchPath = event.fastSwipe.targetViewPath
                    duration = event.fastSwipe.duration
                    distance = event.fastSwipe.distance
                    velocity = event.fastSwipe.velocity
                }
            }

            Event.KindCase.TRANSACTION -> {
                // The transaction value goes through `asString` and the currency through
                // `toInt()`. An id is added only when the message reports one as present, so an
                // absent id stays null in `PriceData`.
                val priceDataBuilder: PriceData.Builder = PriceData.create(
                    event.transaction.value.asString(),
                    event.transaction.currency.toInt()
                ).apply {
                    if (event.transaction.hasId()) id(event.transaction.id)
                }
                EventMapper.applyEventInfo(
                    TransactionEvent.Builder(),
                    event,
                    batchHeader,
                    deviceInfo,
                ).apply {
                    // The price data is turned into JSON with keys `vl`, `cu` and, if present,
                    // `id`. This runs directly in `onEventTracked`, not in a coroutine.
                    val priceData = priceDataBuilder.build()
                    val priceDataLogger = Logger("TransactionEventBuilder")
                    val priceDataJson = JSONObject()
                    try {
                        priceDataJson.put("vl", priceData.value)
                        priceDataJson.put("cu", priceData.currency)
                        if (priceData.id != null) {
                            priceDataJson.put("id", priceData.id)
                        }
                    } catch (e: JSONException) {
                        priceDataLogger.logError("Not valid transaction JSON", e)
                        throw IllegalArgumentException("Invalid transaction")
                    }
                    transactionJson = priceDataJson
                }
            }

            Event.KindCase.DYNAMIC_VARIABLE -> {
                val dynamicVariable = event.dynamicVariable.value

                // Only string and integer variable values have legacy builders. Any other value
                // kind, including an unset one, gives null and is logged as a conversion failure.
                when (dynamicVariable.kindCase) {
                    DynamicVariableValue.KindCase.STRING -> {
                        EventMapper.applyEventInfo(
                            DynamicStringVariableEvent.Builder(),
                            event,
                            batchHeader,
                            deviceInfo,
                        ).apply {
                            key = event.dynamicVariable.key
                            value = event.dynamicVariable.value.string
                        }
                    }
                    DynamicVariableValue.KindCase.INTEGER -> {
                        EventMapper.applyEventInfo(
                            DynamicIntegerVariableEvent.Builder(),
                            event,
                            batchHeader,
                            deviceInfo,
                        ).apply {
                            key = event.dynamicVariable.key
                            value = event.dynamicVariable.value.integer
                        }
                    }

                    else -> null
                }
            }

            Event.KindCase.NETWORK_REQUEST_METRIC -> {
                EventMapper.applyEventInfo(
                    NetworkRequestEvent.Builder(),
                    event,
                    batchHeader,
                    deviceInfo,
                ).apply {
                    url = event.networkRequestMetric.url
                    method = event.networkRequestMetric.method
                    statusCode = event.networkRequestMetric.statusCode
                    // Converts the seconds and nanoseconds timestamp into epoch milliseconds.
                    // Nanoseconds are truncated to whole milliseconds. For example, seconds = 2
                    // and nanos = 1_500_000 give 2000 + 1 = 2001 ms.
                    requestStart = TimeUnit.SECONDS.toMillis(event.networkRequestMetric.requestStartTimestamp.seconds) +
                            TimeUnit.NANOSECONDS.toMillis(event.networkRequestMetric.requestStartTimestamp.nanos.toLong())
                    responseEnd = TimeUnit.SECONDS.toMillis(event.networkRequestMetric.responseEndTimestamp.seconds) +
                            TimeUnit.NANOSECONDS.toMillis(event.networkRequestMetric.responseEndTimestamp.nanos.toLong())
                    responseSize = event.networkRequestMetric.responseSize

                    // Body matches and response attributes are set only when non-empty, so empty
                    // collections leave the builder's defaults in place.
                    if (event.networkRequestMetric.matchingBodyContentList.isNotEmpty()) {

                        matchingBodyContent = event.networkRequestMetric.matchingBodyContentList
                    }
                    if (event.networkRequestMetric.responseBodyAttributesMap.isNotEmpty()) {
                        val map = event.networkRequestMetric.responseBodyAttributesMap
                        // Only each attribute's string accessor is read. The accessor's result is
                        // used as is, with no conversion for values stored as another kind.
                        responseBodyAttributes = map.mapValues { it.value.string }
                    }
                }
            }

            Event.KindCase.REPLAY_TRIGGERED_FOR_SESSION -> {
                EventMapper.applyEventInfo(
                    ReplaySessionEvent.Builder(),
                    event,
                    batchHeader,
                    deviceInfo,
                ).apply {
                    name = event.replayTriggeredForSession.name
                }
            }

            Event.KindCase.REPLAY_TRIGGERED_FOR_SCREEN -> {
                EventMapper.applyEventInfo(
                    ReplayScreenEvent.Builder(),
                    event,
                    batchHeader,
                    deviceInfo,
                ).apply {
                    name = event.replayTriggeredForScreen.name
                }
            }

            Event.KindCase.CONTAINER_APPEARED -> {
                EventMapper.applyEventInfo(
                    ContainerAppearedEvent.Builder(),
                    event,
                    batchHeader,
                    deviceInfo,
                ).apply {
                    this.name = event.containerAppeared.name
                }
            }

            Event.KindCase.CUSTOM_ERROR -> {
                EventMapper.applyEventInfo(
                    StatusMapper.Builder(),
                    event,
                    batchHeader,
                    deviceInfo,
                ).apply {
                    message = event.customError.message
                    name = event.customError.name
                    // `toMap()` copies the attribute map into a new read-only Kotlin map for the
                    // builder.
                    attributes = event.customError.customAttributesMap.toMap()
                    stackTrace = event.customError.stackTrace
                }
            }

            Event.KindCase.JAVASCRIPT_ERROR -> {
                EventMapper.applyEventInfo(
                    JavascriptErrorEvent.Builder(),
                    event,
                    batchHeader,
                    deviceInfo,
                ).apply {
                    stackTrace = event.javascriptError.stackTrace
                    message = event.javascriptError.message
                    type = event.javascriptError.type
                    lineNumber = event.javascriptError.lineNumber
                    columnNumber = event.javascriptError.columnNumber
                    errorCode = event.javascriptError.errorCode
                    source = event.javascriptError.source
                }
            }

            Event.KindCase.SCREENVIEW_START -> {
                EventMapper.applyEventInfo(
                    ScreenviewStartEvent.Builder(),
                    event,
                    batchHeader,
                    deviceInfo,
                ).apply {
                    // The duration is clamped to the `Int` range before narrowing, so an overlarge
                    // value saturates instead of wrapping. For example, 3_000_000_000 becomes
                    // 2_147_483_647, and -3_000_000_000 becomes -2_147_483_648.
                    duration = event.screenviewStart.duration.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
                    // The screen name and custom variables come from the event header's screenview
                    // info, not from the `screenviewStart` payload. Each custom variable keeps its
                    // index and name, and only its string value is taken.
                    screenName = event.header.screenviewInfo.screenName
                    customVariables = event.header.screenviewInfo.customVariablesList.map {
                        CustomVariable(
                            it.index,
                            it.name,
                            it.value.string
                        )
                    }.toTypedArray()
                }
            }

            Event.KindCase.APP_HIDE -> {
                EventMapper.applyEventInfo(
                    AppHideEvent.Builder(),
                    event,
                    batchHeader,
                    deviceInfo,
                )
            }

            Event.KindCase.SCREEN_RESIZE -> {
                EventMapper.applyEventInfo(
                    ScreenResizeEvent.Builder(),
                    event,
                    batchHeader,
                    deviceInfo,
                ).apply {
                    // The new dimensions are read from the device screen size in the event header,
                    // since this kind has no payload fields of its own.
                    width = event.header.device.screenSize.width
                    height = event.header.device.screenSize.height
                }
            }

            else -> null
        }

        // All mapped kinds share this build, serialize and push path, which mirrors the one used
        // for the first-event default builder.
        if (legacyBuilder != null) {
            coroutineScope.launch {
                try {
                    // Builder validation happens here, inside the try. A failed build is logged as
                    // an error and only this event is lost.
                    val builtEvent = legacyBuilder.build()
                    val legacyData = LegacyEventSerializer.serialize(builtEvent)
                    if (legacyData != null) {
                        // If the event was serialized, we mark it as processed
                        builtEvent.markProcessed()
                        logger.debug("Pushing event: [ $legacyData ] through the stream")
                        // Hand the serialized event to the registered callback
                        legacyEventCallback?.invoke(legacyData)
                    }
                } catch (throwable: Throwable) {
                    logger.error(
                        throwable,
                        "Legacy processing of an action event builder failed!",
                    )
                }
            }
        } else {
            // Runs for unmapped kinds and for unsupported dynamic variable values. The event is
            // dropped after the warning. If this was the first accepted event, its default event
            // has still been launched.
            ConversionErrorLogger(event).invoke()
        }
    }
}
