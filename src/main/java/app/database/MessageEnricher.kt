/*
 * Adds session-derived fields to an outgoing message from SDK state. enrichMessage reads the clock
 * once and passes that time to buildCsKey and buildCsProperties, so both use the same elapsed
 * time. buildCsKey needs every input present, while buildCsProperties keeps whichever values
 * exist.
 */
package app.database

import sdk.state.SdkStateManager
import io.heap.core.common.proto.TrackProtos.CSProperties
import io.heap.core.common.proto.TrackProtos.Message

fun Message.Builder.enrichMessage(
    sdkState: SdkStateManager
): Message.Builder {
    val now = System.currentTimeMillis()
    val computedCsKey = sdkState.buildCsKey(now)
    if (computedCsKey != null) {
        this.S(computedCsKey)
    }
    val computedCsProps = sdkState.buildCsProperties(now)
    if (computedCsProps != null) {
        this.I(computedCsProps)
    }
    return this
}

fun SdkStateManager.buildCsProperties(
    now: Long
): CSProperties? {
    val user = this.buildUserPayload() ?: return null
    val project = user.dxaProject ?: return null
    val remoteSession = project.session
    val lastScreenView = remoteSession?.lastScreenView
    val remoteSessionTimeout = this.getRemoteSessionTimeout()
    val lastScreenVisitedNumber = lastScreenView?.screenNumber
    val visitedScreenCount = remoteSession?.sessionNumber
    val elapsedMillis = this.getElapsedMillis(now)
    val visitorId = user.visitorId
    // Beyond a missing user or project, null is returned only when all five values are absent.
    if (remoteSessionTimeout == null && lastScreenVisitedNumber == null && visitedScreenCount == null && elapsedMillis == null && visitorId == null) return null

    val builder = CSProperties.newBuilder()
    // Each present value is passed as a string to its own builder call.
    remoteSessionTimeout?.let { builder.D(it.toString()) }
    lastScreenVisitedNumber?.let { builder.E(it.toString()) }
    visitedScreenCount?.let { builder.F(it.toString()) }
    elapsedMillis?.let { builder.G(it.toString()) }
    visitorId?.let { builder.H(visitorId) }
    return builder.build()
}

fun SdkStateManager.buildCsKey(
    now: Long
): String? {
    val user = this.buildUserPayload() ?: return null
    val project = user.dxaProject ?: return null
    val remoteSession = project.session ?: return null
    val lastScreenView = remoteSession.lastScreenView ?: return null
    val remoteSessionTimeout = this.getRemoteSessionTimeout() ?: return null
    val visitorId = user.visitorId ?: return null
    val visitedScreenCount = remoteSession.sessionNumber
    val lastScreenVisitedNumber = lastScreenView.screenNumber
    val elapsedMillis = this.getElapsedMillis(now) ?: return null
    // Example: timeout 1800000, visitor v1, session number 3, screen 7, elapsed 2500 gives
    // cs:1800000%2Fv1%2F3%2F7%2F2500, with %2F as the percent-encoded slash.
    return "cs:${remoteSessionTimeout}%2F${visitorId}%2F${visitedScreenCount}%2F${lastScreenVisitedNumber}%2F$elapsedMillis"
}

private fun SdkStateManager.getElapsedMillis(
    now: Long
): Long? {
    val user = this.buildUserPayload() ?: return null
    val project = user.dxaProject ?: return null
    val remoteSession = project.session ?: return null
    val lastScreenView = remoteSession.lastScreenView ?: return null
    val lastScreenVisitTimestamp = lastScreenView.timestamp ?: return null
    val elapsedMillis = now - lastScreenVisitTimestamp.time
    // A screen timestamp later than now is clamped to zero: now 1000 and timestamp 1500 give -500,
    // returned as 0.
    return when {
        elapsedMillis < 0 -> 0
        else -> elapsedMillis
    }
}
