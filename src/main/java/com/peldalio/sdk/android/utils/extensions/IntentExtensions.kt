/*
 * Reads a parcelable extra as type T, using the typed lookup on Android 13 and later and a cast on
 * older versions.
 */
package com.peldalio.sdk.android.utils.extensions

import android.content.Intent
import android.os.Build
import android.os.Parcelable

inline fun <reified T : Any> Intent.getParcelableExtraOrNull(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        extras?.getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        extras?.getParcelable<Parcelable>(key) as T?
    }
