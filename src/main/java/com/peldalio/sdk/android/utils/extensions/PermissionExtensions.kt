/*
 * Decides what a WebView permission request may use by checking the app's camera and microphone
 * runtime permissions. The requested resources are split into those allowed now and the Android
 * permissions still missing. If permissions are missing and a request callback is given, the
 * caller is asked for them and the resources are checked again after the answer. Otherwise
 * whatever is already allowed is granted, and the request is denied when nothing is allowed.
 */
package com.peldalio.sdk.android.utils.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.PermissionRequest
import androidx.core.content.ContextCompat

internal fun PermissionRequest.handleWebViewPermission(
    context: Context,
    onPermissionRequest: ((Array<String>, (Boolean) -> Unit) -> Unit)? = null,
) {
    // Example: a request for video and audio with only RECORD_AUDIO held gives allowed [audio] and
    // missing [CAMERA].
    val (allowedResources, missingPermissions) = checkPermissions(context)

    // If there are missing permissions and caller provided a request handler, request the missing permissions.
    if (missingPermissions.isNotEmpty() && onPermissionRequest != null) {
        requestMissingPermissions(context, missingPermissions, onPermissionRequest)
        return
    }

    // Without a callback, resources whose permission is missing are just left out, so the example
    // above is granted audio only.
    if (allowedResources.isNotEmpty()) {
        grant(allowedResources.toTypedArray())
    } else {
        deny()
    }
}

/**
 * Returns the resources to grant now paired with the permissions to ask for; resource types
 * without a runtime permission always count as allowed.
 */
private fun PermissionRequest.checkPermissions(context: Context): Pair<List<String>, List<String>> {
    val allowedResources = mutableListOf<String>()
    val missingPermissions = mutableListOf<String>()
    resources.forEach { resource ->
        when (resource) {
            PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                if (context.hasCameraPermission()) {
                    allowedResources.add(resource)
                } else {
                    missingPermissions.addAll(WebViewPermissions.CAMERA_REQUIRED)
                }
            }

            PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                if (context.hasAudioPermission()) {
                    allowedResources.add(resource)
                } else {
                    missingPermissions.addAll(WebViewPermissions.AUDIO_REQUIRED)
                }
            }

            else -> {
                // For other resource types (no Android runtime permission required)
                allowedResources.add(resource)
            }
        }
    }
    return allowedResources to missingPermissions
}
private fun PermissionRequest.requestMissingPermissions(
    context: Context,
    missingPermissions: List<String>,
    onPermissionRequest: (Array<String>, (Boolean) -> Unit) -> Unit,
) {
    // Duplicates are removed before asking; on true the permissions are read again rather than
    // assumed, so a partial grant yields only the resources now permitted.
    onPermissionRequest(missingPermissions.distinct().toTypedArray()) { granted ->
        if (granted) {
            // Re-evaluate once user grants permissions
            val (updatedAllowedResources, _) = checkPermissions(context)
            if (updatedAllowedResources.isNotEmpty()) {
                grant(updatedAllowedResources.toTypedArray())
            } else {
                deny()
            }
        } else {
            deny()
        }
    }
}

// ========== Permission Helper Extensions ==========

internal fun Context.hasCameraPermission(): Boolean {
    return hasPermission(Manifest.permission.CAMERA)
}

internal fun Context.hasAudioPermission(): Boolean {
    return hasPermission(Manifest.permission.RECORD_AUDIO)
}

/**
 * Checks this context's own package, so the result reflects the host app's grants.
 */
internal fun Context.hasPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}
