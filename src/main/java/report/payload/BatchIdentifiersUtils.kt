package report.payload

import com.moengage.core.internal.model.data.BatchIdentifiers

/**
 * True when at least one of the five identifiers is non-null; stops at the first.
 */
fun BatchIdentifiers.hasAnyIdentifier(): Boolean {
    return moeUserId != null ||
        userIdentities != null ||
        previousIdentities != null ||
        segmentAnonymousId != null ||
        mParticleAnonymousId != null
}
