/*
 * Sends an exception both to the given logger and to the global Logging.errorHandler, with no
 * attributes.
 */
package replay

import logging.Logger

internal abstract class ThrowableLogging {
    companion object {
        @JvmStatic
        fun logException(logger: Logger, description: String, throwable: Throwable?) {
            logger.logThrowable(throwable, message = description)
            Logging.errorHandler(description, throwable, null)
        }
    }
}
