package app.device

object ConfigUrlBuilder {

    private var baseUrl = "https://mobile-production.content-square.net/android/config/"

    /**
     * The setting solraren.config (a system property such as http://127.0.0.1:8090/android/config/)
     * points the config download at another host; unset, the SDK's own.
     */
    private val host: String
        get() = System.getProperty("solraren.config") ?: baseUrl

    @JvmStatic
    fun getAppConfigUrl(applicationId: String): String = buildUrl(host, "v2", "$applicationId.json")

    @JvmStatic
    fun getConfigUrlForId(id: Long): String = buildUrl(host, "v3", "$id.json")

    /**
     * The trailing slash is removed first so each part joins with one "/": "base/" with "v3",
     * "42.json" gives "base/v3/42.json".
     */
    private fun buildUrl(base: String, vararg parts: String): String =
        listOf(base.removeSuffix("/")).plus(parts).joinToString("/")

}
