package inbox.serialiser

import logging.Logger

/** The inbox plugin's logger. */
internal object LogTag {
    private val logger = Logger("MoEInboxPlugin")

    fun get() = logger
}
