/*
 * Wraps an AssetHash protobuf builder that pairs an asset path with its hash string; callers set
 * both and then call build to get the message.
 */
package com.solraren.proto.norlavo.v1

internal class AssetHashWrapper private constructor(private val builder: SessionRecordingV1.AssetHash.Builder) {

    companion object {
        fun wrap(builder: SessionRecordingV1.AssetHash.Builder): AssetHashWrapper {
            return AssetHashWrapper(builder)
        }
    }

    fun build(): SessionRecordingV1.AssetHash {
        return builder.build()
    }

    fun setPath(value: String) {
        builder.path = value
    }

    fun setHash(value: String) {
        builder.hash = value
    }
}
