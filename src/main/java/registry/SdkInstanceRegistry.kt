package registry

import com.moengage.core.MoEngage
import sdk.SdkInstance

/**
 * The SDK instance for an app id: the one of [MoEngage.instance], made when first asked for;
 * null for any other app id, or before the SDK is set up.
 */
object SdkInstanceRegistry {
    private var instance: SdkInstance? = null

    @Synchronized
    fun getSdkInstance(appId: String): SdkInstance? {
        val moEngage = MoEngage.instance?.takeIf { it.appId == appId } ?: return null
        return instance?.takeIf { it.moEngage === moEngage } ?: SdkInstance(moEngage).also { instance = it }
    }
}
