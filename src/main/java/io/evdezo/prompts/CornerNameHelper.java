/*
 * Maps corner codes 1 to 4 to corner names, returning the string "null" for any other code.
 */
package io.evdezo.prompts;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class CornerNameHelper {

    public static String cornerName(int corner) {
        return corner == 1 ? "TOP_LEFT" : corner == 2 ? "TOP_RIGHT" : corner == 3 ? "BOTTOM_LEFT" : corner == 4 ? "BOTTOM_RIGHT" : "null";
    }
}
