package app.solraren.init

import android.app.Application

/** Holds the application once the SDK is initialized. */
internal class ApplicationHolder(val application: Application) {
    companion object {
        var instance: ApplicationHolder? = null
    }
}
