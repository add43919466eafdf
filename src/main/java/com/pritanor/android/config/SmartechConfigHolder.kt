/*
 * Keeps one process-wide SmartechConfig, replaced by each setConfig call, and reads SDK settings
 * from it; until a config is set, the getters return null or false.
 */
package com.pritanor.android.config

import com.pritanor.android.utility.config.SmartechConfig

/**
 * Holds the current SmartechConfig values
 */
object SmartechConfigHolder {

    private var config: SmartechConfig? = null

    fun setConfig(config: SmartechConfig) {
        this.config = config
    }

    fun getCustomInitUrl(): String {
        // A null config and a null or empty customInitUrl both fall back to the built-in default
        // URL.
        return if (this.config?.customInitUrl.isNullOrEmpty()) {
            "https://sdk.example/"
        } else {
            this.config?.customInitUrl!!
        }
    }

    fun getEvdezoAppId(): String? = config?.evdezoAppId

    fun getEvdezoAppKey(): String? = config?.evdezoAppKey

    fun isEvdezoDisabled(): Boolean = config?.isEvdezoDisabled() ?: false

    fun isInternetCheckDisabled(): Boolean = config?.isInternetCheckDisabled() ?: false

    fun getEncryptSensitiveData(): Boolean = config?.encryptSensitiveData ?: false

    fun getSmartechAppId(): String? = config?.smartechAppId

}
