/*
 * Describes the running Android device as a Platform. It reads the build constants once, when an
 * instance is created, and formats them into a short name and a long comma-separated info string.
 */
package com.peldalio.shared

import android.os.Build

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AndroidPlatform : Platform {
    /**
     * For example, on SDK level 34 this yields "Android 34".
     */
    override val name: String = "Android ${Build.VERSION.SDK_INT}"
    override val deviceInfo: String = "Android Device Info, " +
        "SDK: ${Build.VERSION.SDK_INT}, " +
        "Model: ${Build.MODEL}, " +
        "Manufacturer: ${Build.MANUFACTURER}, " +
        "Brand: ${Build.BRAND}, " +
        "Product: ${Build.PRODUCT}, " +
        "Device: ${Build.DEVICE}, " +
        "Hardware: ${Build.HARDWARE}, " +
        "Board: ${Build.BOARD}, " +
        "Bootloader: ${Build.BOOTLOADER}, " +
        "Host: ${Build.HOST}, " +
        "ID: ${Build.ID}, " +
        "Tags: ${Build.TAGS}, " +
        "Type: ${Build.TYPE}, " +
        "User: ${Build.USER}, " +
        "Fingerprint: ${Build.FINGERPRINT}"
}
