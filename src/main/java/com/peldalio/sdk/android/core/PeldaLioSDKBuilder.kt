/*
 * Singleton entry point that writes shared configuration and creates SDK instances. The setters
 * push the Google Pay config into PeldaLioSDKConfiguration and the public key into PeldaLioStore,
 * then return the builder for chaining, and build() just constructs a DefaultPeldaLioSDK. The
 * builder holds no fields, so the set values live in those shared objects.
 */
package com.peldalio.sdk.android.core

import com.peldalio.sdk.android.common.DefaultPeldaLioSDK
import com.peldalio.sdk.android.googlePay.NativeGooglePayConfig
import com.peldalio.sdk.android.utils.PeldaLioSDKConfiguration
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.util.DefaultLogManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object PeldaLioSDKBuilder {
  fun build(): PeldaLioSDK {
    DefaultLogManager.info("Building a new instance of PeldaLioSDK")
    val sdk = DefaultPeldaLioSDK()
    DefaultLogManager.info("Successfully built PeldaLioSDK instance")
    return sdk
  }

  fun setNativeGooglePayConfig(nativeGooglePayConfig: NativeGooglePayConfig): PeldaLioSDKBuilder {
    DefaultLogManager.info("set native Google Pay config")
    PeldaLioSDKConfiguration.googlePayConfig = nativeGooglePayConfig
    return this
  }

  fun setPublicKey(publicKey: String): PeldaLioSDKBuilder {
    DefaultLogManager.info("set public API key")
    PeldaLioStore.setPublicKey(publicKey)
    return this
  }
}
