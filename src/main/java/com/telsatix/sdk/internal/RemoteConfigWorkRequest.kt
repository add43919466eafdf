/*
 * A WorkManager coroutine worker that fetches the app's remote configuration and applies it.
 * doWork suspends on fetchRemoteConfig, which wraps the callback-based getAppConfig request. An
 * ApiException is logged and ends the work as failed. The config is saved and applied only when it
 * is new or the work was forced.
 */
package com.telsatix.sdk.internal

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.telsatix.api.models.PhoneOS
import com.telsatix.sdk.BeaconsSdk
import com.telsatix.sdk.ConfigStorage
import com.telsatix.sdk.DeviceToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import client.ApiClient
import errors.ApiException
import requests.ApiRequest
import remoteconfig.RemoteConfigApplier
import logging.SdkLogger
import config.RemoteConfig

internal class RemoteConfigWorkRequest(appContext: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(appContext, workerParameters) {

    private val context: Context = appContext

    override suspend fun doWork(): ListenableWorker.Result {
        val remoteConfig = try {
            fetchRemoteConfig()
        } catch (e: ApiException) {
            SdkLogger.get().error(e, "Fetch AppConfig Error")
            return Result.failure()
        }

        try {
            val configStorage = ConfigStorage.get(applicationContext)
            // Compared by equals with the stored config, so an identical response skips both the
            // save and the apply.
            val newValueReceived = remoteConfig != configStorage.remoteConfig

            // FORCE comes from the work's input data and defaults to false; when set, even an
            // unchanged config is saved and applied again.
            if (newValueReceived || inputData.getBoolean("FORCE", false)) {
                ConfigStorage.get(applicationContext).saveRemoteConfig(remoteConfig)

                // The apply step runs on the main thread, and the worker waits for it to finish
                // before returning.
                withContext(Dispatchers.Main) {
                    RemoteConfigApplier.apply(applicationContext, remoteConfig)
                }
            }

        } catch (e: ApiException) {
            SdkLogger.get().error(e, "Fetch AppConfig Error")
            return Result.failure()
        }

        return Result.success()
    }

    /**
     * The device token is read from ConfigStorage and parsed; if parsing yields null, null is sent
     * together with the Android OS and this app's package name.
     */
    @Throws
    private suspend fun fetchRemoteConfig(): RemoteConfig = suspendCoroutine { continuation ->
        val client = newApiClient()

        client.getAppConfig(
            DeviceToken.parse(ConfigStorage.get(context).getDeviceToken())?.value(),
            PhoneOS.Android,
            context.packageName,
            ApiRequest(
                { appConfigResponse, _, _ ->
                    SdkLogger.get().debug("Received remote config $appConfigResponse")
                    continuation.resume(RemoteConfig(appConfigResponse))
                },
                { ex, _, _ ->
                    continuation.resumeWithException(ex)
                })
        )
    }

    private fun newApiClient(): ApiClient {
        return ApiClient(BeaconsSdk.getConfig())
    }

    companion object
}
