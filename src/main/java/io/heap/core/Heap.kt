package io.heap.core

import android.content.Context
import analytics.model.PaConfig
import core.CsqCore
import io.heap.core.api.plugin.contract.RuntimeBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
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
 * and the identity are kept for the user. Nothing is kept while not recording, paused, or while the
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

    fun withHeapApi(context: Context, create: Boolean, block: (SdkListener) -> Unit) {
        val api = heapApi ?: (if (create) recorder.also { heapApi = it } else return)
        block(api)
    }

    fun track(event: String, properties: Map<String?, Any?>, timestamp: Date, sourceInfo: CustomVariables?, pageview: Any?) {
        recorder.message("track", event, recorder.eventProperties + properties.plain(), timestamp, sourceInfo?.name())
    }

    fun addEventProperties(properties: Map<String?, Any?>) {
        recorder.eventProperties.putAll(properties.plain())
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
            Logger.info("Heap recorded $type${name?.let { " $it" }.orEmpty()} $properties")
        }
    }

    private const val KEY_USER_ID = "heap_user_id"
}
