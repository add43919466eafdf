package core

import android.content.Context
import app.solraren.init.StateChangeListener
import app.solraren.init.initSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import eventstore.PendingEventStore
import sdk.state.SdkStateManager
import analytics.core.Currency
import bridge.ProductEvent
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.DynamicVariableEvent
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.DynamicVariableValue
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.TransactionEvent
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.UserIdentifierEvent
import commerce.PriceData
import logging.Logger
import store.LocalStore
import tracking.ActivityTracking
import java.security.MessageDigest

/**
 * The SDK's core: start runs the SDK's initialization (initSdk) on the main thread, and the
 * core holds the one state manager and the event store.
 */
object CsqCore {
    private lateinit var applicationContext: Context

    /** Made on first use, once initSdk has attached LocalStore. */
    val stateManager: SdkStateManager by lazy { SdkStateManager(applicationContext) }

    /** The events waiting for upload (the app's database). */
    internal val eventStore by lazy { PendingEventStore.PendingEventStoreProvider(applicationContext) }

    /** Paused, no event is recorded until recording resumes. */
    @Volatile
    var isRecordingPaused = false
        private set

    /** View types whose views are not tracked. */
    val ignoredTypes: MutableSet<Class<*>> = java.util.concurrent.CopyOnWriteArraySet()

    fun pauseRecording() {
        isRecordingPaused = true
        Logger.info("Recording paused.")
    }

    fun resumeRecording() {
        isRecordingPaused = false
        Logger.info("Recording resumed.")
    }

    fun setRecordingEnabled(enabled: Boolean) = if (enabled) stateManager.startTracking() else stateManager.stopTracking()

    fun endSession() = stateManager.endSession()

    fun beginSession() = ActivityTracking.sessionStart(System.currentTimeMillis())

    fun initializeTracking(context: Context) = start(context)

    fun addIgnoredType(type: Class<*>) = ignoredTypes.add(type)

    fun removeIgnoredType(type: Class<*>) = ignoredTypes.remove(type)

    /** Which product started; kept for the later starts. */
    fun sendProductEvent(event: ProductEvent) {
        LocalStore.put("product_engagement_enabled", event.engagementEnabled.toString())
    }

    fun trackTransaction(price: PriceData) = record {
        setTransaction(
            TransactionEvent.newBuilder().setValue(price.amount.toDouble())
                .setCurrencyCode(Currency.fromCode(price.currencyCode).numericCode.toLong())
                .setProductId(price.reference.orEmpty()).build(),
        )
    }

    fun setLongAttribute(key: String, value: Long) = attribute(key, DynamicVariableValue.newBuilder().setInteger(value).build())

    fun setStringAttribute(key: String, value: String) = attribute(key, DynamicVariableValue.newBuilder().setString(value).build())

    private fun attribute(key: String, value: DynamicVariableValue) =
        record { setDynamicVariable(DynamicVariableEvent.newBuilder().setKey(key).setValue(value).build()) }

    /** The session's user identifier, sent hashed (SHA-256, hex). */
    fun setIdentifier(identifier: String) {
        val hashed = MessageDigest.getInstance("SHA-256").digest(identifier.toByteArray()).joinToString("") { "%02x".format(it) }
        record { setUserIdentifier(UserIdentifierEvent.newBuilder().setCustomHashedIdentifier(hashed).build()) }
    }

    private fun record(kind: com.solraren.proto.unifiedanalytics.ingest.v1.`UnifiedAnalyticsEnvelopeProtos$Event`.Builder.() -> Unit) =
        ActivityTracking.record(System.currentTimeMillis(), null, kind)

    @JvmStatic
    fun start(context: Context) {
        // Started for this application already (a new application, as in each test, starts again).
        if (::applicationContext.isInitialized && applicationContext === context.applicationContext) return
        applicationContext = context.applicationContext
        StateChangeListener.scope.launch(Dispatchers.Main.immediate) { initSdk(context) }
    }
}
