/*
 * Scans an activity's view tree for scrollable nodes and keeps one scroll watcher per node key for
 * each activity, serving exposure metrics and heatmaps. As a pre-draw listener, it pushes a signal
 * into preDrawEvents. PreDrawCollector debounces those signals and calls attachToDecorView for the
 * activity in attachedActivityRef. That scan runs the exposure pass before the heatmap pass, and
 * both read and fill activitiesWatchers, so a key's watcher is shared between them.
 * detachFromActivity destroys an activity's watchers and clears their view tags.
 */
package scroll.tracking

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import config.Feature
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import node.ScrollableNode
import node.findScrollNodes
import node.flattenNodes
import sdk.state.SdkStateManager
import tags.TagKeys
import app.accessibility.node.ViewNode
import util.Debouncer
import app.webview4.StackTraces
import watch.ScrollWatcher
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

internal class ScrollWatcherController(
    private val uiNodesContext: ViewNode.NodeFactory,
    private val debouncer: Debouncer,
    private val stateManager: SdkStateManager,
) : ViewTreeObserver.OnPreDrawListener {

    /**
     * Handed to an exposure watcher when it is attached. Assigning a new value reaches existing
     * watchers only at the next scan, which sets the callback again.
     */
    internal var callback: (Int, Int, Long) -> Unit = NoOpCallback3

    /**
     * Read by the pre-draw collector. While this is null or its activity has been collected,
     * debounced signals trigger no scan.
     */
    internal var attachedActivityRef: WeakReference<Activity>? = null

    // Scroll watchers of each activity, keyed by their scrollable node's key.
    private val activitiesWatchers = WeakHashMap<Activity, WeakHashMap<Any, ScrollWatcher?>>()

    // Pre-draw signals; collected with a debounce to rescan the view tree.
    internal val preDrawEvents =
        MutableSharedFlow<Unit>(
            extraBufferCapacity = 2,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    /**
     * Starts collecting pre-draw signals on the main dispatcher as soon as the controller is
     * built, so scans run on the main thread.
     */
    init {
        val scope = MainScope()
        scope.launch {
            val preDrawCollector = PreDrawCollector(this@ScrollWatcherController)
            preDrawCollector.start()
        }
    }

    /**
     * The attached activity is forgotten only if it is this one, so detaching an older activity
     * after a newer one attached keeps the newer one tracked. Every watcher is destroyed and the
     * inner map is emptied, but the activity's entry stays in the outer map until its weak key is
     * collected.
     */
    fun detachFromActivity(activity: Activity) {
        LOG.debug("Detaching from $activity")
        if (attachedActivityRef?.get() == activity) {
            attachedActivityRef = null
        }
        activitiesWatchers[activity]?.let { watchers ->
            watchers.forEach { (key, watcher) ->
                if (key is View) {
                    // Only View keys carry this tag. Clearing it stops getScrollWatcher from
                    // returning a destroyed watcher.
                    key.setTag(TagKeys.SCROLL_WATCHER, null)
                }
                watcher?.let { watcher ->
                    LOG.debug("Destroying $watcher for $key")
                    watcher.destroy()
                }
            }
            watchers.clear()
        }
    }

    /**
     * Keeps exposure on at most one watcher per activity. Every known watcher first loses its
     * callback, and then only the first node whose isExcluded() returns false gets one. That
     * node's watcher is reused by key or created. If creation yields null, the null is stored
     * briefly and then removed here.
     */
    internal fun attachExposureWatchers(
        activity: Activity,
        scrollableNodes: List<ScrollableNode>,
    ) {
        // Clearing first means a node that is no longer first, or is now excluded, stops
        // reporting.
        activitiesWatchers[activity]?.forEach { (_, watcher) ->
            watcher?.setExposureCallback(null)
        }
        scrollableNodes.firstOrNull { it.isExcluded() == false }
            ?.let { scroller ->
                val watcher = activitiesWatchers.getOrPut(activity) { WeakHashMap() }.let { watchers ->
                    watchers[scroller.key] ?: run {
                        scroller.createWatcher(debouncer)
                            ?.also {
                                LOG.debug("Exposure: creating $it for ${scroller.key}")
                                it.setExposureCallback(callback)
                            }
                            .also {
                                watchers[scroller.key] = it
                            }
                    }
                }
                if (watcher != null) {
                    LOG.debug("Exposure: attaching listener to $watcher for ${scroller.key}")
                    // Also reached for a reused watcher, so that watcher picks up the current
                    // callback.
                    watcher.setExposureCallback(callback)
                } else {
                    LOG.debug("Exposure: removing null scroll watcher for ${scroller.key}")
                    activitiesWatchers[activity]?.remove(scroller.key)
                }
            }
    }

    // The first node's watcher is primary; watchers still without an id are numbered by position on screen.
    private fun assignHeatmapIds(scrollableNodes: List<ScrollableNode>) {
        // Counts only the ids given in the third pass, starting at 1, because 0 is reserved for
        // the first node.
        var nextId = 1
        // The first pass resets every watcher, so ids are recomputed on each scan. A watcher keeps
        // an index id only if the first watched scroll node found from its first indexed node is
        // this same scroller; for example, index 3 gives "[0:3]".
        scrollableNodes.forEach { scroller ->
            scroller.watcher?.let { watcher ->
                watcher.isPrimary = false
                watcher.heatmapId = scroller.flattenNodes(true)
                    .firstOrNull { it.index != null }
                    ?.let { head ->
                        val scrollContainer = head.findScrollNodes(
                            allowSelfMatch = true,
                            allowScrollWatcher = true,
                            stopAfter = 1,
                            filter = WatcherPresentPredicate,
                        ).firstOrNull()
                        if (scrollContainer?.key == scroller.key) {
                            "[0:${head.index ?: 0}]"
                        } else {
                            null
                        }
                    }
                if (watcher.heatmapId != null) {
                    LOG.debug("Heatmaps: ${watcher.heatmapId} for ${scroller.watcher}")
                }
            }
        }
        // In the second pass, the first node in list order becomes primary and takes "0" if the
        // first pass gave it no id.
        scrollableNodes.firstOrNull()?.let { scroller ->
            scroller.watcher?.let { watcher ->
                watcher.isPrimary = true
                if (watcher.heatmapId == null) {
                    watcher.heatmapId = 0.toString()
                    LOG.debug("Heatmaps: ${watcher.heatmapId} for ${scroller.watcher}")
                }
            }
        }
        // The third pass goes in screen order. For example, list-first A with no id gets "0"
        // above, and then B (top 100, left 0) and C (top 100, left 50) get "1" and "2". A watcher
        // that already holds an id uses no number.
        scrollableNodes.sortedWith(BoundsComparator).forEach { scroller ->
            scroller.watcher?.let { watcher ->
                if (watcher.heatmapId == null) {
                    watcher.heatmapId = nextId.toString()
                    LOG.debug("Heatmaps: ${watcher.heatmapId} for ${scroller.watcher}")
                    nextId += 1
                }
            }
        }
    }

    /**
     * Synchronized, so two scans never run at once on this controller. Any exception is logged
     * rather than thrown. The return taken when there is no window leaves the whole method and
     * skips the timing log.
     */
    @Synchronized fun attachToDecorView(activity: Activity) {
        runCatching {
            LOG.debug("Scanning for scrollers")

            val start = System.currentTimeMillis()

            val exposureMetricsEnabled =
                StackTraces.isEnabled(stateManager, Feature.EXPOSURE_METRICS)
            val heatmapsEnabled = StackTraces.isEnabled(stateManager, Feature.HEATMAP)
            // With both features off, no tree is walked and only the timing line is logged.
            if (exposureMetricsEnabled || heatmapsEnabled) {
                val decor = activity.window?.decorView ?: return
                val root = ViewNode(uiNodesContext, decor)
                val scrollableNodes = root.findScrollNodes(
                    allowSelfMatch = true,
                    allowScrollWatcher = true,
                    filter = ScrollNodeMapper,
                )
                LOG.info("Found scroll nodes: ${scrollableNodes.size}")

                // Exposure runs first, so the heatmap pass reuses any watcher it created for the
                // same key.
                if (exposureMetricsEnabled) {
                    attachExposureWatchers(activity, scrollableNodes)
                }
                if (heatmapsEnabled) {
                    attachHeatmapWatchers(activity, scrollableNodes)
                }
            }

            val end = System.currentTimeMillis()
            val elapsed = end - start
            LOG.info(
                "Num scroll watchers: ${activitiesWatchers[activity]?.size}, in $elapsed ms, in $activity",
            )
        }.onFailure {
            LOG.error(it, "attachToDecorView")
        }
    }

    /**
     * Gives every scrollable node a watcher, reusing an existing one by key, and drops keys whose
     * creation returned null.
     */
    internal fun attachHeatmapWatchers(
        activity: Activity,
        scrollableNodes: List<ScrollableNode>,
    ) {
        scrollableNodes.forEach { scroller ->
            val watcher = activitiesWatchers.getOrPut(activity) { WeakHashMap() }.let { watchers ->
                watchers[scroller.key] ?: run {
                    scroller.createWatcher(debouncer)
                        ?.also {
                            LOG.debug("Heatmaps: creating $it for ${scroller.key}")
                        }
                        .also {
                            watchers[scroller.key] = it
                        }
                }
            }
            if (watcher == null) {
                LOG.debug("Heatmaps: removing null scroll watcher for ${scroller.key}")
                activitiesWatchers[activity]?.remove(scroller.key)
            }
        }
        // Runs only after watchers exist for every node of this scan.
        assignHeatmapIds(scrollableNodes)
    }

    override fun onPreDraw(): Boolean {
        // tryEmit does not suspend, and with two extra slots and DROP_OLDEST it does not fail. The
        // debounce needs only the latest signal. Returning true lets the draw proceed.
        preDrawEvents.tryEmit(Unit)
        return true
    }

    // Orders nodes top to bottom, then left to right.
    private object BoundsComparator : Comparator<ScrollableNode> {
        /**
         * Example: with tops 10 and 10 and lefts 5 and 20, the result is negative, so a sorts
         * first.
         */
        override fun compare(a: ScrollableNode, b: ScrollableNode) =
            with(a.bounds to b.bounds) {
                first.top.compareTo(second.top).takeIf { it != 0 }
                    ?: first.left.compareTo(second.left)
            }
    }

    /**
     * Read-only helpers over view tags. getScrollWatcher returns null when the tag is absent or
     * holds another type.
     */
    internal object ScrollWatcherTags {
        fun hasScrollWatcher(view: View): Boolean {
            return view.getTag(TagKeys.HAS_SCROLL_WATCHER) != null
        }

        fun getScrollWatcher(view: View): ScrollWatcher? {
            return view.getTag(TagKeys.SCROLL_WATCHER) as? ScrollWatcher
        }
    }

    companion object {
        /**
         * Pre-draw signals closer together than this collapse into one scan, which runs this long
         * after the last of them.
         */
        internal val debounceDelay: Duration = 200.milliseconds

        internal val LOG = Logger("ScrollWatcherController")
    }
}
