package app.solraren.init

import android.app.Application
import app.bridge.BridgeManager
import logging.Logger

/** The application-wide parts of the SDK, made once by initSdk. */
internal class CsApplicationModule(val application: Application) {
    val bridgeManager = BridgeManager()

    companion object {
        var instance: CsApplicationModule? = null
        val logger = Logger("CsApplicationModule")
    }
}
