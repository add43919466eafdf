package com.peldalio.shared.errorhandling.errortype

import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Android side of the expect declaration. Only failed host lookups and socket timeouts count as
 * network errors; any other IOException returns false.
 */
actual fun Throwable.isNetworkException(): Boolean =
    this is UnknownHostException || this is SocketTimeoutException
