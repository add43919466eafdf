/*
 * Reads SDK settings from the app's Android resources and assembles them into an SdkConfigBuilder.
 * Every value goes through the shared loadValue helper with a resource id, a ResourceType and a
 * default value. Each private build method produces one config object, and some nest others: push
 * wraps notification, FCM and PushKit; network request wraps data security, authorization and
 * domain; tracking opt-out wraps screen-name tracking; storage security wraps storage encryption.
 * getSdkConfig validates the workspace id first, then runs the builders into one builder and marks
 * it as file-sourced. getWorkspaceId and isEnabled each read a single value directly.
 */
package app.config

import sdk.BooleanResIds
import sdk.CardResIds
import sdk.ColorResIds
import sdk.CoreResIds
import Kf.DataCenter
import sdk.InAppResIds
import sdk.StringResIds
import defaults.DefaultValues
import app.errors.ConfigurationException
import core.initialisation.ConfigSource
import core.initialisation.ResourceType
import core.initialisation.loadValue
import integrations.SegmentType
import environment.Environment
import android.content.Context
import android.content.res.Resources
import com.moengage.core.config.CardConfig
import com.moengage.core.config.DataSyncConfig
import com.moengage.core.config.DomainConfig
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.InAppConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.MoEngageEnvironmentConfig
import com.moengage.core.config.NetworkAuthorizationConfig
import com.moengage.core.config.NetworkDataSecurityConfig
import com.moengage.core.config.NetworkRequestConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.config.ProjectConfig
import com.moengage.core.config.PushConfig
import com.moengage.core.config.PushKitConfig
import com.moengage.core.config.RttConfig
import com.moengage.core.config.ScreenNameTrackingConfig
import com.moengage.core.config.StorageEncryptionConfig
import com.moengage.core.config.StorageSecurityConfig
import com.moengage.core.config.TrackingOptOutConfig
import com.moengage.core.config.UserRegistrationConfig
import java.util.Locale

/**
 * Utility class to load values configured by the app developer in the MoEngage configuration
 * XML file.
 *
 * @param context The context to access resources.
 */
internal class ResourceConfigLoader(private val context: Context) {

    /**
     * The constructor arguments are positional: the primary image, the secondary image, the date
     * format pattern and the sync flag. The two image ids default to -1, the date pattern defaults
     * to "MMM dd, hh:mm a", and sync defaults to true.
     */
    private fun buildCardConfig(resources: Resources): CardConfig =
        CardConfig(
            loadValue(resources, CardResIds.cardPrimaryImage, ResourceType.DRAWABLE, -1),
            loadValue(
                resources,
                CardResIds.cardSecondaryImage,
                ResourceType.DRAWABLE,
                -1
            ),
            loadValue(
                resources,
                StringResIds.cardDateFormat,
                ResourceType.STRING,
                "MMM dd, hh:mm a"
            ),
            loadValue(
                resources,
                BooleanResIds.cardSyncEnabled,
                ResourceType.BOOLEAN,
                true
            )
        )

    /**
     * The default of -1 matches no branch, so an app that leaves the data center unset makes this
     * throw. Because getSdkConfig calls this first among the builders, that failure stops the
     * whole config build.
     */
    private fun buildDataCenter(resources: Resources): DataCenter {
        // The configured integer maps to a data center; anything else is rejected.
        return when (loadValue(resources, CoreResIds.dataCenter, ResourceType.INTEGER, -1)) {
            // Only 1 through 6 and 101 are accepted. For example, a configured 101 maps to
            // DATA_CENTER_101, while 0 or 7 falls to the else branch and throws.
            1 -> DataCenter.DATA_CENTER_1
            2 -> DataCenter.DATA_CENTER_2
            3 -> DataCenter.DATA_CENTER_3
            4 -> DataCenter.DATA_CENTER_4
            5 -> DataCenter.DATA_CENTER_5
            6 -> DataCenter.DATA_CENTER_6
            101 -> DataCenter.DATA_CENTER_101
            else -> throw ConfigurationException(
                "Data center not configured properly"
            )
        }
    }

    /**
     * The arguments are the sync-enabled flag (default true), the sync delay read as a LONG
     * (default -1L) and the sync-on-background flag (default true).
     */
    private fun buildDataSyncConfig(resources: Resources): DataSyncConfig {
        return DataSyncConfig(
            loadValue(resources, BooleanResIds.dataSyncEnabled, ResourceType.BOOLEAN, true),
            loadValue(resources, CoreResIds.dataSyncDelay, ResourceType.LONG, -1L),
            loadValue(
                resources,
                BooleanResIds.dataSyncOnAppBackground, ResourceType.BOOLEAN, true
            )
        )
    }

