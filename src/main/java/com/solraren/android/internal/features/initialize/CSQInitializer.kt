/*
 * Runs at app startup through androidx.startup with no declared dependencies: create first gets or
 * builds the LiveActivityProvider for the context, then constructs AutoStartInitializer with that
 * same context.
 */
package com.solraren.android.internal.features.initialize

import app.device.LiveActivityProvider
import android.content.Context
import androidx.startup.Initializer
import app.solraren.init.AutoStartInitializer
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * App startup initializer that sets up Solraren SDK components.
 */
@Instrumented
public class CSQInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> =
        emptyList()

    override fun create(context: Context) {
        with(context) {
            LiveActivityProvider.getOrCreate(this)
            AutoStartInitializer(this)
        }
    }
}
