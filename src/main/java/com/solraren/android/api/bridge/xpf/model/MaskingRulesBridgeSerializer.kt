/*
 * Encodes a protobuf MaskingRules by first mapping it to JsonConfig.MaskingRules with
 * RemoteConfigMapper, then delegating to that model's generated serializer; any attempt to decode
 * through this object throws UnsupportedOperationException.
 */
package com.solraren.android.api.bridge.xpf.model

import com.solraren.core.config.model.JsonConfig
import com.solraren.proto.state.v1.RemoteConfig.MaskingRules
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.masking.mapper.RemoteConfigMapper

internal object MaskingRulesBridgeSerializer : KSerializer<MaskingRules> {
    private val serializer = JsonConfig.MaskingRules.serializer()

    /**
     * The descriptor has to be the JSON model's because serialize hands the encoder a
     * JsonConfig.MaskingRules value, not the protobuf message.
     */
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): MaskingRules =
        throw UnsupportedOperationException("BridgeConfig is a write-only serialization contract")

    override fun serialize(encoder: Encoder, value: MaskingRules) {
        encoder.encodeSerializableValue(serializer, RemoteConfigMapper.convertMaskingRules(value))
    }
}
