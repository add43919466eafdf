/*
 * Moves opt-out consent and the stored user and session data from legacy shared preferences into
 * an SdkState. migrate runs the preference step first and passes its result to the user step. Each
 * step returns the state unchanged when its legacy data is absent. The user step, and the branch
 * that reads the legacy cs store, remove every SharedPrefKey key from the store they read, so a
 * later call on that store finds nothing to migrate.
 */
package app.state.migration

import android.content.Context
import android.content.SharedPreferences
import app.device.IdUtils
import app.device.Logger
import app.unified.mapping.addMonths
import app.unified.mapping.fromMillis
import com.solraren.proto.state.v1.State.SdkState
import com.solraren.proto.state.v1.State.SdkState.ConsentType
import com.solraren.proto.state.v1.copy
import com.google.protobuf.Timestamp
import org.json.JSONObject

fun SdkState.migrate(context: Context): SdkState {
    return migrateUser(
        state = migrateFromPrefs(context),
        context = context,
    )
}

fun SdkState.migrateFromPrefs(context: Context): SdkState {
    val prefStore = context.getSharedPreferences("SOLRAREN_SHARED_PREFS", Context.MODE_PRIVATE)
    val legacyCs = context.getSharedPreferences("cs", Context.MODE_PRIVATE)

    val prefsKey = SharedPrefKey.IS_OPT_OUT
    val hasMigratedFromPrefsHelper = prefStore.getBoolean("IS_MIGRATED_FROM_PREFS_HELPER", false)
    // Once the prefs helper has migrated and an opt-out value is stored, that value is used, the
    // cs store is never consulted, and nothing is cleared.
    if (hasMigratedFromPrefsHelper && prefStore.contains(prefsKey.getKey()))
        return copy {
            connectionType = prefStore.readOptOutState(prefsKey.getKey())
        }

    val csPrefKey = SharedPrefKey.CS_OPT_OUT
    // The cs store is read only before the helper migration; its keys are cleared after the copy,
    // so it is read once.
    if (!hasMigratedFromPrefsHelper && legacyCs.contains(csPrefKey.getKey())) {
        return copy {
            connectionType = legacyCs.readOptOutState(csPrefKey.getKey())
        }.also { legacyCs.clearLegacyPrefs() }
    }

    return this
}

private fun migrateUser(state: SdkState, context: Context): SdkState {
    val prefStore = context.getSharedPreferences("SOLRAREN_SHARED_PREFS", Context.MODE_PRIVATE)

    val userId = prefStore.getString(SharedPrefKey.USER_ID.getKey(), "").orEmpty()
    // -2 stands for an absent session id; migration needs both a non-blank user id and a stored
    // session id.
    val sessionId = prefStore.getInt(SharedPrefKey.SESSION_ID.getKey(), -2).toLong()
    val hasBeenMigrated = userId.isNotBlank() && sessionId != -2L

    if (!hasBeenMigrated) {
        return state
    }

    var migratedState = state
    try {
        // USER_ID holds a JSON object; a parse error or a missing uid or timestamp is logged and
        // the incoming state is kept, yet the legacy keys are still cleared below.
        val userJson = JSONObject(prefStore.getString(SharedPrefKey.USER_ID.getKey(), "").orEmpty())
        migratedState = state.copy {
            user = user.copy {
                userAgent = userJson.getString("uid")
                lastSeen = IdUtils.deriveCompatibleId(userJson.getString("uid"))
                timestamp = Timestamp.newBuilder().addMonths(userJson.getLong("timestamp"))
                session = session.copy {
                    durationMillis = sessionId
                    eventCount = prefStore.getInt(SharedPrefKey.SCREEN_NUMBER.getKey(), 0).toLong()
                    lastActivity = prefStore.getLong(SharedPrefKey.SCREEN_TIMESTAMP.getKey(), 0).fromMillis()
                }
                lastUpdatedTime = sessionId
            }
            // A missing app version number becomes the string "-1".
            sdkVersion = prefStore.getLong(SharedPrefKey.LAST_APP_VERSION_NUMBER.getKey(), -1L).toString()
        }
    } catch (e: Throwable) {
        Logger.errorWithThrowable(message = "DXA state migration, Failed to deserialize user", throwable = e)
    }
    prefStore.clearLegacyPrefs()
    return migratedState
}

/**
 * Removes every SharedPrefKey key from whichever store this is called on, written with an
 * asynchronous apply.
 */
private fun SharedPreferences.clearLegacyPrefs() {
    with(edit()) {
        for (pref in SharedPrefKey.values()) {
            remove(pref.getKey())
        }
        apply()
    }
}

/**
 * Example: an absent key gives CONFIGURATION_BASED, a stored true gives EXPLICIT_OPT_OUT, and a
 * stored false gives EXPLICIT_OPT_IN.
 */
private fun SharedPreferences.readOptOutState(key: String): ConsentType {
    return when {
        !contains(key) -> ConsentType.CONFIGURATION_BASED
        getBoolean(key, true) -> ConsentType.EXPLICIT_OPT_OUT
        else -> ConsentType.EXPLICIT_OPT_IN
    }
}
