/*
 * Calls the given factory with the Context and returns its result, or returns null after a debug
 * log when a needed class cannot be loaded.
 */
package app.ads.check

import android.adservices.AdServicesVersion
import android.content.Context
import android.util.Log

object AdServicesLoader {

    inline fun invokeIfAvailable(context: Context, tag: String, manager: (Context) -> Any?): Any? {
        return try {
            manager(context)
        } catch (e: NoClassDefFoundError) {
            Log.d(tag, "Unable to find adservices code, check manifest for uses-library tag, versionS=${AdServicesVersion.API_VERSION}")
            null
        }
    }
}
