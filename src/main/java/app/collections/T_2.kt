package app.collections

import android.os.Build

/** The device's ABIs, most preferred first. */
object T_2 {
    fun i(): List<String> = Build.SUPPORTED_ABIS.toList()
}
