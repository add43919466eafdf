package io.evdezo.prompts;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * The application context the SDK works with: its preferences, resources and toasts. Set when the
 * React Native module is built.
 */
@Instrumented
public final class AppContext {
    public static Context context;
}
