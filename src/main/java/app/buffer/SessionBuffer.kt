/*
 * Abstract holder of per-session state: string-keyed timestamped values, an active flag and a set
 * of process markers.
 */
package app.buffer

import com.solraren.android.internal.features.norlavo.a_2
import system.SystemInstantiable

abstract class SessionBuffer(maxBufferSizeInBytes: Int) {
    val systemInstantiable = SystemInstantiable()

    val capacity = 50

    val values = mutableMapOf<String, ValueEntry>()
    var active = false

    val processes = mutableSetOf<Any?>()

    data class ValueEntry(
        val timestamp: Long,
        val value: Long?,
    )

    @Synchronized
    fun removeProcess(process: Any?) {
        this.processes.remove(process)
    }

    /**
     * Locks on the instance, as removeProcess does, so the two never run at once.
     */
    @Synchronized
    fun hasViewToViewLightProcess(): Boolean =
        processes.contains(a_2.b_2.ANDROID_VIEW_TO_VIEW_LIGHT_PROCESS)
}
