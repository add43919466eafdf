package com.peldalio.sdk.android.utils.extensions

import android.net.Uri
import android.util.Base64
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import org.json.JSONObject

/**
 * Decodes the `mh_data` Base64 query parameter of this URI and extracts
 * the `status` field from the inner JSON payload.
 *
 * @return the decoded status, or `null` if parsing fails or status is empty.
 */
fun Uri.extractMhDataStatus(): String? {
    val mhData = getQueryParameter("mh_data") ?: return null
    // An empty parameter is treated the same as an absent one.
    if (mhData.isEmpty()) return null
    return try {
        // Input must use the URL-safe alphabet; bad Base64 or JSON throws and is turned into null
        // below.
        val decoded = String(Base64.decode(mhData, Base64.URL_SAFE or Base64.NO_WRAP), Charsets.UTF_8)
        // A missing or empty status both yield null.
        JSONObject(decoded).optString("status", "").takeIf { it.isNotEmpty() }
    } catch (e: Exception) {
        LogInstrumentation.d("MhDataExtensions", "mh_data decode failed for value: $mhData", e)
        null
    }
}
