package com.peldalio.shared.errorhandling.errortype

import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Only failed host lookups and socket timeouts count as
 * network errors; any other IOException returns false.
 */
fun Throwable.isNetworkException(): Boolean =
    this is UnknownHostException || this is SocketTimeoutException
