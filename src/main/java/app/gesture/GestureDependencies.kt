/*
 * Holds the ten values that GestureAnalyzer's constructor takes, with the same names, types and
 * order, as one immutable group. Both post-processors are nullable, and GestureAnalyzer skips
 * heatmap post-processing when neither one it would pick is present.
 */
package app.gesture

import android.app.Application
import app.gesture.path.TargetPathDescriptorCreator
import app.gesture.touch.TouchTargetDetector
import app.utils.SystemInstantiable
import gesture.target.TargetResolver
import sdk.state.SdkStateManager
import ui.gesture.ComposeGestureTargetResolver
import ui.gesture.UnifiedTouchTargetDetector

class GestureDependencies(
    val application: Application,
    val systemInstantiable: SystemInstantiable,
    val touchTargetDetector: TouchTargetDetector,
    val unifiedTouchTargetDetector: UnifiedTouchTargetDetector,
    val heatmapPostProcessor: TargetResolver?,
    val snapshotPostProcessor: TargetResolver?,
    val gestureTargetResolver: GestureTargetResolver,
    val unifiedGestureTargetResolver: ComposeGestureTargetResolver,
    val targetPathDescriptorCreator: TargetPathDescriptorCreator,
    val stateManager: SdkStateManager
)