    /**
     * The domain string defaults to empty; this builder passes it on unchanged.
     */
    private fun buildDomainConfig(resources: Resources): DomainConfig {
        return DomainConfig(
            loadValue(resources, StringResIds.domain, ResourceType.STRING, "")
        )
    }

    /**
     * Maps the configured environment name to an Environment, falling back to DEFAULT for anything
     * unrecognised.
     */
    private fun buildEnvironment(
        resources: Resources
    ): Environment {
        // Both the configured value and the literals are lowercased with Locale.ROOT, so the match
        // ignores case and does not depend on the device locale. For example, "Live" becomes
        // "live" and selects LIVE. A missing entry gives "DEFAULT", which matches neither literal
        // and yields Environment.DEFAULT.
        return when (loadValue(resources, StringResIds.environment, ResourceType.STRING, "DEFAULT")
            .lowercase(Locale.ROOT)) {
            "LIVE".lowercase(Locale.ROOT) -> {
                return Environment.LIVE
            }
            "TEST".lowercase(Locale.ROOT) -> {
                return Environment.TEST
            }
            else -> Environment.DEFAULT
        }
    }

    /**
     * This wraps the parsed environment; all of the string handling happens in buildEnvironment.
     */
    private fun buildEnvironmentConfig(resources: Resources): MoEngageEnvironmentConfig =
        MoEngageEnvironmentConfig(buildEnvironment(resources))

    /**
     * FCM is on by default; only an explicit false in the resources turns it off.
     */
    private fun buildFcmConfig(resources: Resources): FcmConfig {
        return FcmConfig(
            loadValue(
                resources,
                BooleanResIds.fcmEnabled, ResourceType.BOOLEAN, true
            )
        )
    }

    /**
     * Loads the InApp configuration from the config XML
     *
     * @return [InAppConfig]
     * @param resources The resources object to access the configuration XML.
     */
    private fun buildInAppConfig(resources: Resources): InAppConfig {
        // Supported orientations come as a string list that falls back to
        // DefaultValues.defaultOrientations(). Real-time in-app events default to off.
        return InAppConfig(
            loadValue(
                resources,
                InAppResIds.supportedOrientations,
                ResourceType.STRING_LIST,
                DefaultValues.defaultOrientations()
            ),
            loadValue(
                resources,
                BooleanResIds.inAppRealTimeEventsEnabled, ResourceType.BOOLEAN, false
            )
        )
    }

    /**
     * Unlike the other reads, the default here is null, so an absent entry skips lowercasing
     * through the safe call and ends in the else branch.
     */
    private fun buildSegmentType(resources: Resources): SegmentType? {
        val segmentType = loadValue<String?>(
            resources,
            StringResIds.segmentType,
            ResourceType.STRING,
            null
        )?.lowercase(Locale.ROOT)
        // The lowercased string must equal a type's value() exactly. Any other string, or a
        // missing one, yields null rather than an error, so getSdkConfig passes null to
        // setSegmentType.
        return when (segmentType) {
            SegmentType.SEGMENT.value() -> SegmentType.SEGMENT
            SegmentType.M_PARTICLE.value() -> SegmentType.M_PARTICLE
            else -> null
        }
    }

    /**
     * The log level is read as an integer defaulting to 3, and logging itself defaults to
     * disabled. The level is read even when logs are off.
     */
    private fun buildLogConfig(resources: Resources): LogConfig {
        return LogConfig(
            loadValue(resources, CoreResIds.logLevel, ResourceType.INTEGER, 3),
            loadValue(resources, BooleanResIds.logsEnabled, ResourceType.BOOLEAN, false)
        )
    }

    /**
     * The authorization header and request signing are separate flags, and both default to false.
     */
    private fun buildNetworkAuthorizationConfig(resources: Resources): NetworkAuthorizationConfig {
        return NetworkAuthorizationConfig(
            loadValue(
                resources,
                BooleanResIds.authorizationHeaderEnabled,
                ResourceType.BOOLEAN,
                false
            ),
            loadValue(
                resources,
                BooleanResIds.signatureRequestEnabled,
                ResourceType.BOOLEAN,
                false
            )
        )
    }

