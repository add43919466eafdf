/*
 * Builds the app, platform and device descriptions used for analytics from the Context,
 * PackageManager and Build fields. Each description is built by its own lazy property on the first
 * request, and the same object is returned on later calls. The private extension helpers handle
 * API-level differences by falling back to deprecated calls or default values. LazyFactory delays
 * creating the provider until create() is called.
 */
package app.device

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.DeviceInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType
import com.solraren.proto.unifiedanalytics.ingest.v1.g_2

class DeviceInfoProvider(
    appContext: Context
) : DeviceSource {
    private val context: Context = appContext

    /**
     * The name tries the package label first (if it can be read and is not blank), then
     * applicationInfo.name, then the package name. If the package lookup fails, version becomes
     * "unknown" and the build number becomes 0.
     */
    private val appInfoLazy: ApplicationInfo2 by lazy {
        val packageManager = context.packageManager
        val applicationInfo = context.applicationInfo
        val packageName = context.packageName
        val packageInfo = packageManager.loadPackageInfo(packageName)
        val appName = runCatching { packageManager.getApplicationLabel(applicationInfo).toString() }
            .getOrNull()
            ?.takeIf { it.isNotBlank() }
            ?: applicationInfo.name
            ?: packageName
        val versionName = packageInfo?.versionName?.takeIf { it.isNotBlank() } ?: "unknown"
        val versionCode = packageInfo?.readVersionCode() ?: 0L
        val minSdkVersion = applicationInfo.minSdkVersion
        val targetSdkVersion = applicationInfo.targetSdkVersion
        // The compileSdkVersion field exists only from API 31, so earlier devices report 0.
        val compileSdkVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            applicationInfo.compileSdkVersion
        } else {
            0
        }
        ApplicationInfo2(
            name = appName,
            id = packageName,
            version = versionName,
            buildNumber = versionCode,
            bundleId = packageName,
            minSdkVersion = minSdkVersion,
            targetSdkVersion = targetSdkVersion,
            compileSdkVersion = compileSdkVersion,
            kotlinVersion = KotlinVersion.CURRENT.toString()
        )
    }

    private val platformInfoLazy: SdkLibraryInfo by lazy {
        SdkLibraryInfo(
            name = "android_core",
            version = "0.1.0",
            manufacturer = "Android ${Build.VERSION.RELEASE}",
            buildNumber = 1000100
        )
    }

    private val deviceInfoLazy: DeviceInfo by lazy {
        // The builder receives, in order: the trimmed model (an empty string when buildDeviceModel
        // returns null), the OS release, the manufacturer and the detected device type.
        val builder = g_2.b.a(DeviceInfo.newBuilder())
        builder.c(buildDeviceModel().orEmpty())
        builder.d("Android ${Build.VERSION.RELEASE}")
        builder.b(Build.MANUFACTURER)
        builder.e(context.detectDeviceType())
        builder.a()
    }

    override fun getAppInfo(): ApplicationInfo2 = appInfoLazy
    override fun getPlatformInfo(): SdkLibraryInfo = platformInfoLazy
    override fun getDeviceInfo(): DeviceInfo = deviceInfoLazy

    /**
     * Checks run in a fixed order and the first match wins, so a watch or TV with a wide screen is
     * never classed as a tablet. A smallest width of 600dp or more gives tablet, 1 to 599 gives
     * mobile, and 0 (the undefined value) gives unknown.
     */
    private fun Context.detectDeviceType(): DeviceType {
        val packageManager = packageManager
        // ARC features are reported when running on ChromeOS
        val isArc = packageManager.hasSystemFeature("org.chromium.arc") ||
                packageManager.hasSystemFeature("org.chromium.arc.device_management")
        return when {
            packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) ->
                DeviceType.DEVICE_TYPE_WATCH
            packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) ||
                    packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) ->
                DeviceType.DEVICE_TYPE_TV
            isArc ->
                DeviceType.DEVICE_TYPE_DESKTOP
            packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) ->
                DeviceType.DEVICE_TYPE_AUTOMOTIVE
            resources.configuration.smallestScreenWidthDp >= 600 ->
                DeviceType.DEVICE_TYPE_TABLET
            resources.configuration.smallestScreenWidthDp > 0 ->
                DeviceType.DEVICE_TYPE_MOBILE
            else -> DeviceType.DEVICE_TYPE_UNKNOWN_UNSPECIFIED
        }
    }

    /**
     * Any failure, such as a missing package, yields null instead of throwing. API 33 and later
     * use the PackageInfoFlags overload.
     */
    private fun PackageManager.loadPackageInfo(packageName: String): PackageInfo? {
        return runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                getPackageInfo(packageName, 0)
            }
        }.getOrNull()
    }

    /**
     * From API 28 the long code is read; older levels widen the int code.
     */
    private fun PackageInfo.readVersionCode(): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            longVersionCode
        } else {
            @Suppress("DEPRECATION")
            versionCode.toLong()
        }
    }

    /**
     * Strips a leading manufacturer name from the model and capitalises the first letter. For
     * example, MANUFACTURER "Acme" with MODEL "acme x1" gives "X1", while MODEL "Acme" is kept
     * whole because it is not longer than the prefix. Returns null if either value is empty.
     */
    private fun buildDeviceModel(): String? {
        val model = Build.MODEL.orEmpty()
        val manufacturer = Build.MANUFACTURER.orEmpty()
        if (model.isEmpty() || manufacturer.isEmpty()) return null
        return if (model.startsWith(manufacturer, ignoreCase = true) && model.length > manufacturer.length) {
            model.substring(manufacturer.length).trim().replaceFirstChar { it.uppercase() }
        } else {
            model.replaceFirstChar { it.uppercase() }
        }
    }

    /**
     * The provider is built from the application context on the first create(), and that same
     * instance is returned on every later call.
     */
    class LazyFactory(context: Context) : DeviceSource.Factory {
        private val providerInitializer by lazy {
            DeviceInfoProvider(context.applicationContext)
        }

        override fun create(): DeviceSource = providerInitializer
    }
}
