/*
 * Adapts the SDK Logger interface onto a TaggedLogger and passes each call through with its
 * LogLevel converted to that level's value.
 */
package analytics.core

import analytics.api.Logger
import log.core.TaggedLogger

/**
 * SDK internal logger.
 */
internal class CoreLogger : Logger {

    private val logger = TaggedLogger("CSLIB")

    override fun log(logLevel: LogLevel, message: String, tag: String?, throwable: Throwable?) {
        logger.log(logLevel = logLevel.value, message = message, tag = tag, throwable = throwable)
    }
}
