package com.peldalio.sdk.android.di

import Fo.a_2

/**
 * Koin component that resolves dependencies from the SDK's Koin instance.
 */
interface PeldaLioSdkKoinComponent : a_2 {
    /**
     * Implementers resolve through PeldaLioKoinApp.app, so they use whichever instance app
     * returns at the time of each call.
     */
    override fun getKoin(): Eo.a_2 = PeldaLioKoinApp.app
}