    /**
     * Network security defaults to off, with both keys defaulting to empty strings. The two keys
     * are read whether or not the flag is set.
     */
    private fun buildNetworkDataSecurityConfig(resources: Resources): NetworkDataSecurityConfig {
        return NetworkDataSecurityConfig(
            loadValue(
                resources,
                BooleanResIds.networkSecurityEnabled,
                ResourceType.BOOLEAN,
                false
            ),
            loadValue(resources, StringResIds.dataSecurityKey, ResourceType.STRING, ""),
            loadValue(resources, StringResIds.dataSecurityAlternateKey, ResourceType.STRING, "")
        )
    }

    /**
     * Loads the [NetworkRequestConfig] from the config XML.
     *
     * @return [NetworkRequestConfig]
     * @param resources The resources object to access the configuration XML.
     */
    private fun buildNetworkRequestConfig(resources: Resources): NetworkRequestConfig {
        // The two sub-configs are built into locals and passed in before the advertising-id flag
        // and the domain config. This nests three of the builders above under one network request
        // config.
        val dataSecurityConfig = buildNetworkDataSecurityConfig(resources)
        val authorizationConfig = buildNetworkAuthorizationConfig(resources)
        return NetworkRequestConfig(
            dataSecurityConfig,
            authorizationConfig,
            loadValue(
                resources,
                BooleanResIds.advertisingIdTrackingEnabled, ResourceType.BOOLEAN, true
            ),
            buildDomainConfig(resources)
        )
    }

    /**
     * Seven positional values: small icon, large icon, colour, inbox, interactive actions, rich
     * push and large-icon display. The icon and colour ids default to -1. Interactive actions and
     * rich push default to true, and the other flags to false.
     */
    private fun buildNotificationConfig(resources: Resources): NotificationConfig {
        return NotificationConfig(
            loadValue(
                resources,
                CardResIds.notificationSmallIcon, ResourceType.DRAWABLE, -1
            ),
            loadValue(
                resources,
                CardResIds.notificationLargeIcon, ResourceType.DRAWABLE, -1
            ),
            loadValue(
                resources,
                ColorResIds.notificationColor, ResourceType.COLOR, -1
            ),
            loadValue(
                resources,
                BooleanResIds.inboxEnabled, ResourceType.BOOLEAN, false
            ),
            loadValue(
                resources,
                BooleanResIds.interactiveActionsEnabled, ResourceType.BOOLEAN, true
            ),
            loadValue(
                resources,
                BooleanResIds.richPushEnabled, ResourceType.BOOLEAN, true
            ),
            loadValue(
                resources,
                BooleanResIds.largeIconDisplayEnabled,
                ResourceType.BOOLEAN,
                false
            )
        )
    }

    /**
     * Loads the [ProjectConfig] from the config XML.
     *
     * @param resources The resources object to access the configuration XML.
     * @return [ProjectConfig]
     */
    private fun buildProjectConfig(resources: Resources): ProjectConfig {
        // The sender id defaults to an empty string and is passed on unchecked, unlike the
        // workspace id.
        val senderId = loadValue(resources, StringResIds.senderId, ResourceType.STRING, "")
        return ProjectConfig(senderId)
    }

    /**
     * The retry interval is read as a LONG defaulting to 20L. The notification, FCM and PushKit
     * configs are built fresh on each call and nested here.
     */
    private fun buildPushConfig(resources: Resources): PushConfig {
        return PushConfig(
            loadValue(
                resources,
                CoreResIds.pushRetryInterval, ResourceType.LONG, 20L
            ),
            buildNotificationConfig(resources),
            buildFcmConfig(resources),
            buildPushKitConfig(resources)
        )
    }

    /**
     * PushKit defaults to disabled, the reverse of FCM's default in buildFcmConfig.
     */
    private fun buildPushKitConfig(resources: Resources): PushKitConfig {
        return PushKitConfig(
            loadValue(resources, BooleanResIds.pushKitEnabled, ResourceType.BOOLEAN, false)
        )
    }

    /**
     * Real-time triggers (Rtt) default to enabled.
     */
    private fun buildRttConfig(resources: Resources): RttConfig {
        return RttConfig(
            loadValue(resources, BooleanResIds.rttEnabled, ResourceType.BOOLEAN, true)
        )
    }

    /**
     * Screen-name tracking defaults to off. The excluded names are read as a STRING_SET falling
     * back to DefaultValues.defaultExcludedScreenNames(), and that set is read even when tracking
     * is off.
     */
    private fun buildScreenNameTrackingConfig(resources: Resources): ScreenNameTrackingConfig {
        return ScreenNameTrackingConfig(
            loadValue(
                resources,
                BooleanResIds.screenNameTrackingEnabled, ResourceType.BOOLEAN, false
            ),
            loadValue(
                resources,
                InAppResIds.excludedScreenNames,
                ResourceType.STRING_SET,
                DefaultValues.defaultExcludedScreenNames()
            )
        )
    }

