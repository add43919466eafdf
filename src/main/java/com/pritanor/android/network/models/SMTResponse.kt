package com.pritanor.android.network.models

/**
 * The base of the Smartech server's responses.
 */
open class SMTResponse
