/*
 * Holds the SDK's state for one user: identifiers, custom event properties, optional project and
 * environment sessions, and a partial batch header. deepCopy works down the tree. It copies each
 * protobuf message through its generated copy builder with an empty block and calls the nested
 * types' own deepCopy methods. Each nested deepCopy uses the data-class copy and replaces only its
 * non-primitive children.
 */
package analytics.model

import com.solraren.proto.state.v1.State
import com.solraren.proto.state.v1.copy
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.copy
import com.google.protobuf.Timestamp
import com.google.protobuf.copy

/**
 * As a data class, it compares every field in equals and hashCode, including the protobuf messages
 * and the custom property map.
 */
internal data class SdkUser(
    val javascriptCompatibleUserId: Long,
    val visitorId: String?,
    val identity: String?,
    val customEventProperties: Map<String, State.Value>,
    val dxaProject: DXAProject?,
    val paEnvironment: PAEnvironment?,
    val partialBatchHeader: UnifiedAnalyticsEnvelopeProtos.BatchHeader?,
) {
    /**
     * Returns a copy whose protobuf messages and nested objects are copied as well.
     */
    fun deepCopy(): SdkUser =
        SdkUser(
            javascriptCompatibleUserId = javascriptCompatibleUserId,
            visitorId = visitorId,
            identity = identity,
            customEventProperties = customEventProperties.mapValues { it.value.copy {} },
            dxaProject = dxaProject?.deepCopy(),
            paEnvironment = paEnvironment?.deepCopy(),
            partialBatchHeader = partialBatchHeader?.copy {},
        )

    internal data class DXAProject(
        val projectId: Long,
        val session: Session?,
    ) {
        // Only session is replaced, and projectId is carried over as is.
        fun deepCopy(): DXAProject = copy(session = session?.deepCopy())

        internal data class Session(
            val sessionNumber: Long,
            val lastScreenView: DXAScreenView?,
        ) {
            // The last screen view is passed through sanitized() instead of a deepCopy call.
            fun deepCopy(): Session = copy(lastScreenView = lastScreenView?.sanitized())
        }
    }

    internal data class PAEnvironment(
        val environmentId: Long,
        val session: Session?,
    ) {
        fun deepCopy(): PAEnvironment = copy(session = session?.deepCopy())

        internal data class Session(
            val time: Timestamp,
            val sessionId: Long,
            val unattributedScreenViewId: Long,
            val lastPageviewInfo: PageviewInfo,
            val expirationDateInMilliseconds: Long,
        ) {
            // The timestamp is copied through an empty builder block and the pageview info is
            // replaced by resolved(). The numeric ids and the expiration time are carried over
            // unchanged.
            fun deepCopy(): Session =
                copy(
                    time = time.copy {},
                    lastPageviewInfo = lastPageviewInfo.resolved(),
                )

            /**
             * Returns True if unattributedScreenViewId and the id of lastPageviewInfo do not match
             */
            fun hasPageviewChanged(): Boolean =
                lastPageviewInfo.id != unattributedScreenViewId
        }
    }
}
