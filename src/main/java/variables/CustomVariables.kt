package variables

/** The JS library that sends an event or a screen view: its name, platform and version. */
class CustomVariables(private val name: String?, private val platform: String?, private val version: String?) {
    fun name() = name

    fun platform() = platform

    fun version() = version

    override fun toString() = "CustomVariables(name=$name, platform=$platform, version=$version)"
}
