package com.peldalio.sdk.android.di

import Eo.a_2
import Eo.b_2
import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.securevault.collectors.CardCollector

/**
 * Singleton manager for the SDK's Koin DI application.
 * Uses the global Koin instance when one is running, otherwise the SDK's own application.
 */
object PeldaLioKoinApp {
    private var isStarted = false

    private val koinApplication: b_2 = b_2.c.a()

    internal val app: a_2
        get() {
            // Read on every access, so an instance found here always takes precedence over
            // koinApplication.
            val existing = Go.b_2.a.c()
            return existing ?: koinApplication.b()
        }

    internal fun init() {
        // init runs its body at most once per process; every later call returns here, whether the
        // first attempt worked or not.
        if (isStarted) return
        try {
            val sdkModules = listOf(peldaLioModule)
            // A failure while looking up an existing instance counts as "none", so setup falls
            // back to the SDK's own koinApplication instead of failing.
            val external: a_2? = try { Go.b_2.a.c() } catch (e: Exception) { null }
            if (external != null) {
                Go.a_2.a(sdkModules)
            } else {
                koinApplication.d(sdkModules)
                Go.a_2.b(koinApplication)
            }
            isStarted = true
        } catch (e: Exception) {
            // The flag is set even on failure, so a failed start is never retried.
            isStarted = true
        }
    }

    /**
     * Gets the PaymentInformationModule from the Koin instance.
     */
    internal val paymentModule: PaymentInformationModule
        get() = app.h().e().b(PaymentInformationModule::class, null, null)

    /**
     * Gets the shared CardCollector from the Koin instance.
     */
    internal val sharedCardCollector: CardCollector
        get() = app.h().e().b(CardCollector::class, null, null)
}
