package sdk.info

/** The library that records, as the uploads name it. */
data class SdkInfo(
    val sdkName: String,
    val sdkVersion: String,
    val osVersion: String,
    val osAbis: List<String>,
)
