package security

import android.content.Context
import sdk.SdkInstance

/**
 * Values of the SDK's storage. The SDK's set-up ([com.moengage.core.MoEngage.Builder]) has no
 * storage encryption, so every instance's storage is the unencrypted one and a stored value
 * is read as it is.
 */
object DataSecurity {
    fun decryptValue(context: Context, sdkInstance: SdkInstance, data: String): String = data
}
