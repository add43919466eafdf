/*
 * Writes the SDK's log lines under the single tag Evdezo through the New Relic log instrumentation
 * wrapper.
 */
package io.evdezo.core.logger;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

@Instrumented
public final class HSLLogger {
    public static final String TAG = "Evdezo";

    public static void d(String message) {
        LogInstrumentation.d(TAG, message);
    }

    public static void e(String message) {
        LogInstrumentation.e(TAG, message);
    }

    /**
     * String.valueOf turns a missing message into the text null instead of passing a null message.
     */
    public static void printStackTrace(Throwable throwable) {
        LogInstrumentation.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
