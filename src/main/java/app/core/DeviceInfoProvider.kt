/*
 * Builds and caches the application, library and device protobuf descriptions, and looks up
 * optional advertiser and vendor IDs through the single retriever that ServiceLoader finds. Each
 * get method builds its message on the first call and returns that same instance afterwards. The
 * fetch methods only store IDs in fields that getDeviceInfo reads, so they must run before the
 * first getDeviceInfo call for the IDs to appear; later fetches do not change the cached device
 * message. ProviderFactory hands out one lazily created instance per factory.
 */
package app.core

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import info.InfoBuilder
import io.heap.core.common.proto.CommonProtos
import io.heap.core.common.proto.CommonProtos.DeviceInfo.DeviceType
import io.heap.core.identifier.AdvertiserIdRetriever
import io.heap.core.identifier.VendorIdRetriever
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.util.ServiceLoader
import logging.Logger
import resources.R

internal class DeviceInfoProvider(
    private val context: Context,
) : InfoBuilder {

    /**
     * Cached values, built on first access.
     */
    private lateinit var applicationInfo: CommonProtos.ApplicationInfo
    private lateinit var libraryInfo: CommonProtos.LibraryInfo
    private lateinit var deviceInfo: CommonProtos.DeviceInfo

    /**
     * These are set by fetchAdvertiserId and fetchVendorId. They stay null when no retriever is
     * found, when more than one is found, or when the retriever call yields null.
     */
    private var advertiserId: String? = null
    private var vendorId: String? = null

    /**
     * This is computed once, at construction. When either of the two system features is present,
     * resolveDeviceType returns DEVICE_TYPE_DESKTOP regardless of the device_type resource.
     */
    private val isDesktop =
        context.packageManager.hasSystemFeature("org.chromium.arc") ||
            context.packageManager.hasSystemFeature("org.chromium.arc.device_management")

    override fun getApplicationInfo(): CommonProtos.ApplicationInfo {
        if (this::applicationInfo.isInitialized) {
            return applicationInfo
        }

        val info = context.applicationInfo
        val name = context.packageManager.getApplicationLabel(info)
        // A missing package record and a null versionName both end up as "unknown".
        val version = try {
            context.packageManager.getPackageInfo(info.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "unknown"
        }

        return CommonProtos.ApplicationInfo.newBuilder()
            .setName(name.toString())
            .setPackageName(info.packageName)
            .setVersion(version ?: "unknown")
            .build()
            .also { applicationInfo = it }
    }

    /**
     * Blocks the calling thread while providers are loaded and queried; withTimeout cancels the
     * work if it runs longer than 10,000 ms.
     */
    override fun fetchAdvertiserId() {
        runBlocking {
            withTimeout(10000) {
                val providers = ServiceLoader.load(AdvertiserIdRetriever::class.java, this.javaClass.classLoader)

                // More than one provider is treated as ambiguous: the ID is cleared and no
                // provider is asked.
                if (providers.count() > 1) {
                    advertiserId = null
                    Logger.info(
                        "More than one Heap advertiser ID provider was found. " +
                            "Advertiser ID will not be captured. " +
                            "Make sure that only one Heap advertiser ID provider is included in your project.",
                    )
                    Logger.debug { "The following Heap advertiser ID providers were found: ${providers.map { it.javaClass }}" }
                    return@withTimeout
                }

                // first() throws NoSuchElementException when there is no provider, and the catch
                // turns that into a null ID. With exactly one provider, that provider's result
                // becomes the ID.
                advertiserId = try {
                    providers.first()
                        ?.also {
                            Logger.info("Heap advertiser ID provider found. Attempting to retrieve advertiser ID from ${it.javaClass.name}.")
                        }
                        ?.getAdvertiserId(context)
                } catch (e: NoSuchElementException) {
                    Logger.info("No Heap advertiser ID provider found. Advertiser ID will not be captured.")
                    null
                }
            }
        }
    }

    /**
     * Uses the same lookup and rules as fetchAdvertiserId, applied to VendorIdRetriever and the
     * vendorId field.
     */
    override fun fetchVendorId() {
        runBlocking {
            withTimeout(10000) {
                val providers = ServiceLoader.load(VendorIdRetriever::class.java, this.javaClass.classLoader)

                if (providers.count() > 1) {
                    vendorId = null
                    Logger.info("More than one Heap vendor ID provider was found. " +
                            "Vendor ID will not be captured. " +
                            "Make sure that only one Heap vendor ID provider is included in your project.")
                    Logger.debug { "The following Heap vendor ID providers were found: ${providers.map { it.javaClass }}" }
                    return@withTimeout
                }

                vendorId = try {
                    providers.first()
                        ?.also {
                            Logger.info("Heap vendor ID provider found. Attempting to retrieve vendor ID from ${it.javaClass.name}.")
                        }
                        ?.getVendorId(context)
                } catch (e: NoSuchElementException) {
                    Logger.info("No Heap vendor ID provider found. Vendor ID will not be captured.")
                    null
                }
            }
        }
    }

    override fun getLibraryInfo(): CommonProtos.LibraryInfo {
        if (this::libraryInfo.isInitialized) {
            return libraryInfo
        }

        // The OS version string, for example "Android 14" when Build.VERSION.RELEASE is "14", is
        // also reused by getDeviceInfo as the platform.
        return CommonProtos.LibraryInfo.newBuilder()
            .setName("android_core")
            .setOsVersion("Android ${Build.VERSION.RELEASE}")
            .setVersion("0.9.0")
            .build().also { libraryInfo = it }
    }

    override fun getDeviceInfo(): CommonProtos.DeviceInfo {
        if (this::deviceInfo.isInitialized) {
            return deviceInfo
        }

        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // The SIM operator name is preferred, and the network operator name is used only when it
        // is null. The carrier stays null when no TelephonyManager is available.
        val carrier: String? = telephonyManager?.simOperatorName ?: telephonyManager?.networkOperatorName

        val deviceInfoBuilder: CommonProtos.DeviceInfo.Builder = CommonProtos.DeviceInfo.newBuilder()
            .setPlatform(getLibraryInfo().osVersion)

        // Optional fields are set only when non-null, because protobuf builder setters reject
        // null.
        Build.MODEL?.let(deviceInfoBuilder::setModel)
        carrier?.let(deviceInfoBuilder::setCarrier)
        advertiserId?.let(deviceInfoBuilder::setAdvertiserId)
        vendorId?.let(deviceInfoBuilder::setVendorId)
        deviceInfoBuilder.setDeviceType(resolveDeviceType())

        return deviceInfoBuilder.build().also { deviceInfo = it }
    }

    private fun resolveDeviceType(): DeviceType {
        return if (isDesktop) {
            DeviceType.DEVICE_TYPE_DESKTOP
        } else {
            // Matching is exact and case-sensitive, and any value other than the five listed
            // strings maps to DEVICE_TYPE_UNKNOWN_UNSPECIFIED.
            when (context.getString(R.string.device_type)) {
                "mobile" -> DeviceType.DEVICE_TYPE_MOBILE
                "tablet" -> DeviceType.DEVICE_TYPE_TABLET
                "tv" -> DeviceType.DEVICE_TYPE_TV
                "watch" -> DeviceType.DEVICE_TYPE_WATCH
                "automotive" -> DeviceType.DEVICE_TYPE_AUTOMOTIVE
                else -> DeviceType.DEVICE_TYPE_UNKNOWN_UNSPECIFIED
            }
        }
    }

    internal class ProviderFactory(context: Context) : InfoBuilder.InfoBuilderProvider {
        private val provider: Lazy<DeviceInfoProvider> = lazy { DeviceInfoProvider(context) }
        /**
         * The extension property ignores its receiver and reads provider.value. Every
         * getInfoBuilder call therefore returns the same instance, which is created on the first
         * call.
         */
        private val Lazy<DeviceInfoProvider>.inst get() = provider.value
        override fun getInfoBuilder(): InfoBuilder = provider.inst
    }

    companion object
}
