package core.initialisation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configuration sources for SDK.
 * */
@Serializable
@SerialName("com.moengage.core.internal.model.initialisation.InitialisationConfigSource")
enum class ConfigSource {

    /** Use configuration from source code. */
    SOURCE_CODE,

    /** Use configuration from file. */
    FILE
}
