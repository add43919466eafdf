/*
 * Holds one shared, lazily built Json configuration used by BatchHelper to encode batch payloads.
 * It also holds a fixed SDK name map that BatchHelper passes to getIntegrationModule.
 */
package batching

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal object JsonUtils {

    private val sdkNameMap: Map<String, String> = mapOf("moe-android-sdk" to "moeSdk")

    fun getSdkNameMap(): Map<String, String> {
        return sdkNameMap
    }

    /**
     * Built on the first getJson call and then reused, so every encode uses the same settings.
     */
    private val jsonInstance by lazy {
        createJson()
    }

    private fun createJson(): Json {
        val json = Json {
            this.configure()
        }
        return json
    }

    private fun JsonBuilder.configure() {
        this.e(true)
        this.f(false)
        this.i(true)
        this.g(true)
    }

    fun getJson(): Json {
        return jsonInstance
    }
}
