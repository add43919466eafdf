package app.solraren.init

import android.content.Context

/** Tells that the SDK has started in the app. */
internal object StartupNotifier {
    @Volatile
    var started = false
        private set

    fun start(context: Context) {
        started = true
        StateChangeListener.logger.log("Solraren SDK started in app: ${context.packageName}")
    }
}
