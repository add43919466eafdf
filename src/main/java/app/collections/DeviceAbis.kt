package app.collections

import android.os.Build

/** The device's ABIs, most preferred first. */
object DeviceAbis {
    fun supported(): List<String> = Build.SUPPORTED_ABIS.toList()
}
