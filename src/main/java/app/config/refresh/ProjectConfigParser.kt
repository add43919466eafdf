package app.config.refresh

import com.solraren.core.config.model.JsonConfig
import com.solraren.proto.state.v1.RemoteConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import app.device.Logger

/**
 * Turns project configuration JSON into the JsonConfig model, then maps that model onto the
 * RemoteConfiguration protobuf message.
 */
internal class ProjectConfigParser {

    /**
     * allowTrailingComma is experimental and needs the opt-in. It accepts a comma after the last
     * element. With explicitNulls on, a nullable property that has no default must appear in the
     * input, even if its value is null.
     */
    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json {
        explicitNulls = true
        allowTrailingComma = true
    }

    private val logger by lazy { Logger }

    /**
     * Returns null on malformed or mismatched input instead of throwing. Both failure kinds are
     * logged.
     */
    fun parseRootConfig(jsonString: String): JsonConfig.RootConfig? {
        return try {
            val rootConfig = json.decodeFromString(JsonConfig.RootConfig.serializer(), jsonString)
            // Passes the top-level csProjectId to the nested project configuration before the
            // model is returned.
            rootConfig.projectConfigurations.projectConfiguration.updateCsProjectId(rootConfig.csProjectId)
            rootConfig
        } catch (e: SerializationException) {
            logger.errorWithThrowable(
                message = "Failed to parse project configuration as String",
                throwable = e,
            )
            null
        } catch (e: IllegalArgumentException) {
            logger.errorWithThrowable(
                message = "Failed to parse JSON project configuration as String",
                throwable = e,
            )
            null
        }
    }

