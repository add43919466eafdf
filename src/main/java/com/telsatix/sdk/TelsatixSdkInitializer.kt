/*
 * Hooks SDK startup into the androidx.startup pipeline, after WorkManager is ready. create returns
 * the BeaconsSdk object at once and defers the real setup to a main-thread coroutine. That
 * coroutine initializes the SDK only when a saved config exists and the SDK is not initialized
 * yet.
 */
package com.telsatix.sdk

import android.app.Application
import android.content.Context

import androidx.startup.Initializer
import androidx.work.WorkManagerInitializer

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

import logging.Logger

open class TelsatixSdkInitializer : Initializer<BeaconsSdk> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(WorkManagerInitializer::class.java)
    }

    override fun create(context: Context): BeaconsSdk {
        MainScope().launch {
            // Let other pending main-thread work run before initializing
            yield()

            initializeSdk(context)
        }

        return BeaconsSdk
    }

    protected fun initializeSdk(context: Context): BeaconsSdk {
        // Without a stored config nothing happens here, and the SDK stays uninitialized until it
        // is initialized elsewhere.
        SdkPreferences.getInstance(context).getConfig()?.let { config ->
            if(!BeaconsSdk.isInitialized()) {
                BeaconsSdk.initialize(context.applicationContext as Application, config)
                Logger.getInstance().i("TelsatixSdk instance was initialized by TelsatixSdkInitializer")
            }
        }

        return BeaconsSdk
    }
}
