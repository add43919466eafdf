// Stand-in for the beacons SDK's tokens (the SDK's core is not in the tree). An access token is a
// JWT whose payload's "sub" is the user id; a device token is the push token the server knows the
// device by.
package com.telsatix.sdk

import android.util.Base64
import com.google.gson.JsonParser

class AccessToken(private val userId: String?) {
  fun getUserId(): String? = userId

  companion object {
    @JvmStatic
    fun parse(token: String?): AccessToken? = try {
      token?.split('.')?.takeIf { it.size == 3 }?.let {
        val payload = String(Base64.decode(it[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
        AccessToken(JsonParser.parseString(payload).asJsonObject.get("sub")?.asString)
      }
    } catch (e: RuntimeException) {
      null
    }
  }
}

class DeviceToken(private val value: String) {
  fun value(): String = value

  companion object {
    @JvmStatic fun parse(token: String?): DeviceToken? = token?.takeIf { it.isNotBlank() }?.let { DeviceToken(it) }
  }
}
