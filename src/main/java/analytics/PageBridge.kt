package analytics

import analytics.core.AnalyticsOptions
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import csq.sdk.CsqSdk
import csq.sdk.SdkConfig
import mapper.AnalyticsOptionsMapper
import org.json.JSONObject
import store.LocalStore
import util.ModuleListener

/**
 * The CSQ SDK's start: start(true, environment) starts it for the environment's data source
 * (`environmentId`, with the environment's options) or, without one, for experience analytics;
 * configureProductAnalytics starts product analytics for its environment id and options.
 */
class PageBridge(
  private val reactContext: ReactApplicationContext,
  private val reactNativeUiThreadUtil: ModuleListener,
) {
  fun setUserProperties(environment: ReadableMap?) {
    val id = environment?.takeIf { it.hasKey(ENVIRONMENT_ID) && !it.isNull(ENVIRONMENT_ID) }?.let {
      it.toHashMap()[ENVIRONMENT_ID].let { v -> if (v is Number) v.toLong().toString() else v.toString() }
    }
    val options = AnalyticsOptionsMapper.toAnalyticsOptions(environment)
    start(if (id == null) SdkConfig.createDxaConfig(options) else SdkConfig.createMobileConfig(id, options))
  }

  fun logEventWithFields(envId: String, options: AnalyticsOptions) {
    CsqSdk.initProductAnalytics(reactContext, envId, options)
    start(SdkConfig.createProductConfig(envId, options))
  }

  /** initComponents: the app's components as JS describes them, kept for the recording. */
  fun setOptionalProperties(components: ReadableMap) {
    reactNativeUiThreadUtil.runOnUiThread { LocalStore.put("rn_components", JSONObject(components.toHashMap()).toString()) }
  }

  private fun start(config: SdkConfig) {
    reactNativeUiThreadUtil.runOnUiThread { CsqSdk.start(reactContext.applicationContext, config) }
  }

  private companion object {
    const val ENVIRONMENT_ID = "environmentId"
  }
}
