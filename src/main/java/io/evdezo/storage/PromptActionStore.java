/*
 * Clears a prompt's stored action by overwriting its entry in a private SharedPreferences file; a
 * null context does nothing.
 */
package io.evdezo.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class PromptActionStore {

    public static void clearAction(Context context, String promptId) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("_EVDEZO_PROMPT_ACTIONS_SP", Context.MODE_PRIVATE);
            // The key stays present with an empty value rather than being removed; apply() updates
            // memory at once and writes to disk in the background.
            sp.edit().putString(promptId, "").apply();
        }
    }
}
