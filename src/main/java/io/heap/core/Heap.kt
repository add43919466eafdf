package io.heap.core

import android.content.Context
import analytics.model.PaConfig
import android.os.Build
import app.upload2.DataUploader
import config.SdkSettings
import core.CsqCore
import io.heap.core.api.plugin.contract.RuntimeBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import upload.InfoBuilder
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import logging.Logger
import sdk.api.SdkListener
import store.LocalStore
import variables.CustomVariables
import java.util.Date
import java.util.UUID
import kotlin.random.Random

/**
 * Product analytics: once recording for an environment, each tracked event becomes a message of
 * the current user and session, with the event properties added to all events; user properties
 * and the identity are kept for the user, and the upload (the tree's DataUploader) sends them every
 * upload interval to the product config's base URL (unset, PaConfig's default, which the setting
 * solraren.analytics points at this machine). Nothing is kept while not recording, paused, or while the
 * core's tracking is stopped (opted out).
 */
object Heap {
    /** A recorded message: an event ("track"), user properties ("add_user_properties") or an identity ("identify"). */
    data class Message(
        val type: String,
        val environmentId: String,
        val userId: String,
        val sessionId: String?,
        val identity: String?,
        val name: String? = null,
        val properties: Map<String, Any?> = emptyMap(),
        val time: Date = Date(),
        val source: String? = null,
    )

    /** The product analytics SDK's recorder, made by the first withHeapApi that may create it. */
    @Volatile
    var heapApi: SdkListener? = null
        private set

    private val recorder = Recorder()

    /** What recording keeps until the upload. */
    val pendingMessages: MutableList<Message> = java.util.Collections.synchronizedList(mutableListOf())

    val isRecording: Boolean
        get() = recorder.environmentId != null && !recorder.paused

    private val store = HeapStore()

    private val uploader = DataUploader.Factory().create(
        object : InfoBuilder {
            override fun getDeviceInfo() = "${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE}"

            override fun sdkInfo() = "csq_android ${CsqCore.stateManager.sdkVersion.orEmpty()}"

            override fun deviceId() = LocalStore.get(KEY_DEVICE_ID) ?: UUID.randomUUID().toString().also { LocalStore.put(KEY_DEVICE_ID, it) }
        },
    )

    private val uploads = Executors.newSingleThreadScheduledExecutor { Thread(it, "heap-upload").apply { isDaemon = true } }
    private var uploadCycle: ScheduledFuture<*>? = null

    /** One upload cycle now: false when there is no recording user or a request failed. */
    @Synchronized
    fun upload(): Boolean {
        val config = CsqCore.stateManager.localPaConfig
        CsqCore.stateManager.paUser = recorder.environmentId?.let {
            SdkSettings.UserPayload(SdkSettings.Environment(it, SdkSettings.Session(recorder.sessionId)), recorder.userId)
        }
        val kept = pendingMessages.size
        return uploader.upload(store, CsqCore.stateManager, config.uploader.messageBatchMessageLimit, config.uploader.maximumBatchCountPerUpload)
            .also { if (it) synchronized(pendingMessages) { pendingMessages.subList(0, kept).clear() } }
    }

    private fun scheduleUploads() = synchronized(this) {
        if (uploadCycle != null) return
        val interval = CsqCore.stateManager.localPaConfig.uploader.uploadIntervalMillis
        uploadCycle = uploads.scheduleWithFixedDelay({ runCatching { upload() } }, interval, interval, TimeUnit.MILLISECONDS)
    }

    fun withHeapApi(context: Context, create: Boolean, block: (SdkListener) -> Unit) {
        val api = heapApi ?: (if (create) recorder.also { heapApi = it } else return)
        block(api)
    }

    fun track(event: String, properties: Map<String?, Any?>, timestamp: Date, sourceInfo: CustomVariables?, pageview: Any?) {
        recorder.message("track", event, recorder.eventProperties + properties.plain(), timestamp, sourceInfo?.name())
    }

    fun addEventProperties(properties: Map<String?, Any?>) {
        recorder.eventProperties.putAll(properties.plain().filterValues { it != null })
    }

    fun removeEventProperty(name: String) {
        recorder.eventProperties.remove(name)
    }

    fun clearEventProperties() {
        recorder.eventProperties.clear()
    }

    fun addUserProperties(properties: Map<String?, Any?>) {
        recorder.message("add_user_properties", null, properties.plain(), Date(), null)
    }

