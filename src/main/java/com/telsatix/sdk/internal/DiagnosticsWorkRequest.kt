/*
 * Collects a snapshot of device, app, permission and SDK state and uploads it as one diagnostics
 * request from a background worker. doWork switches to the context returned by v0_2.b() and calls
 * sendDiagnostics. sendDiagnostics fills an AppDiagnosticsRequest builder with named string items,
 * then turns the callback-based upload into a suspend call. Values that come back null are skipped
 * rather than sent empty, and an ApiException from the upload becomes a failed work result.
 */
package com.telsatix.sdk.internal

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import api.DiagnosticsApi

import callback.ApiCallback

import client.ApiException

import com.telsatix.sdk.AccessToken
import com.telsatix.sdk.BeaconsSdk
import com.telsatix.sdk.ScanService
import com.telsatix.sdk.SdkNotInitializedException
import com.telsatix.sdk.SdkPreferences

import device.DeviceInfo

import java.util.Date

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.withContext

import logging.Logger

import model.AppDiagnosticsRequest
import model.DiagnosticsItem

import my.v0_2

import permissions.PermissionUtils

import util.AdapterUtils
import util.AppInfo

class DiagnosticsWorkRequest(appContext: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(appContext, workerParameters) {

    private val context = appContext

    private fun createClient(): DiagnosticsApi {
        return DiagnosticsApi(BeaconsSdk.getApiClient())
    }

    /**
     * Suspends until the upload callback fires: success resumes with Unit and the error callback
     * resumes with its error, so doWork sees the outcome as a normal return or a throw.
     */
    @SuppressLint("HardwareIds")
    private suspend fun sendDiagnostics() = suspendCoroutine { cont ->
        val config = SdkPreferences.getInstance(context)
        // The header fields come from stored preferences; the user id comes from the parsed access
        // token and is null when parsing yields nothing.
        val builder = AppDiagnosticsRequest().timestamp(Date())
            .userId(AccessToken.parse(config.getAccessToken())?.getUserId())
            .deviceId(config.getDeviceId())
            .platformDeviceId(config.getPlatformDeviceId())

        DeviceInfo.getPlatform()?.let {
            builder.addItem(DiagnosticsItem().name("platform").value(it))
        }

        // SDK_INT is a plain Int, so this item is always added.
        Build.VERSION.SDK_INT?.toString()?.let {
            builder.addItem(DiagnosticsItem().name("osVersion").value(it))
        }

        "${Build.MANUFACTURER} ${Build.MODEL}".let {
            builder.addItem(DiagnosticsItem().name("device").value(it))
        }

        AdapterUtils.getAdapterStates(context).toString().let {
            builder.addItem(DiagnosticsItem().name("adapters").value(it))
        }

        // The notification permission only exists as a runtime permission from Android 13 on
        val permissionsToCheck = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On these versions POST_NOTIFICATIONS is added to the missing set only when it is not
            // granted.
            if (context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                Manifest.permission.POST_NOTIFICATIONS
            } else null
        } else null
        val missingPermissionSet = PermissionUtils.getMissingPermissions(context) +
            (permissionsToCheck?.let { listOf(it) } ?: emptyList())
        // Uses the default comma-space separator, so two missing permissions A and B become "A,
        // B"; an empty set leaves the item out.
        val missingPermissions =
            if (missingPermissionSet.isNotEmpty()) missingPermissionSet.joinToString() else null

        missingPermissions?.let {
            builder.addItem(DiagnosticsItem().name("missingPermissions").value(it))
        }

        DeviceInfo.getBatteryInfo(context)?.let {
            builder.addItem(DiagnosticsItem().name("battery").value(it))
        }

        DeviceInfo.isBackgroundRestricted(context).toString().let {
            builder.addItem(DiagnosticsItem().name("isBackgroundRestricted").value(it))
        }

        "1.12.10".let {
            builder.addItem(DiagnosticsItem().name("sdkVersion").value(it))
        }

        context.packageName?.let {
            builder.addItem(DiagnosticsItem().name("packageName").value(it))
        }

        AppInfo.getAppVersion(context)?.let {
            builder.addItem(DiagnosticsItem().name("appVersion").value(it))
        }

        AppInfo.getPackageInfo(context).applicationInfo!!.targetSdkVersion.toString().let {
            builder.addItem(DiagnosticsItem().name("targetSdkVersion").value(it))
        }

        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // ApplicationInfo.compileSdkVersion exists only from Android 12; a value of zero or
            // less is treated as unknown and omitted.
            val compileVersion = AppInfo.getPackageInfo(context).applicationInfo!!.compileSdkVersion
            if (compileVersion > 0) compileVersion.toString() else null
        } else null)?.let {
            builder.addItem(DiagnosticsItem().name("compileSdkVersion").value(it))
        }

        DeviceInfo.getLocationInfo(context)?.let {
            builder.addItem(DiagnosticsItem().name("location").value(it))
        }


        config.isServiceStarted().toString().let {
            builder.addItem(DiagnosticsItem().name("serviceStarted").value(it))
        }

        try {
            // Any exception while querying ScanService is reported as "false" instead of aborting
            // the upload.
            ScanService.getInstance().isRunning().toString()
        } catch (ex : Exception){
            "false"
        }.let {
            builder.addItem(DiagnosticsItem().name("serviceRunning").value(it))
        }

        BeaconsSdk.isInitialized().toString().let {
            builder.addItem(DiagnosticsItem().name("isInitialized").value(it))
        }

        try {
            // Unlike serviceRunning, this item is dropped when the SDK is not initialized, because
            // only SdkNotInitializedException is caught.
            BeaconsSdk.getInstance().isPassiveScanning().toString()
        } catch (ex : SdkNotInitializedException){
            null
        }?.let {
            builder.addItem(DiagnosticsItem().name("passiveScanning").value(it))
        }

        BeaconsSdk.isInBackground()?.toString()?.let {
            builder.addItem(DiagnosticsItem().name("inBackground").value(it))
        }

        Process.myPid().toString().let {
            builder.addItem(DiagnosticsItem().name("processId").value(it))
        }

        DeviceInfo.getProcessExitInfo(context)?.let {
            builder.addItem(DiagnosticsItem().name("processExitInfo").value(it))
        }

        Logger.getInstance()
            .i("Sending device diagnostics: ${builder.getItems()}")
        try {
            createClient().saveDiagnostics(
                builder,
                ApiCallback(
                    { _, _, _ ->
                        cont.resume(Unit)
                    }, { error, _, _ ->
                        cont.resumeWithException(error)
                    }
                )
            )
        } catch (e: ApiException) {
            // Covers an ApiException thrown synchronously by saveDiagnostics, so the suspended
            // coroutine is resumed instead of left waiting.
            cont.resumeWithException(e)
        }
    }

    override suspend fun doWork() = withContext(v0_2.b()) {
        try {
            sendDiagnostics()
            Result.success()
        } catch (ex: ApiException) {
            Logger.getInstance().d(ex, "Save Diagnostics Error")
            // Only ApiException maps to failure, which WorkManager does not retry; any other
            // exception propagates out of doWork.
            Result.failure()
        }
    }
}
