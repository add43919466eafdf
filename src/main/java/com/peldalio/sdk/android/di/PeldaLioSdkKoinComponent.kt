package com.peldalio.sdk.android.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Koin component that resolves dependencies from the SDK's Koin instance.
 */
interface PeldaLioSdkKoinComponent : KoinComponent {
    /**
     * Implementers resolve through PeldaLioKoinApp.app, so they use whichever instance app
     * returns at the time of each call.
     */
    override fun getKoin(): Koin = PeldaLioKoinApp.app
}
