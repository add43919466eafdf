package app.device

/** The SDK library that sends the events: its name, version and platform. */
data class SdkLibraryInfo(
    val sdkName: String,
    val sdkVersion: String,
    val platformName: String,
    val sdkVersionCode: Int,
)
