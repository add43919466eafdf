/*
 * Writes a protobuf FeatureFlag as JSON by converting it with RemoteConfigMapper into
 * JsonConfig.FeatureFlag and encoding that through the model's generated serializer; decoding
 * always throws.
 */
package com.solraren.android.api.bridge.xpf.model

import com.solraren.core.config.model.JsonConfig
import com.solraren.proto.state.v1.RemoteConfig.FeatureFlag
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.masking.mapper.RemoteConfigMapper

internal object FeatureFlagBridgeSerializer : KSerializer<FeatureFlag> {
    private val serializer = JsonConfig.FeatureFlag.serializer()

    /**
     * Borrowing the JSON model's descriptor makes the encoder see the converted structure, not the
     * protobuf one.
     */
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): FeatureFlag =
        throw UnsupportedOperationException("BridgeConfig is a write-only serialization contract")

    override fun serialize(encoder: Encoder, value: FeatureFlag) {
        encoder.encodeSerializableValue(serializer, RemoteConfigMapper.convertFeatureFlag(value))
    }
}
