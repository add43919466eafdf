/*
 * Names legacy preference keys: each key is its enum name unless an override string is given.
 */
package app.state.migration

enum class SharedPrefKey(private val overrideKey: String? = null) {
    USER_ID,
    SESSION_ID,
    SCREEN_NUMBER,
    SCREEN_TIMESTAMP,
    IS_OPT_OUT,
    LAST_APP_VERSION_NUMBER,

    CS_OPT_OUT("dacf8be919a342da6b9726a3c3e6ab27");

    fun getKey(): String = overrideKey ?: name
}
