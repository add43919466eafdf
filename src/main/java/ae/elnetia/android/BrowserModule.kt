/*
 * Opens a URL passed from JavaScript in a browser, preferring the device's default browser.
 * openUrl resolves which activity handles a plain https view intent, pins the URL intent to that
 * activity's package and starts it; if that launch finds no activity, it retries with an unpinned
 * browsable intent, and a second failure is silently dropped.
 */
package ae.elnetia.android

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class BrowserModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String = "BrowserOpener"

    @ReactMethod
    fun openUrl(url: String) {
        val context: Context = reactApplicationContext
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com"))
        // Resolving a fixed https address, not the caller's URL, identifies the browser app
        // itself; the result is null when nothing handles it, and the intent then stays unpinned.
        val defaultBrowser = context.packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)

        val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        urlIntent.addCategory(Intent.CATEGORY_BROWSABLE)
        // The launch comes from the application context rather than an Activity, so a new task is
        // required; assigning flags also replaces any set before.
        urlIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        defaultBrowser?.let {
            urlIntent.setPackage(it.activityInfo.packageName)
        }

        try {
            context.startActivity(urlIntent)
        } catch (e: ActivityNotFoundException) {
            // If default app doesn't have, use any browser
            val anyBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            anyBrowserIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            anyBrowserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context.startActivity(anyBrowserIntent)
            } catch (ignored: ActivityNotFoundException) { }
        }
    }
}
