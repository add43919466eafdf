/*
 * Decodes a JSON root configuration string and converts the result into a protobuf
 * RemoteConfiguration. parseRootConfig decodes with a Json instance that tolerates trailing commas
 * and passes the root csProjectId to updateCsProjectId on the nested project configuration; on a
 * caught decode error it logs and returns null. toRemoteConfiguration takes such a RootConfig and
 * copies its tree, field by field, into nested proto builders.
 */
package app.config.refresh

import com.solraren.core.config.model.JsonConfig
import com.solraren.proto.state.v1.RemoteConfig
import com.solraren.proto.state.v1.`RemoteConfig$RemoteConfiguration`
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.Logger

internal class ProjectConfigParser {

    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json {
        explicitNulls = true
        // Input such as [1,2,] decodes instead of failing.
        allowTrailingComma = true
    }

    private val logger by lazy { Logger("ProjectConfigParser") }

    fun parseRootConfig(jsonString: String): JsonConfig.RootConfig? {
        return try {
            val rootConfig = json.decodeFromString(JsonConfig.RootConfig.serializer(), jsonString)
            // This runs after every successful decode and before the result is returned; an
            // IllegalArgumentException it throws is caught below and yields null.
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

    fun toRemoteConfiguration(rootConfig: JsonConfig.RootConfig): RemoteConfig.RemoteConfiguration {
        val localConfig = rootConfig.projectConfigurations.projectConfiguration
        // Protobuf builder setters reject null. Optional source values are therefore set only
        // through ?.let. A field that is never set keeps its proto default.
        val protoRemoteConfig = RemoteConfig.RemoteConfiguration.newBuilder().apply {
            // Unlike environmentId, this and every nested field are set unconditionally from the
            // decoded tree.
            setCsProjectId(rootConfig.csProjectId.toLong())
            // environmentId stays at its proto default when absent.
            rootConfig.environmentId?.let {
                setEnvironmentId(it)
            }

            setProjectConfigurations(`RemoteConfig$RemoteConfiguration`.ProjectConfigurations.newBuilder().apply {
                setProjectConfig(RemoteConfig.ProjectConfig.newBuilder().apply {
                    setEnabled(localConfig.enabled)
                    setEndpoint(localConfig.endpoint)
                    setSessionTimeout(localConfig.sessionTimeout)
                    setSample(localConfig.sample)
                    setNorlaVo(RemoteConfig.NorlaVoConfig.newBuilder().apply {
                        setEndpoint(localConfig.norlaVo.endpoint)
                        // The proto field takes a Double, so recordingRate is widened before it is
                        // set.
                        setRecordingRate(localConfig.norlaVo.recordingRate.toDouble())
                        setRecordViaCellularNetwork(localConfig.norlaVo.recordViaCellularNetwork)
                        // Entries are appended in list order, duplicates included; an empty list
                        // leaves the field empty.
                        addAllBlockedAppVersions(localConfig.norlaVo.blockedAppVersions)
                        setRecordingQualityWifi(localConfig.norlaVo.recordingQualityWifi)
                        setRecordingQualityCellular(localConfig.norlaVo.recordingQualityCellular)
                        setSrmEnabled(localConfig.norlaVo.srmEnabled)
                        setSrmEndpoint(localConfig.norlaVo.srmEndpoint)
                        setUserIdentifier(localConfig.norlaVo.userIdentifier)
                        setEtrEnabled(localConfig.norlaVo.etrEnabled)
                    }.build())
                    setStaticResourceManager(RemoteConfig.StaticResourceManager.newBuilder().apply {
                        setEnabled(localConfig.staticResourceManager.enabled)
                        setEndpoint(localConfig.staticResourceManager.endpoint)
                    }.build())
                }.build())
            }.build())
        }.build()
        return protoRemoteConfig
    }
}
