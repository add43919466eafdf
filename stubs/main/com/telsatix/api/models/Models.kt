// Stand-in for the beacons server's API models (the SDK's core is not in the tree): the phone OS the
// app config is asked for, and the app config the server answers.
package com.telsatix.api.models

enum class PhoneOS { Android }

data class AppConfigResponse(val foregroundScan: Boolean?, val passiveScanning: Boolean?)
