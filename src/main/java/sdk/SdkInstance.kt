package sdk

import com.moengage.core.MoEngage
import logging.Logger

/**
 * One SDK instance, for the app id of the [MoEngage] set up at start.
 */
class SdkInstance(val moEngage: MoEngage) {
    val logger = Logger("MoEngage_${moEngage.appId}")

    /** The instance's name in its threads' names: its app id. */
    val instanceName = moEngage.appId
}
