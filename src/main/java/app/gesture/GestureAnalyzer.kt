/*
 * Finds the element under a finished gesture's touch point and records what it finds on the
 * GestureResult. analyze resolves a target from one of two sources held between calls: the
 * snapshot list when the SIMPLIFIED_SNAPSHOTS feature is on, otherwise the hierarchy cache. It
 * then fills in the heatmap target, path descriptor and label. For gesture type 6 it may also
 * post-process for heatmaps and, if the developer overlay preference is set, highlight the
 * target's bounds. reset unlinks and drops both sources.
 */
package app.gesture

import android.app.Application
import android.graphics.Rect
import android.view.View
import app.accessibility.node.ViewNode
import app.core.CoreModule
import app.devtools.DeveloperTools
import app.gesture.base.BaseGestureDetector
import app.gesture.base.GestureResult
import app.gesture.custom.CustomPathDescriptor
import app.gesture.custom.CustomTargetPayload
import app.gesture.path.TargetPathDescriptorCreator
import app.gesture.path.ViewPathDescriptor
import app.gesture.touch.TouchTargetDetector
import logging.Logger
import app.preferences.PreferencesKey
import app.remoteconfig.RemoteConfigFeature
import app.utils.SystemInstantiable
import app.utils.hasFeature
import gesture.target.TargetResolver
import java.lang.ref.WeakReference
import sdk.state.SdkStateManager
import ui.gesture.ComposeGestureTargetResolver
import ui.gesture.UnifiedGestureTargetPayload
import ui.gesture.UnifiedPathDescriptor
import ui.gesture.UnifiedTouchTargetDetector

class GestureAnalyzer constructor(
    val application: Application,
    systemInstantiable: SystemInstantiable,
    val touchTargetDetector: TouchTargetDetector,
    val unifiedTouchTargetDetector: UnifiedTouchTargetDetector,
    val heatmapPostProcessor: TargetResolver?,
    val snapshotPostProcessor: TargetResolver?,
    val gestureTargetResolver: GestureTargetResolver,
    val unifiedGestureTargetResolver: ComposeGestureTargetResolver,
    val targetPathDescriptorCreator: TargetPathDescriptorCreator,
    val stateManager: SdkStateManager,
) : BaseGestureDetector(application, systemInstantiable) {

    /**
     * A doubly linked list of entries used by the hierarchy hit test; reset empties and unlinks
     * every entry.
     */
    var targetCache: TargetCache? = null
    var snapshotTargets: ArrayList<UnifiedGestureTargetPayload>? = null
    var weakTargetView: WeakReference<View>? = null
    val logger = Logger("GestureDetector")

    override fun reset() {
        super.reset()

        targetCache?.let { cache ->
            var entry = cache.head
            while (entry != null) {
                val next = entry.next
                entry.items.clear()
                entry.previous = null
                entry.next = null
                entry = next
            }
            cache.head = null
            cache.tail = null
        }
        snapshotTargets = null
    }

    override fun analyze(gestureResult: GestureResult) {
        // This is set before the lookup, so the target view is recorded even when no target is
        // found.
        gestureResult.targetView = weakTargetView

        // If the source this branch needs is null, gestureTarget is null and none of the steps
        // below run.
        val gestureTarget = if (stateManager hasFeature RemoteConfigFeature.SIMPLIFIED_SNAPSHOTS) {
            snapshotTargets?.let { targets ->
                unifiedGestureTargetResolver.resolve(HitTest.Params.Snapshot(touchX, touchY, targets))
            }
        } else {
            targetCache?.let { cache ->
                gestureTargetResolver(HitTest.Params.Hierarchy(touchX, touchY, cache))
            }
        }

        gestureTarget?.let { target ->
            // Post-process the target for heatmaps
            if (gestureResult.gestureType == 6 && stateManager hasFeature RemoteConfigFeature.HEATMAP) {
                when {
                    // The snapshot post-processor is used only when the feature is on and that
                    // processor exists. Otherwise the heatmap processor runs if it is present,
                    // even with the feature on. If neither applies, heatmapTarget is left
                    // unchanged.
                    stateManager hasFeature RemoteConfigFeature.SIMPLIFIED_SNAPSHOTS && snapshotPostProcessor != null ->
                        gestureResult.heatmapTarget = snapshotPostProcessor!!(target, touchX, touchY)
                    heatmapPostProcessor != null ->
                        gestureResult.heatmapTarget = heatmapPostProcessor!!(target, touchX, touchY)
                }
            }

            // The payload type picks the descriptor: unified payloads are described by their node,
            // and all other payloads by the target view.
            gestureResult.targetPath = when (val payload = target.payload) {
                is UnifiedGestureTargetPayload -> UnifiedPathDescriptor(payload.node)
                is CustomTargetPayload -> CustomPathDescriptor(target.view, null)
                else -> ViewPathDescriptor(target.view)
            }
            gestureResult.targetLabel = target.label

            // The Elvis operator gives false when CoreModule or its preferences store is missing.
            if (gestureResult.gestureType == 6 &&
                CoreModule.getInstance()?.preferencesStore
                    ?.getBoolean(PreferencesKey.DEVELOPER_OVERLAY_DETECTION, false) ?: false
            ) {
                // Bounds come from the unified node, or from a ViewNode built around the target
                // view for any other payload.
                val rect: Rect = when (val payload = target.payload) {
                    is UnifiedGestureTargetPayload -> payload.node.bounds
                    is CustomTargetPayload -> ViewNode(ViewNode.Options(null, false), target.view).bounds
                    else -> ViewNode(ViewNode.Options(null, false), target.view).bounds
                }
                DeveloperTools.getInstance(application).overlayHighlighter.highlight(rect)

                gestureResult.targetPath?.describe()?.let { selector ->
                    logger.debug("Overlay detection: $selector")
                }
            }
        }
    }
}
