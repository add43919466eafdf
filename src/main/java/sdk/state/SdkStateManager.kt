package sdk.state

import analytics.model.PaConfig
import analytics.model.SdkState
import android.content.Context
import config.SdkSettings
import com.solraren.proto.state.v1.RemoteConfig
import com.solraren.proto.state.v1.State
import store.LocalStore
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's one state: the current session and the remote configuration, kept in LocalStore so
 * that a later start finds them. Each save tells the observers what changed.
 */
class SdkStateManager(private val context: Context) {
    private val observers = CopyOnWriteArrayList<StateListener>()

    /** Product analytics' settings, as the CSQ start gives them. */
    var localPaConfig: PaConfig = PaConfig()
        private set

    @Volatile
    var sdkVersion: String? = null
        private set

    @Volatile
    var isReady = false
        private set

    @Volatile
    private var state: SdkState = load()

    /** When the current session last saw an event; 0 when no session is stored or it expired. */
    val sessionTimestamp: Long
        get() = state.withTimestamp().sessionTimestamp

    fun addObserver(listener: StateListener) {
        observers.addIfAbsent(listener)
    }

    fun session(): SdkState = state.withTimestamp()

    fun getSession(): SdkState = session()

    /** Extends the current session to [time], or starts one when none is active. */
    @Synchronized
    fun extendOrCreateSession(time: Long): SdkState {
        val timeout = state.remoteConfiguration?.projectConfigurations?.projectConfig?.sessionTimeout
            ?.takeIf { it > 0 }?.let { it * 1000L } ?: DEFAULT_SESSION_TIMEOUT_MS
        val current = state.withTimestamp(time)
        val start = current.sessionStart.takeIf { current.sessionTimestamp > 0L } ?: time
        return save(current.copy(sessionStart = start, sessionTimestamp = time, remoteSessionTimeout = timeout))
    }

    @Synchronized
    fun saveConfiguration(configuration: RemoteConfig.RemoteConfiguration, eTag: String) {
        save(state.copy(remoteConfiguration = configuration, eTag = eTag, timestamp = System.currentTimeMillis()))
    }

    /** The stored configuration stands unchanged (the server answered 304): it is saved again as it is. */
    @Synchronized
    fun resetConfiguration() {
        save(state.copy(timestamp = System.currentTimeMillis()))
    }

    /** Product analytics' recording user (Heap sets it), which its uploader reads. */
    @Volatile
    var paUser: SdkSettings.UserPayload? = null

    /** Product analytics' settings: its user and the upload base (the product config's, else PaConfig's default). */
    fun currentState(): SdkSettings = SdkSettings(paUser, localPaConfig.uploader.baseURL ?: localPaConfig.defaultUrl)

    fun setSdkVersion(version: String) {
        sdkVersion = version
    }

    fun setProductConfig(config: PaConfig) {
        localPaConfig = config
    }

    @Synchronized
    fun setDataSourceId(id: Long) {
        save(state.copy(dataSourceId = id))
    }

    fun markReady() {
        isReady = true
    }

    /** Ends the current session: the next event starts a new one. */
    @Synchronized
    fun endSession() {
        save(state.copy(sessionStart = 0L, sessionTimestamp = 0L))
    }

    /** Tracking stopped: nothing is recorded or uploaded until it starts again. */
    @Synchronized
    fun stopTracking() {
        save(state.copy(isFullyStopped = true))
    }

    /** Tracking starts again, unless the user opted out. */
    @Synchronized
    fun startTracking() {
        save(state.copy(isFullyStopped = LocalStore.get(KEY_OPT_OUT) != null))
    }

    /** Consent, kept across starts: opted out, tracking stays stopped. */
    fun optOut() {
        LocalStore.put(KEY_OPT_OUT, "true")
        stopTracking()
    }

    fun optIn() {
        LocalStore.put(KEY_OPT_OUT, null)
        startTracking()
    }

    private fun save(current: SdkState): SdkState {
        val change = SdkState.StateChange(state, current)
        state = current
        LocalStore.put(KEY_SESSION, "${current.sessionStart}:${current.sessionTimestamp}:${current.remoteSessionTimeout}")
        LocalStore.put(KEY_ETAG, current.eTag)
        LocalStore.put(
            KEY_STATE,
            current.remoteConfiguration?.let {
                Base64.getEncoder().encodeToString(State.SdkState.newBuilder().setRemoteConfiguration(it).build().toByteArray())
            },
        )
        observers.forEach { it.onSaved(this, change) }
        return current
    }

    private fun load(): SdkState {
        val session = LocalStore.get(KEY_SESSION)?.split(":")?.mapNotNull { it.toLongOrNull() }
        val configuration = LocalStore.get(KEY_STATE)?.let {
            State.SdkState.parseFrom(Base64.getDecoder().decode(it).inputStream()).remoteConfiguration
        }
        return SdkState(
            packageName = context.packageName,
            sessionStart = session?.getOrNull(0) ?: 0L,
            sessionTimestamp = session?.getOrNull(1) ?: 0L,
            remoteSessionTimeout = session?.getOrNull(2) ?: 0L,
            remoteConfiguration = configuration,
            eTag = LocalStore.get(KEY_ETAG).orEmpty(),
            isFullyStopped = LocalStore.get(KEY_OPT_OUT) != null,
        )
    }

    private companion object {
        const val KEY_SESSION = "session"
        const val KEY_ETAG = "remote_configuration_etag"
        const val KEY_STATE = "sdk_state"
        const val KEY_OPT_OUT = "opted_out"
        const val DEFAULT_SESSION_TIMEOUT_MS = 30 * 60 * 1000L
    }
}
