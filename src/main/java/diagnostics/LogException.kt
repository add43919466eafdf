package diagnostics

import logging.Logger
import replay.ThrowableLogging

/** Logs the throwable and hands it to the replay error handler. */
internal fun Logger.logException(description: String, throwable: Throwable?) =
    ThrowableLogging.logException(this, description, throwable)
