/*
 * Describes one UI element and converts it to an ElementNode proto, and its builder normalizes raw
 * strings before a NodeInfo is made. Trimming and turning empty strings into null in the builder
 * leave toProto to set only fields that hold a value. toProto does not copy
 * referencingPropertyName.
 */
package app.interaction

import app.unified.mapping.toStringValueMap
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ElementNode

internal data class NodeInfo(
    val nodeName: String,
    val nodeText: String?,
    val nodeHtmlClass: String?,
    val id: String?,
    var href: String?,
    val accessibilityLabel: String?,
    val referencingPropertyName: String?,
    val attributes: Map<String, String>
) {
    /**
     * Protobuf setters reject null, so each optional field is set only when present, and absent
     * ones keep the proto default.
     */
    fun toProto(): ElementNode = ElementNode.newBuilder().apply {
        nodeName = this@NodeInfo.nodeName
        this@NodeInfo.nodeText?.let { nodeText = it }
        this@NodeInfo.nodeHtmlClass?.let { nodeHtmlClass = it }
        this@NodeInfo.id?.let { nodeId = it }
        this@NodeInfo.href?.let { href = it }
        this@NodeInfo.accessibilityLabel?.let { accessibilityLabel = it }
        putAllAttributes(this@NodeInfo.attributes.toStringValueMap())
    }.build()

    internal class NodeInfoBuilder {
        // build throws UninitializedPropertyAccessException unless setNodeName was called first.
        private lateinit var nodeName: String
        private var nodeText: String? = null
        private var nodeHtmlClass: String? = null
        private var id: String? = null
        private var href: String? = null
        private var accessibilityLabel: String? = null
        private var referencingPropertyName: String? = null
        // Keeps insertion order, and build hands over this same map instance, not a copy.
        private val attributes: LinkedHashMap<String, String> = LinkedHashMap()

        fun build(): NodeInfo = NodeInfo(
            nodeName = nodeName,
            nodeText = nodeText,
            nodeHtmlClass = nodeHtmlClass,
            id = id,
            href = href,
            accessibilityLabel = accessibilityLabel,
            referencingPropertyName = referencingPropertyName,
            attributes = attributes
        )

        // On duplicate keys, the later value overwrites the earlier one.
        fun putAttributes(properties: Map<String, String>) = apply {
            attributes.putAll(properties)
        }

        fun setAccessibilityLabel(accessibilityLabel: String) = apply {
            // For example, "  Submit " becomes "Submit" and "   " becomes null.
            this.accessibilityLabel = accessibilityLabel.trim().ifEmpty { null }
        }

        fun setHref(href: String) = apply {
            // Unlike the other setters, href is not trimmed, so " " is stored as is and only ""
            // becomes null.
            this.href = href.ifEmpty { null }
        }

        fun setId(id: String) = apply {
            // Stored unchanged, so an empty id stays an empty string.
            this.id = id
        }

        fun setNodeHtmlClass(nodeHtmlClass: String) = apply {
            this.nodeHtmlClass = nodeHtmlClass.trim().ifEmpty { null }
        }

        fun setNodeName(nodeName: String) = apply {
            this.nodeName = nodeName
        }

        fun setNodeText(nodeText: String) = apply {
            this.nodeText = nodeText.trim().ifEmpty { null }
        }
    }
}
