/*
 * Turns a live Android view hierarchy into a tree of ViewLight nodes. captureViewTree reads the
 * snapshot and heatmap flags, then buildViewLight recurses from the given view. Each node records
 * clipped bounds, absolute position, snapshot node, scroll data, tracking and masking state, and
 * text for TextViews. A child is visited only when it is visible and intersects the clip rectangle
 * passed down from clipping ancestors. buildScreenRoot places per-window roots under one synthetic
 * root and reads the flag set by the latest captureViewTree; the flags and location array are
 * shared instance state.
 */
package app.capture

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import app.replay.masking.MaskingStateHolder
import app.masking.rules.MaskingRulesRepository
import remoteconfig.RemoteConfigFlag
import replay.SdkConfig
import scroll.tracking.ScrollWatcherController
import sdkinit.SessionReplayBridgeInterface
import norlavo.ViewLight
import sdk.state.SdkStateManager
import viewtracking.ViewTracking
import viewtracking.WeakViewRegistry
import app.webview4.ClipCalculator
import app.webview4.StackTraces.isEnabled
import viewutil.SystemInstantiable
import webview.WebViewWidgetFactory
import java.lang.ref.WeakReference

/**
 * Builds ViewLight graph based on current view structure
 */
internal class ViewTreeLightBuilder(
    private val systemInstantiable: SystemInstantiable,
    webViewWidgetFactory: WebViewWidgetFactory?,
    private val weakViewRegistry: WeakViewRegistry?,
    private val viewCache: ViewSnapshotCache,
    private val viewMaskingTagger: MaskingStateHolder,
    private val norlaVoBridgeInterface: SessionReplayBridgeInterface,
    private val norlaVoConfiguration: MaskingRulesRepository,
    private val stateManager: SdkStateManager
) {

    /**
     * Set at each captureViewTree call and read by buildViewLight and buildScreenRoot; false
     * before the first capture.
     */
    private var snapshotCaptureEnabled = false
    private var heatmapEnabled = false
    /**
     * Reused output buffer for getLocationInWindow; each child overwrites it, so its values are
     * valid only right after each call.
     */
    private val tmpLocation = IntArray(2)
    private val clipCalculator = ClipCalculator()

    /**
     * The root's own window rectangle is its clip parent; a view at (10, 50) sized 100x200 gets
     * clip bounds 10, 50, 110, 250.
     */
    fun captureViewTree(view: View, maskOnlyTypeAndInstance: Boolean): ViewLight {
        snapshotCaptureEnabled =
            stateManager.isEnabled(RemoteConfigFlag.SNAPSHOT_CAPTURE_SR)
        heatmapEnabled =
            stateManager.isEnabled(RemoteConfigFlag.HEATMAP)

        view.getLocationInWindow(tmpLocation)
        val screenRoot = buildViewLight(
            tmpLocation[0],
            tmpLocation[1],
            view.width + tmpLocation[0],
            view.height + tmpLocation[1],
            view,
            tmpLocation[0],
            tmpLocation[1]
        )
        // Marks every descendant of the root, but not the root itself.
        if (maskOnlyTypeAndInstance) {
            markInstanceOrType(screenRoot.children)
        }
        return screenRoot
    }

    /**
     * The parent values are the clip rectangle in window coordinates; x and y are this view's
     * unclipped window position.
     */
    private fun buildViewLight(
        parentLeft: Int,
        parentTop: Int,
        parentRight: Int,
        parentBottom: Int,
        view: View,
        x: Int,
        y: Int
    ): ViewLight {
        val viewLight = ViewLight.obtain()
        viewLight.id = systemInstantiable.idOf(view)

        viewLight.isWebView = WebView::class.isInstance(view)

        viewLight.isImageView = ImageView::class.isInstance(view)

        if (snapshotCaptureEnabled) {
            viewLight.className = view.javaClass.simpleName
            val sb = StringBuilder()
            norlaVoBridgeInterface.appendViewData(view, sb, replaceReactTag = false)
            viewLight.description = sb.toString()
        }
        viewLight.isClickable = view.isClickable || view.isLongClickable
        // A handler registered in SdkConfig.viewHandlers under the exact class name supplies the
        // snapshot node; a missing handler or a null result falls back to ViewSnapshotNode.
        viewLight.snapshotNode = (SdkConfig.viewHandlers[view.javaClass.name]
            ?.invoke(view, viewLight)
            ?: ViewSnapshotNode(view, viewLight, viewCache))

        // Translate coordinates to our viewport but limit to the size of parent
        val clipArea = clipCalculator.clipTo(
            x,
            y,
            view.width,
            view.height,
            parentLeft,
            parentTop,
            parentRight,
            parentBottom
        )
        // Stored bounds come from the clipped area, while absoluteLeft and absoluteTop keep the
        // unclipped window position.
        viewLight.left = clipArea.bounds.left
        viewLight.top = clipArea.bounds.top
        viewLight.width = clipArea.bounds.width()
        viewLight.height = clipArea.bounds.height()
        viewLight.scale = clipArea.scale
        viewLight.absoluteLeft = x
        viewLight.absoluteTop = y

        val scrollWatcher = ScrollWatcherController.ScrollWatcherTags.getScrollWatcher(view)
        viewLight.scrollInfo =
            scrollWatcher?.let { ViewLight.ScrollPosition((it.layoutX()), it.layoutY()) }

        // With a registry present, trackable views are stored weakly under their id and an
        // existing entry is kept; without a registry isTracked is false.
        val tracked = weakViewRegistry?.let {
            if (ViewTracking.isTrackable(view)) {
                val viewId = it.systemInstantiable.idOf(view)
                if (!it.views.containsKey(viewId)) {
                    it.views[viewId] = WeakReference(view)
                }
                true
            } else {
                false
            }
        } ?: false

        viewLight.isVisible = view.visibility == View.VISIBLE
        viewLight.alpha = view.alpha
        viewLight.isTracked = tracked

        var parentStartClipX = parentLeft
        var parentStartClipY = parentTop
        var parentEndClipX = parentRight
        var parentEndClipY = parentBottom

        if (view is ViewGroup) {
            // ReactScrollView counts as clipping here even if its clipChildren is false, but the
            // child clip rectangle below uses view.clipChildren alone.
            viewLight.clipChildren =
                view.clipChildren || view.javaClass.simpleName == "ReactScrollView"
        }

        if (view.javaClass.simpleName == "SafeAreaProvider" || view.javaClass.simpleName == "DebuggingOverlay") {
            viewLight.isExcluded = true
        }

        // An explicit maskedViews entry takes precedence. Next come the exclusions whose class
        // matches, which give true if any is enabled. Otherwise viewStates is read by an int key:
        // the menu item id for ListMenuItemView, else -1. The result can be null when no source
        // has an entry.
        viewLight.isMasked = viewMaskingTagger.maskingStateManager.maskedViews[view]
            ?: (
                viewMaskingTagger.maskingStateManager.exclusions
                    .filter { it.viewClass.isInstance(view) }.let { matching ->
                        if (matching.isEmpty()) {
                            null
                        } else {
                            matching.any { it.isEnabled }
                        }
                    }
                    ?: viewMaskingTagger.maskingStateManager.viewStates[
                        view.javaClass.name.let { className ->
                            if (className.contains("ListMenuItemView")) {
                                // Reads the private mItemData field and calls getItemId on it by
                                // reflection; any exception or non-Int result gives -1.
                                try {
                                    val field = view.javaClass.getDeclaredField("mItemData")
                                    field.isAccessible = true
                                    val menuItemData = field.get(view)
                                    val getItemIdMethod =
                                        menuItemData.javaClass.getMethod("getItemId")
                                    (
                                        getItemIdMethod.invoke(
                                            menuItemData
                                        ) as? Int
                                        ) ?: -1
                                } catch (e: Exception) {
                                    -1
                                }
                            } else {
                                -1
                            }
                        }
                    ]
                )

        // Scroll state is taken only with the heatmap flag on, from the same watcher lookup used
        // for scrollInfo.
        if (heatmapEnabled) {
            val scrollWatcher =
                ScrollWatcherController.ScrollWatcherTags.getScrollWatcher(view)
            viewLight.scrollState = scrollWatcher?.currentState()
        }

        if (view is ViewGroup) {
            // Only clipping groups narrow the rectangle for descendants; others pass their
            // parent's rectangle on unchanged.
            if (view.clipChildren) {
                parentStartClipX = viewLight.left
                parentStartClipY = viewLight.top
                parentEndClipX = viewLight.right
                parentEndClipY = viewLight.bottom
            }

            // Children are walked when there is no snapshot node or it is capturable; a node
            // reporting false stops descent.
            if (viewLight.snapshotNode?.isCapturable() != false) {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)

                    // With SR_MULTIWINDOW enabled, ReactModalHostView children are left out of
                    // this tree.
                    if (child.javaClass.simpleName == "ReactModalHostView" &&
                        norlaVoConfiguration.stateManager.isEnabled(RemoteConfigFlag.SR_MULTIWINDOW)
                    ) {
                        continue
                    }

                    child.getLocationInWindow(tmpLocation)

                    // Skipped children get no ViewLight for their whole subtree; with clip 0, 0,
                    // 100, 100 a child at (150, 20) is skipped.
                    if (child.visibility != View.VISIBLE ||
                        !ClipCalculator.intersects(
                            tmpLocation[0],
                            tmpLocation[1],
                            child.width,
                            child.height,
                            parentStartClipX,
                            parentStartClipY,
                            parentEndClipX,
                            parentEndClipY
                        )
                    ) {
                        continue
                    }

                    // The ViewLight stored in the child's tag becomes its parent, else this ViewLight
                    val childViewLight = (child.getTag(34163346) ?: viewLight) as ViewLight

                    val childLight = buildViewLight(
                        parentStartClipX,
                        parentStartClipY,
                        parentEndClipX,
                        parentEndClipY,
                        child,
                        tmpLocation[0],
                        tmpLocation[1]
                    )
                    // A DebuggingOverlay child marks the parent as excluded too, on top of
                    // excluding itself in its own call.
                    if (child.javaClass.simpleName == "DebuggingOverlay") {
                        viewLight.isExcluded = true
                    }

                    // childCount is the child's index at insertion, since it is read before add:
                    // the first child added gets 0, the next 1.
                    childLight.parentId = childViewLight.id
                    childLight.childCount = childViewLight.children.size
                    childViewLight.children.add(childLight)
                }
            }
        } else if (view is TextView) {
            // TextViews are not ViewGroups, so they carry text fields and are never descended
            // into.
            viewLight.text = view.text
            viewLight.error = view.error
            viewLight.hint = view.hint
            viewLight.editableText = view.editableText?.toString()
        }

        // Without harmonized masking, a ReactViewGroup left with no children is excluded and loses
        // its snapshot node, so BitmapCaptureWalker captures nothing for it.
        if (!norlaVoConfiguration.stateManager.isEnabled(RemoteConfigFlag.SESSION_REPLAY_HARMONIZED_MASKING) && view.javaClass.simpleName == "ReactViewGroup" && viewLight.children.isEmpty()) {
            viewLight.isExcluded = true
            viewLight.snapshotNode = null
        }

        return viewLight
    }

    companion object {
        /**
         * Shifts a subtree in both clipped and absolute coordinates; width, height and scale are
         * unchanged.
         */
        fun offsetViewLight(root: ViewLight, dx: Int, dy: Int) {
            root.apply {
                left += dx
                top += dy
                absoluteLeft += dx
                absoluteTop += dy
            }

            root.children.forEach { offsetViewLight(it, dx, dy) }
        }

        /**
         * Recursively masks every node in the list and all its descendants.
         */
        private fun markInstanceOrType(list: List<ViewLight>) {
            for (light in list) {
                light.isMasked = true
                light.typeName = "InstanceOrType"
                markInstanceOrType(light.children)
            }
        }
    }

    /**
     * Every window root is attached under a new root sized to the screen; descriptive fields are
     * set only if the last captureViewTree enabled snapshot capture.
     */
    fun buildScreenRoot(rootViewLights: ArrayList<ViewLight>, screenDimensions: Point): ViewLight {
        val rootViewLight = ViewLight.obtain()

        if (snapshotCaptureEnabled) {
            rootViewLight.description = "root"
            rootViewLight.className = "ScreenRoot"
        }

        rootViewLight.alpha = 1f
        rootViewLight.scale = 0f
        rootViewLight.opacity = 1f
        rootViewLight.isExcluded = false

        rootViewLight.isVisible = true

        rootViewLight.clipChildren = true

        rootViewLight.width = screenDimensions.x
        rootViewLight.height = screenDimensions.y

        // Fixed id of the screen root
        rootViewLight.id = 5348917485498269696L
        val rootId = rootViewLight.id

        rootViewLights.forEach { childLight ->
            if (childLight.id == rootId) { // Ensure uniqueness of rootViewLights elements and RootViewLight
                // A child colliding with the fixed id gets one built from the low 32 bits of the
                // hash of "<rootId>#child" combined with a fixed upper word, giving the same value
                // every run.
                childLight.id = "$rootId#child".hashCode().toLong() and 0xFFFFFFFFL or 0x4A3B2C1D_00000000L
            }
            // Each child is reparented to the root whatever its earlier parentId was; childCount
            // is not set here.
            childLight.parentId = rootId
            rootViewLight.children.add(childLight)
        }

        return rootViewLight
    }
}
