package upload

/** The device and library that the uploads name. */
interface InfoBuilder {
    fun getDeviceInfo(): String

    fun sdkInfo(): String

    fun deviceId(): String
}
