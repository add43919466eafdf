/*
 * Keeps a snapshot of session id and screen number read from SdkStateManager. It hands the
 * outgoing snapshot to a listener whenever a screen view brings a new positive screen number. The
 * constructor seeds the snapshot from norlaVoRate and sessionSampleRate, then registers itself as
 * an observer.
 */
package app.session

import model.SdkStateManager.StateChange

import logging.Logger

import replay.SdkConfig

import sdk.state.SdkStateManager
import sdk.state.StateListener

import config.LogLevel

/**
 * Tracks the session id and screen number of the current session and notifies
 * the listener when the screen number changes.
 *
 * @param sdkStateManager The SdkStateManager to observe for changes
 */
internal class SessionStateManager(
    private val sdkStateManager: SdkStateManager
) : StateListener {
    private val logger = Logger(tag = "SessionStateManager")

    var listener: SessionListener? = null

    private var state = SessionState(0L, 0L, 0)

    val currentState: SessionState
        /**
         * Builds the copy under the same lock as the update in onDestroyed, so the id and the
         * number always come from one snapshot.
         */
        @Synchronized get() = SessionState(
            this@SessionStateManager.state.sessionId,
            this@SessionStateManager.state.screenNumber,
            this@SessionStateManager.state.status
        )

    init {
        state = SessionState(sdkStateManager.norlaVoRate, sdkStateManager.sessionSampleRate, 0)
        logger.log("init: sessionId = ${state.sessionId}, screenNumber = ${state.screenNumber}")
        sdkStateManager.addObserver(this)
    }

    /**
     * Handles state changes from the SdkStateManager and records a new screen when the screen number changes.
     */
    override fun onDestroyed(stateManager: SdkStateManager, change: StateChange) {
        val old = change.original.sdkState
            .trackingConfig
            .inAppActivationKey
            .sessionId

        val new = change.current.sdkState
            .trackingConfig
            .inAppActivationKey
            .sessionId

        // Continues only when the session id moves to a new positive value, for example from 5 to
        // 6; a new id of 0, or an unchanged 5, stops here.
        if (new <= 0 || new == old) {
            logger.log("skipping screenview")
            return
        }

        if (SdkConfig.logLevel == LogLevel.DISABLED) {
            logger.log("skipping screenview")
            return
        }

        if (!change.hasScreenViewChanged()) {
            return
        }

        val name = change.current.buildUserPayload()?.dxaProject?.session?.lastScreenView?.screenName
        val number = change.current.buildUserPayload()?.dxaProject?.session?.lastScreenView?.screenNumber

        logger.log("onScreenViewRecorded screen view triggered: $name ($number)")

        synchronized(this) {
            // Reads the screen number from the manager. With a stored 3, a value of 4 triggers
            // notification, while 0 or 3 leaves the state unchanged.
            val newScreen = sdkStateManager.sessionSampleRate

            logger.log("$newScreen with current state $state")

            if (newScreen > 0 && newScreen != state.screenNumber) {
                logger.log("screen has changed ... notify and update")

                // The listener receives the old id and screen with status 1 before the state is
                // replaced, and it runs while the lock is held.
                SessionState(state.sessionId, state.screenNumber, 1)
                    .let { listener?.onStateChanged(it) }

                val id = sdkStateManager.norlaVoRate

                state = SessionState(id, newScreen, 0)

                logger.log("Updated state: sessionId = ${state.sessionId}, screenNumber = ${state.screenNumber}")
            }
        }
    }
}
