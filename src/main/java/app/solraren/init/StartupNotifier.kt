package app.solraren.init

import android.content.Context

/** Tells that the SDK has started in the app. */
internal object StartupNotifier {
    fun start(context: Context) {
        StateChangeListener.logger.log("Solraren SDK started in app: ${context.packageName}")
    }
}
