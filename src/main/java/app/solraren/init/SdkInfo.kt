/*
 * Builds the SDK library description lazily on the first sdkLibraryInfo call and returns that same
 * instance on later calls.
 */
package app.solraren.init

import android.os.Build
import app.device.SdkLibraryInfo

/**
 * Kotlin's default lazy is synchronized, so concurrent first calls build one instance.
 */
private val sdkLibraryInfoLazy =
    lazy {
        SdkLibraryInfo(
            sdkName = "android_legacy",
            sdkVersion = "4.50.0",
            platformName = "Android " + Build.VERSION.RELEASE,
            sdkVersionCode = 1_04_50_00
        )
    }

internal fun sdkLibraryInfo(): SdkLibraryInfo = sdkLibraryInfoLazy.value
