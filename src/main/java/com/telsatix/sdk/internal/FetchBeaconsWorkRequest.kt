/*
 * A WorkManager coroutine worker that downloads the beacon list from the backend and stores it in
 * BeaconStore. doWork suspends on fetchBeacons, which turns the callback-based ApiClient request
 * into a coroutine. An ApiException from the request is logged and ends the work as failed, and
 * then nothing is saved.
 */
package com.telsatix.sdk.internal

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.telsatix.sdk.BeaconStore
import com.telsatix.sdk.BeaconsSdk
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import client.ApiClient
import errors.ApiException
import models.Beacon
import requests.ApiRequest
import logging.SdkLogger

internal class FetchBeaconsWorkRequest(appContext: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        val beacons = try {
            fetchBeacons()
        } catch (e: ApiException) {
            SdkLogger.get().error(e, "Fetch Beacons Error")
            return Result.failure()
        }

        val beaconStore = BeaconStore.getInstance()
        beaconStore.saveBeacons(beacons)

        return Result.success()
    }

    /**
     * suspendCoroutine bridges the callbacks: success resumes with the list, and the error
     * callback resumes with its exception. An ApiException thrown by getBeacons itself resumes the
     * same way, so the caller sees a thrown exception in both cases.
     */
    private suspend fun fetchBeacons(): List<Beacon> = suspendCoroutine { cont ->
        try {
            newApiClient().getBeacons(
                ApiRequest(
                    { beacons, _, _ ->
                        SdkLogger.get().info("Received %d beacons from backend", beacons.size)
                        cont.resume(beacons)
                    },
                    { ex, _, _ ->
                        cont.resumeWithException(ex)
                    })
            )
        } catch (ex: ApiException) {
            cont.resumeWithException(ex)
        }
    }

    private fun newApiClient(): ApiClient = ApiClient(BeaconsSdk.getConfig())
}
