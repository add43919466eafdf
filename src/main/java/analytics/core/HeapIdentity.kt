/*
 * Reads the Heap environment, identity, session and user values from SdkCore and Heap on each
 * access. It keeps only the device id, which SdkCore pushes through a listener, and tells one
 * optional HeapIdentityListener after each push.
 */
package analytics.core

import io.heap.core.Heap
import sdk.core.SdkCore

/**
 * Exposes identity and session values from the core SDK and Heap, and notifies a listener when the device id changes.
 */
internal class HeapIdentity {

    /**
     * Kotlin runs this block before the initializers of listener and deviceId, because they follow
     * it in declaration order.
     */
    init {
        SdkCore.addDeviceIdListener { id -> updateDeviceId(this, id) }
    }

    private var listener: HeapIdentityListener? = null

    var deviceId: String? = null
        private set

    val environmentId: String?
        get() = Heap.getEnvironmentId()

    /**
     * The calculated identity.
     */
    val heapIdentity: String?
        get() = Heap.getIdentity()

    val remoteSessionNumber: String?
        get() = SdkCore.getRemoteSessionNumber()?.toString()

    /**
     * Uses the SdkCore session number only when it is above zero. For example, 0 falls back to
     * Heap's session id, which counts only when non-empty; otherwise the result is null.
     */
    val sessionId: String?
        get() = (SdkCore.getSessionNumber().takeIf { it > 0 })?.toString()
            ?: Heap.getSessionId()?.takeIf { it.isNotEmpty() }

    /**
     * An empty id from either source counts as absent, so an empty SdkCore id falls back to Heap.
     */
    val userId: String?
        get() = SdkCore.getUserId()?.takeIf { it.isNotEmpty() }
            ?: Heap.getUserId()?.takeIf { it.isNotEmpty() }

    fun setListener(listener: HeapIdentityListener?) {
        this.listener = listener
    }

    fun notifyListener() {
        listener?.onHeapIdentityChanged(this)
    }

    private fun updateDeviceId(heapIdentity: HeapIdentity, deviceId: String?) {
        heapIdentity.deviceId = deviceId
        heapIdentity.notifyListener()
    }
}
