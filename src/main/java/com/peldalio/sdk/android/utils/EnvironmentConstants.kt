package com.peldalio.sdk.android.utils

import com.peldalio.shared.util.Environment

/**
 * The gateway environment the SDK talks to.
 */
object EnvironmentConstants {
    val ENVIRONMENT: Environment = Environment.Production
}
