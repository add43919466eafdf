/*
 * Keeps the SDK's string values in one private preferences file, and times named start steps on
 * the elapsed-realtime clock. attach must run before any put or get; until then store() throws
 * IllegalStateException. A put with null removes the key. SharedPreferences.apply updates memory
 * at once and writes to disk in the background.
 */
package store

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import app.device.Logger

/**
 * The SDK's one key-value store, kept in the application's preferences once attached. Traces
 * time named steps of the start.
 */
object LocalStore {
    private const val FILE = "com.solraren.android.local_store"

    private var preferences: SharedPreferences? = null
    private val traces = HashMap<String, Long>()

    fun attach(application: Application) {
        preferences = application.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    }

    fun put(key: String, value: String?) {
        store().edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }

    fun get(key: String): String? = store().getString(key, null)

    fun startTrace(name: String) {
        synchronized(traces) { traces[name] = SystemClock.elapsedRealtime() }
    }

    fun endTrace(name: String) {
        // A trace that was never started, or is ended twice, is skipped, because remove returns
        // null for it.
        val start = synchronized(traces) { traces.remove(name) } ?: return
        Logger.debug(message = "Trace $name took ${SystemClock.elapsedRealtime() - start} ms.")
    }

    private fun store(): SharedPreferences =
        checkNotNull(preferences) { "LocalStore is used before it is attached to the application." }
}