    @Suppress("LongMethod")
    fun toRemoteConfiguration(rootConfig: JsonConfig.RootConfig): RemoteConfig.RemoteConfiguration {
        val localConfig = rootConfig.projectConfigurations.projectConfiguration
        // Protobuf builder setters reject null. Optional source values are therefore set only
        // through ?.let, and absent lists become emptyList(). A field that is never set keeps its
        // proto default.
        val protoRemoteConfig = RemoteConfig.RemoteConfiguration.newBuilder().apply {
            version = rootConfig.csProjectId
            // configId stays at its proto default when environmentId is null.
            rootConfig.environmentId?.let {
                configId = it
            }

            projectConfigurations = RemoteConfig.RemoteConfiguration.ProjectConfigurations.newBuilder().apply {
                projectConfig = RemoteConfig.ProjectConfig.newBuilder().apply {
                    trackingEnabled = localConfig.trackingEnabled
                    apiKey = localConfig.apiKey
                    sampleRatio = localConfig.sampleRatio
                    refreshInterval = localConfig.refreshInterval
                    debugEnabled = localConfig.debugEnabled
                    maxBatchSize = localConfig.maxBatchSize
                    autoStart = localConfig.autoStart
                    clientMode = RemoteConfig.ClientMode.newBuilder().apply {
                        enabled = localConfig.clientMode.enabled
                        mode = localConfig.clientMode.mode
                    }.build()
                    inAppConfig = RemoteConfig.CsInAppConfig.newBuilder().apply {
                        appId = localConfig.inAppConfig.appId
                        enabled = localConfig.inAppConfig.enabled
                    }.build()
                    norlaVoConfig = RemoteConfig.NorlaVoConfig.newBuilder().apply {
                        endpoint = localConfig.norlaVo.endpoint
                        recordingRate = localConfig.norlaVo.recordingRate
                        debugMode = localConfig.norlaVo.isRecordViaCellularNetwork
                        addAllBlockedAppVersions(localConfig.norlaVo.blockedAppVersions)
                        sessionUrl = localConfig.norlaVo.recordingQualityWifi
                        recordingQualityCellular = localConfig.norlaVo.recordingQualityCellular
                        captureCanvas = localConfig.norlaVo.isSrmEnabled
                        uploadUrl = localConfig.norlaVo.srmEndpoint
                        captureInputs = localConfig.norlaVo.isUserIdentifier
                        isEtrRecodingEnabled = localConfig.norlaVo.etrEnabled
                        maskingRules = RemoteConfig.MaskingRules.newBuilder().apply {
                            fullMasking = RemoteConfig.MaskingRulesFullMasking.newBuilder().apply {
                                // A missing fullMasking still yields an empty FullMasking message,
                                // rather than leaving the field unset.
                                addAllApps(localConfig.norlaVo.maskingRules.fullMasking?.apps ?: emptyList())
                                addAllSdks(localConfig.norlaVo.maskingRules.fullMasking?.sdks ?: emptyList())
                                addAllFlutterPlugins(
                                    localConfig.norlaVo.maskingRules.fullMasking?.flutterPlugins ?: emptyList(),
                                )
                            }.build()
                            addAllTextMaskings(
                                localConfig.norlaVo.maskingRules.textMaskings?.map {
                                    RemoteConfig.MaskingRulesTextMasking.newBuilder().apply {
                                        // Missing enabled and caseSensitive flags become false.
                                        enabled = it.enabled ?: false
                                        addAllApps(it.apps)
                                        caseSensitive = it.caseSensitive ?: false
                                        // maskOnly stays unset when the source has none.
                                        it.maskOnly?.let { maskOnly ->
                                            this.maskOnly = RemoteConfig.MaskingRulesTextMaskingMaskOnly.newBuilder().apply {
                                                enabled = maskOnly.enabled ?: false
                                                addAllMaskedPatterns(
                                                    maskOnly.maskedPatterns?.map { patterns ->
                                                        RemoteConfig.MaskingRulesTextMaskedPatterns.newBuilder().apply {
                                                            // pattern and label are set only when present.
                                                            // replacement is always assigned.
                                                            patterns.pattern?.let { setPattern(it) }
                                                            replacement = patterns.replacement
                                                            patterns.label?.let {
                                                                setLabel(it)
                                                            }
                                                        }.build()
                                                    } ?: emptyList(),
                                                )
                                            }.build()
                                        }
                                    }.build()
                                } ?: emptyList(),
                            ).addAllImageMaskings(
                                localConfig.norlaVo.maskingRules.imageMaskings?.map {
                                    RemoteConfig.MaskingRulesImageMasking.newBuilder().apply {
                                        addAllApps(it.apps)
                                        enabled = it.enabled ?: false
                                    }.build()
                                } ?: emptyList(),
                            )
                        }.build()
                    }.build()
                    // Feature flags are copied one to one, keeping source order.
                    addAllFeatureFlags(
                        localConfig.featureFlags.map {
                            RemoteConfig.FeatureFlag.newBuilder().apply {
                                name = it.name
                                variant = it.variant
                                enabled = it.enabled
                            }.build()
                        },
                    )
                    // samplingPercent and projectId keep their proto defaults when absent.
                    localConfig.samplingPercent
                        ?.let { sampling -> samplingPercent = sampling }
                    localConfig.projectId
                        ?.let { projectId -> this.projectId = projectId }
                    // With no apiErrors in the source, the message is left out entirely.
                    // webviewSettings and staticResourceManager below are always built, by
                    // contrast.
                    localConfig.apiErrors?.let { errors ->
                        apiErrors = RemoteConfig.ApiErrors.newBuilder().apply {
                            addAllCollectionRules(
                                errors.collectionRules
                                    .map {
                                        RemoteConfig.CollectionRule.newBuilder().apply {
                                            // urlPattern, maxDuration and name are optional. The
                                            // three flags and both lists are always copied.
                                            it.urlPattern?.let { urlPattern = it }
                                            it.maxDuration?.let { maxDuration = it }
                                            it.name?.let { name = it }
                                            enabled = it.enabled
                                            sampled = it.sampled
                                            recording = it.recording
                                            addAllBodyAttributePaths(
                                                it.bodyAttributePaths.map {
                                                    RemoteConfig.BodyAttributePath.newBuilder().apply {
                                                        // These four values are assigned unconditionally, so
                                                        // none of them may be null.
                                                        it.path.also { path = it }
                                                        it.optional.also { optional = it }
                                                        it.recursive.also { recursive = it }
                                                        it.attribute.also { attribute = it }
                                                    }.build()
                                                },
                                            )
                                            addAllCustomHeaders(
                                                it.customHeaders.map {
                                                    RemoteConfig.CustomHeader.newBuilder().apply {
                                                        name = it.name
                                                        key = it.key
                                                        value = it.value
                                                    }.build()
                                                },
                                            )
                                        }.build()
                                    },
                            )
                        }.build()
                    }
                    // The WebviewSettings message is always present. Its hostPattern is set only
                    // when given.
                    webviewSettings = RemoteConfig.WebviewSettings.newBuilder().apply {
                        localConfig.webviewSettings.hostPattern?.let { this.hostPattern = it }
                    }.build()
                    staticResourceManager = RemoteConfig.StaticResourceManager.newBuilder().apply {
                        enabled = localConfig.staticResourceManager.enabled
                        endpoint = localConfig.staticResourceManager.endpoint
                    }.build()

                    // voiceOfCustomer stays unset when the source has none. Surveys and their
                    // targeting entries keep source order.
                    localConfig.voiceOfCustomer?.let {
                        voiceOfCustomer = RemoteConfig.VoiceOfCustomer.newBuilder().apply {
                            addAllSurveys(
                                it.surveys.map {
                                    RemoteConfig.Survey.newBuilder().apply {
                                        title = it.title
                                        id = it.id
                                        priority = it.priority
                                        startUrl = it.startUrl
                                        urlPattern = it.urlPattern
                                        message = it.message
                                        weight = it.weight
                                        addAllTargeting(
                                            it.targeting.map {
                                                RemoteConfig.SurveyTargeting.newBuilder().apply {
                                                    domain = it.domain
                                                    path = it.path
                                                    urlPattern = it.urlPattern
                                                }.build()
                                            },
                                        )
                                    }.build()
                                },
                            )
                        }.build()
                    }
                }.build()
            }.build()
        }.build()
        return protoRemoteConfig
    }
}
