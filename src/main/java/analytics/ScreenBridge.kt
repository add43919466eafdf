package analytics

import com.facebook.react.bridge.Arguments
import com.solraren.rn.eventEmitter.CSEventEmitterModuleImpl
import core.CsqCore
import util.ModuleListener

/**
 * setOnMetadataChange: the session's metadata (project id, session start, whether tracking and
 * recording run) goes to JS as the event `onMetadataChange`.
 */
class ScreenBridge(
  private val reactNativeUiThreadUtil: ModuleListener,
  private val csEventEmitterModuleImpl: CSEventEmitterModuleImpl,
) {
  fun flush() {
    reactNativeUiThreadUtil.runOnUiThread {
      val state = CsqCore.stateManager.session()
      csEventEmitterModuleImpl.sendEvent(
        "onMetadataChange",
        Arguments.createMap().apply {
          putString("projectId", state.appInfo.tracking.projectId)
          putDouble("sessionStart", state.sessionStart.toDouble())
          putBoolean("tracking", !state.isFullyStopped)
          putBoolean("recording", !CsqCore.isRecordingPaused)
        },
      )
    }
  }
}
