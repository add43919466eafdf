package app.solraren.init

import core.CsqCore
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts the Sdk automatically when the first activity is created.
 *
 * Autostart is enabled by default. It can be disabled in the manifest
 * with the following tag on the application tag:
 *
 * <pre>
 * {@code
 * <application>
 * ...
 *      <meta-data android:name="com.solraren.android.autostart" android:value="false"/>
 * ...
 * </application>
 * }
 * </pre>
 */
internal class AutoStartInitializer(context: Context) :
    Application.ActivityLifecycleCallbacks {

    /**
     * Checks that we should initialize automatically Solraren.
     * If we shouldn't, then we stop there.
     * If we should, then register this class as ActivityLifecycleCallbacks.
     */
    init {
        // Callbacks are registered only when autostart is enabled. Otherwise this class never
        // starts the SDK.
        if (ManifestMetaDataReader.isAutoStartEnabled(context)) {
            (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
        }
    }

    private val initialized = AtomicBoolean(false)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The compare-and-set lets the SDK start at most once per instance, even if another
        // creation callback arrives before unregistering takes effect.
        if (initialized.compareAndSet(false, true)) {
            logger.info("First activity created, starting SDK initialization automatically.")
            // The application context is passed so that the started SDK does not hold on to this
            // activity.
            CsqCore.start(activity.applicationContext)
            // Unregister to avoid new activities to trigger the start.
            activity.application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    companion object {
        private val logger by lazy { Logger("AutoStart") }
    }

    object ManifestMetaDataReader {
        /**
         * Retrieve the "com.solraren.android.autostart" value from the AndroidManifest.
         * @return If the value is found, return it. Otherwise, returns true.
         */
        fun isAutoStartEnabled(context: Context): Boolean {
            // Any failure while reading the manifest falls back to true, so autostart stays on by
            // default.
            return try {
                // get context info and apply metadata flag to fetch the metadata of the application
                val packageManager = context.packageManager
                // API 33 added the ApplicationInfoFlags overload and deprecated the int-flag
                // overload used below.
                val info: ApplicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    )
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
                }
                // metaData is null when the application declares no meta-data, which counts as
                // absent.
                val metaDataPresent =
                    info.metaData?.containsKey("com.solraren.android.autostart") ?: false
                logger.info("Is Solraren meta-data present in the manifest: $metaDataPresent")
                if (metaDataPresent) {
                    // Bundle.getBoolean returns false when the key holds a non-boolean value, so
                    // only a boolean true enables autostart here.
                    val autoStart =
                        info.metaData?.getBoolean("com.solraren.android.autostart") ?: true
                    logger.info("Solraren meta-data value in the manifest is: $autoStart")
                    autoStart
                } else
                    true
            } catch (e: Exception) {
                logger.info("Failed to get meta-data in the manifest: $e")
                true
            }
        }
    }
}
