package config

import java.net.URL

/** Product analytics' current settings: the user being recorded and where its data goes. */
class SdkSettings(private val user: UserPayload?, private val baseUrl: URL?) {
    class Endpoint(private val url: URL?) {
        fun baseUrl(): URL? = url
    }

    class SdkConfig(val paEvents: Endpoint, val userEvents: Endpoint)

    class Session(val sessionId: String?)

    class Environment(val environmentId: String, val session: Session?)

    class UserPayload(val paEnvironment: Environment?, val javascriptCompatibleUserId: String?)

    fun buildSdkConfig() = SdkConfig(Endpoint(baseUrl), Endpoint(baseUrl))

    fun buildUserPayload(): UserPayload? = user
}