    /**
     * Storage encryption defaults to false; this builder only feeds buildStorageSecurityConfig.
     */
    private fun buildStorageEncryptionConfig(resources: Resources): StorageEncryptionConfig {
        return StorageEncryptionConfig(
            loadValue(resources, BooleanResIds.storageEncryptionEnabled, ResourceType.BOOLEAN, false)
        )
    }

    private fun buildStorageSecurityConfig(resources: Resources): StorageSecurityConfig {
        return StorageSecurityConfig(buildStorageEncryptionConfig(resources))
    }

    /**
     * GAID and Android ID tracking both default to true. Excluded events come as a STRING_LIST
     * with DefaultValues.defaultExcludedEvents() as the fallback. The screen-name tracking config
     * is nested as the last argument.
     */
    private fun buildTrackingOptOutConfig(resources: Resources): TrackingOptOutConfig {
        return TrackingOptOutConfig(
            loadValue(
                resources,
                BooleanResIds.gaidTrackingEnabled, ResourceType.BOOLEAN, true
            ),
            loadValue(
                resources,
                BooleanResIds.androidIdTrackingEnabled,
                ResourceType.BOOLEAN,
                true,
            ),
            loadValue(
                resources,
                InAppResIds.excludedEvents,
                ResourceType.STRING_LIST,
                DefaultValues.defaultExcludedEvents()
            ),
            buildScreenNameTrackingConfig(resources)
        )
    }

    /**
     * User registration defaults to disabled.
     */
    private fun buildUserRegistrationConfig(resources: Resources): UserRegistrationConfig {
        return UserRegistrationConfig(
            loadValue(
                resources,
                BooleanResIds.userRegistrationEnabled,
                ResourceType.BOOLEAN,
                false
            )
        )
    }

    /**
     * Builds the SdkConfig builder from the MoEngage configuration XML.
     *
     * @return [SdkConfigBuilder]
     */
    fun getSdkConfig(): SdkConfigBuilder {
        // The workspace id goes through the same public reader that callers can use on its own, so
        // both paths see the same value.
        val workspaceId = this.getWorkspaceId()
        // isBlank rejects both an empty id and one made only of whitespace. The check runs before
        // any other resource is read, so a missing workspace id fails here with its own message
        // rather than later in buildDataCenter.
        if (workspaceId.isBlank()) {
            throw ConfigurationException("Workspace id can't be empty")
        }
        val builder = SdkConfigBuilder(workspaceId)
        val resources = context.resources
        // Each setter runs in the order listed on the same builder, and any builder that throws,
        // such as buildDataCenter, aborts the chain before later settings are applied.
        return builder.apply {
            setDataCenter(buildDataCenter(resources))
            setCardConfig(buildCardConfig(resources))
            setPushConfig(buildPushConfig(resources))
            setLogConfig(buildLogConfig(resources))
            setTrackingOptOutConfig(buildTrackingOptOutConfig(resources))
            setRttConfig(buildRttConfig(resources))
            setInAppConfig(buildInAppConfig(resources))
            setDataSyncConfig(buildDataSyncConfig(resources))
            setSegmentType(buildSegmentType(resources))
            setStorageSecurityConfig(buildStorageSecurityConfig(resources))
            setNetworkRequestConfig(
                buildNetworkRequestConfig(resources)
            )
            setUserRegistrationConfig(buildUserRegistrationConfig(resources))
            setEnvironmentConfig(buildEnvironmentConfig(resources))
            // Marks the result as coming from the resource file, as opposed to another
            // ConfigSource.
            setInitSource(ConfigSource.FILE)
            // The project config is assigned as a builder property rather than through a setter,
            // and is applied last.
            projectConfig = buildProjectConfig(resources)
        }
    }

    /**
     * Returns the workspace id configured by the app developer, or an empty string if the
     * workspace id is not configured in the XML file.
     *
     * @return The workspace id
     */
    fun getWorkspaceId(): String =
        loadValue(context.resources, StringResIds.workspaceId, ResourceType.STRING, "")

    /**
     * is SDK enabled.
     *
     * @return whether the SDK is enabled or not.
     */
    fun isEnabled(): Boolean =
        loadValue(context.resources, BooleanResIds.sdkEnabled, ResourceType.BOOLEAN, true)
}
