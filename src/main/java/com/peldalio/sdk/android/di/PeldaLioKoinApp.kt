package com.peldalio.sdk.android.di

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.securevault.collectors.CardCollector

/**
 * Singleton manager for the SDK's Koin DI application.
 * Uses the global Koin instance when one is running, otherwise the SDK's own application.
 */
object PeldaLioKoinApp {
    private var isStarted = false

    private val koinApplication: KoinApplication = KoinApplication.init()

    internal val app: Koin
        get() {
            // Read on every access, so an instance found here always takes precedence over
            // koinApplication.
            val existing = GlobalContext.getOrNull()
            return existing ?: koinApplication.koin
        }

    internal fun init() {
        // init runs its body until it succeeds once per process; every later call returns here.
        if (isStarted) return
        try {
            val sdkModules = listOf(peldaLioModule)
            // A failure while looking up an existing instance counts as "none", so setup falls
            // back to the SDK's own koinApplication instead of failing.
            val external: Koin? = try { GlobalContext.getOrNull() } catch (e: Exception) { null }
            if (external != null) {
                loadKoinModules(sdkModules)
            } else {
                koinApplication.modules(sdkModules)
                startKoin(koinApplication)
            }
            isStarted = true
        } catch (e: Exception) {
            // The flag stays unset on failure, so a later call retries the start.
            throw e
        }
    }

    /**
     * Gets the PaymentInformationModule from the Koin instance.
     */
    internal val paymentModule: PaymentInformationModule
        get() = app.get()

    /**
     * Gets the shared CardCollector from the Koin instance.
     */
    internal val sharedCardCollector: CardCollector
        get() = app.get()
}