    /** A new identity is a new user; the same identity again changes nothing. */
    fun identify(identity: String) {
        if (recorder.identity == identity) return
        if (recorder.identity != null) recorder.newUser()
        recorder.identity = identity
        recorder.message("identify", null, emptyMap(), Date(), null)
    }

    /** Back to an anonymous user of its own. */
    fun resetIdentity() {
        if (recorder.identity == null) return
        recorder.identity = null
        recorder.newUser()
    }

    fun stopRecording() {
        recorder.environmentId = null
        recorder.toBridges { it.onStopRecording() }
        Logger.info("Heap has stopped recording.")
    }

    fun getEnvironmentId(): String? = recorder.environmentId

    fun getIdentity(): String? = recorder.identity

    fun getSessionId(): String? = recorder.sessionId

    fun getUserId(): String? = LocalStore.get(KEY_USER_ID)

    private fun Map<String?, Any?>.plain(): Map<String, Any?> =
        entries.mapNotNull { (k, v) -> k?.let { it to v } }.toMap()

    private class Recorder : SdkListener {
        @Volatile var environmentId: String? = null
        @Volatile var paused = false
        @Volatile var identity: String? = null
        var sessionId: String? = null
        val eventProperties: MutableMap<String, Any?> = java.util.concurrent.ConcurrentHashMap()
        val bridges: MutableSet<RuntimeBridge> = java.util.concurrent.CopyOnWriteArraySet()
        private val bridgeScope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))

        val userId: String
            get() = LocalStore.get(KEY_USER_ID) ?: newUser()

        fun newUser(): String = Random.nextLong(1, Long.MAX_VALUE).toString().also {
            LocalStore.put(KEY_USER_ID, it)
            sessionId = UUID.randomUUID().toString()
        }

        /** Records for the environment of the CSQ start (its product config, or else the data source id). */
        override fun initialize() {
            (CsqCore.stateManager.localPaConfig.environmentId ?: CsqCore.stateManager.session().dataSourceId)
                ?.let { startRecording(it.toString(), Options()) }
        }

        override fun startRecording(paEnvId: String, options: Options) {
            environmentId = paEnvId
            paused = false
            sessionId = UUID.randomUUID().toString()
            Logger.info("Heap is now recording for environment $paEnvId with $options.")
            scheduleUploads()
            toBridges { it.onStartRecording(PaConfig(environmentId = paEnvId.toLongOrNull())) }
        }

        override fun markStarted(date: Date) {
            Logger.debug("Heap started at $date.")
        }

        override fun pause() {
            paused = true
            Logger.info("Heap is paused.")
        }

        override fun resume() {
            paused = false
            Logger.info("Heap has resumed.")
        }

        /** A bridge attached while recording is told at once that recording has started. */
        override fun attachRuntimeBridge(bridge: RuntimeBridge, timestamp: Date) {
            if (!bridges.add(bridge)) return
            Logger.info("Registered runtime bridge ${bridge.javaClass.name}")
            environmentId?.let { env -> toBridges(listOf(bridge)) { it.onStartRecording(PaConfig(environmentId = env.toLongOrNull())) } }
        }

        /** Each bridge is called in turn on the bridges' own thread, so a runtime's answer never blocks the caller. */
        fun toBridges(targets: Collection<RuntimeBridge> = bridges, call: suspend (RuntimeBridge) -> Unit) {
            targets.forEach { bridge ->
                bridgeScope.launch {
                    runCatching { call(bridge) }.onFailure { Logger.error("Runtime bridge ${bridge.javaClass.name} failed", it) }
                }
            }
        }

        fun message(type: String, name: String?, properties: Map<String, Any?>, time: Date, source: String?) {
            val env = environmentId
            // Opted out (or tracking stopped) in the core, product analytics records nothing either.
            if (env == null || paused || CsqCore.stateManager.session().isFullyStopped) {
                Logger.info("Heap is not recording: $type ${name.orEmpty()} is dropped.")
                return
            }
            val message = Message(type, env, userId, sessionId, identity, name, properties, time, source)
            pendingMessages += message
            when (type) {
                "track" -> store.addEvent(env, message.userId, sessionId.orEmpty(), name.orEmpty(), properties, time, source, identity)
                "add_user_properties" -> store.addUserProperties(env, message.userId, properties)
                "identify" -> store.setIdentity(env, message.userId, identity.orEmpty())
            }
            Logger.info("Heap recorded $type${name?.let { " $it" }.orEmpty()} $properties")
        }
    }

    private const val KEY_USER_ID = "heap_user_id"
    private const val KEY_DEVICE_ID = "heap_device_id"
}
