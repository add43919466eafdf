/*
 * Turns a list of resources into one gzip-compressed protobuf StaticResources message. Each
 * resource becomes a StaticResource carrying its key, a copy of its bytes, its MIME type and a
 * data format derived from that type. The outer message adds the sequence number, the Android
 * platform, a fixed SDK version string and the app version. The message is serialised to bytes and
 * then compressed, so a reader must gunzip the result before parsing it.
 */
package app.srm.upload

import app.srm.proto.SrmDataFormat
import app.srm.proto.SrmPlatform
import app.webview4.Gzip
import com.solraren.proto.srm.v1.SrmPutV1.StaticResource
import com.solraren.proto.srm.v1.SrmPutV1.StaticResources
import com.solraren.proto.srm.v1.StaticResourceDsl
import com.solraren.proto.srm.v1.StaticResourcesDsl
import com.google.protobuf.ByteString

object StaticResourcesEncoder {
    fun toGZippedProto(
        items: ArrayList<SrmResource>,
        sequence: Int,
        appVersion: String,
    ): ByteArray {
        val gzip = Gzip

        val staticResources =
            StaticResourcesDsl.create(StaticResources.newBuilder())
                .run {
                    setSequence(sequence)
                    setPlatform(SrmPlatform.PLATFORM_ANDROID)
                    setSdkVersion("4.50.0")
                    setAppVersion(appVersion)
                    addAllResources(
                        getResources(),
                        items.map { resource ->
                            StaticResourceDsl.create(StaticResource.newBuilder())
                                .run {
                                    setKey(resource.resourceKey)
                                    // copyFrom copies the array, so later changes to resource.data
                                    // do not reach the built message.
                                    setData(ByteString.copyFrom(resource.data))
                                    setMimeType(resource.mimeType)
                                    // The MIME type is lowercased and cut at the first ';' before
                                    // matching, so "Image/PNG; q=1" maps to PNG. Both image/jpg
                                    // and image/jpeg give JPEG, and any other type gives
                                    // UNSPECIFIED.
                                    setDataFormat(
                                        when (resource.mimeType.lowercase().substringBefore(';').trim()) {
                                            "image/jpg" -> SrmDataFormat.DATA_FORMAT_JPEG
                                            "image/jpeg" -> SrmDataFormat.DATA_FORMAT_JPEG
                                            "image/png" -> SrmDataFormat.DATA_FORMAT_PNG
                                            "image/gif" -> SrmDataFormat.DATA_FORMAT_GIF
                                            "image/tiff" -> SrmDataFormat.DATA_FORMAT_TIFF
                                            "image/bmp" -> SrmDataFormat.DATA_FORMAT_BMP
                                            "image/svg+xml" -> SrmDataFormat.DATA_FORMAT_SVG
                                            else -> SrmDataFormat.DATA_FORMAT_UNSPECIFIED
                                        },
                                    )
                                    build()
                                }
                        },
                    )
                    build()
                }

        // Compression covers the whole serialised message at once, not each resource's data
        // separately.
        return gzip.compress(staticResources.toByteArray())
    }
}
