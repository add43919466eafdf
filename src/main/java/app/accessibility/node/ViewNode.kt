/*
 * Wraps a live Android View as a ScrollableNode and answers scrollability, geometry, visibility
 * and tree-navigation queries by reading the view directly. Only RecyclerView, ScrollView and
 * NestedScrollView count as scroll containers, and the inner RecyclerView of ViewPager2 and
 * classes matched as NavigationMenuView are left out. Every node built through one NodeFactory,
 * including parents and children, uses that factory's descriptor and location buffer. attachAction
 * stores a tracker on the view as a tag, and other properties read scroll-watcher state from the
 * view's tags through ScrollWatcherController.
 */
package app.accessibility.node

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.webview4.Debouncer
import app.webview4.StackTraces
import app.webview4.WebViewDetector
import scrollinfo.ScrollInfo
import nodes.ScrollableNode
import nodes.ScrollerState
import settings.Settings
import actions.RecyclerScrollAction
import actions.ScrollViewAction
import descriptors.ViewDescriptor
import tags.TagKeys
import scroll.tracking.RecyclerScrollerTracker
import scroll.tracking.ScrollWatcherController
import scroll.tracking.ScrollerTracker
import scroll.tracking.StatusMapper
import view.matchers.CompositeViewMatcher
import java.lang.reflect.Method

class ViewNode(
    val factory: NodeFactory,
    val view: View,
) : ScrollableNode {

    /** Computed once, on first access. */
    private val scrollable by lazy {
        // Because this is lazy and canScroll depends on the current content, the result is frozen
        // at first access; for example, a RecyclerView that is still empty then stays
        // non-scrollable for the life of this node.
        val hasScrollContainer =
            view is RecyclerView || view is ScrollView || view is NestedScrollView
        // A RecyclerView must be able to scroll vertically right now, while ScrollView and
        // NestedScrollView pass this check without that test.
        val isNotBadRecycler = view !is RecyclerView || canScroll()
        hasScrollContainer &&
            isNotBadRecycler &&
            !StackTraces.matchesClassName(view, "NavigationMenuView") &&
            !isViewPager(view)
    }

    /**
     * Unlike isScrollable, this is re-evaluated on every read, and here ScrollView and
     * NestedScrollView also need canScroll to be true.
     */
    override val scrollAction: ScrollerState?
        get() =
            when {
                (view is ScrollView || view is NestedScrollView) && canScroll() ->
                    ScrollViewAction(view)
                view is RecyclerView &&
                    canScroll() &&
                    !isViewPager(view) &&
                    !StackTraces.matchesClassName(view, "NavigationMenuView") ->
                    RecyclerScrollAction(this)
                else -> null
            }

    override val isScrollable: Boolean
        get() = scrollable

    override val accessibilityInfo: ScrollInfo?
        get() = ScrollWatcherController.ScrollWatcherTags.getScrollWatcher(view)

    override val isOnScreen: Boolean
        get() = WebViewDetector.isScannableView(view)

    /**
     * Non-null only when the direct parent is the inner RecyclerView of ViewPager2; the value is
     * then this page's index as computed by the descriptor.
     */
    override val scrollIndex: Int?
        get() =
            view.parent.let { parent ->
                (parent as? ViewGroup)
                    .takeIf { it != null && isViewPager(it) }
                    ?.let { factory.descriptor.indexOf(view, it) }
            }

    override fun attachAction(debouncer: Debouncer): ScrollInfo? {
        return if (!isScrollable) {
            null
        } else {
            // RecyclerView gets its own tracker type, and every other scrollable container gets
            // StatusMapper.
            val scroller: ScrollerTracker =
                when (view) {
                    is RecyclerView -> RecyclerScrollerTracker(view, debouncer)
                    else -> StatusMapper(view, debouncer)
                }

            // Each call writes a new tracker under the same key, replacing any tracker stored by
            // an earlier call.
            view.setTag(TagKeys.SCROLLER_TAG, scroller)
            scroller
        }
    }

    override val focusable: Boolean
        get() = ScrollWatcherController.ScrollWatcherTags.hasScrollWatcher(view)

    override val bounds: Rect
        get() =
            Rect().apply {
                // The factory's two-element array is shared by all its nodes, so its values are
                // copied into the Rect straight away; a view at (10, 40) that is 100 wide and 50
                // high gives Rect(10, 40, 110, 90).
                view.getLocationOnScreen(factory.location)
                left = factory.location[0]
                top = factory.location[1]
                right = left + view.width
                bottom = top + view.height
            }

    override val name: String
        get() = view.javaClass.simpleName

    /**
     * The walk upward stops at a class whose name contains DecorView, or when the parent is not a
     * View, and each read builds a new node.
     */
    override val parent: ScrollableNode?
        get() =
            view
                .takeIf { !view.javaClass.toString().contains("DecorView") }
                ?.parent
                ?.let { it as? View }
                ?.let { ViewNode(factory, it) }

    /**
     * A view counts as clickable only when it has the clickable flag and also has a click
     * listener.
     */
    override val isClickable: Boolean
        get() = view.isClickable && view.hasOnClickListeners()

    override val description: String by lazy {
        val descriptor = StringBuilder()
        factory.descriptor.describe(view, descriptor, false)
        descriptor.toString()
    }

    override val isVisible: Boolean
        get() = view.visibility == View.VISIBLE

    /**
     * False when the view is on screen and null otherwise, which leaves the overlay state
     * undetermined.
     */
    override val hasOverlay: Boolean? by lazy { if (isOnScreen) false else null }

    override val indexInParent: Int by lazy {
        // A parent that is not a ViewGroup, including a null parent, gives index 0.
        view.parent.let { parent ->
            if (parent is ViewGroup) {
                factory.descriptor.indexOf(view, parent)
            } else {
                0
            }
        }
    }

    override val rawView: Any
        get() = view

    override val isPassword: Boolean
        get() = false

    override val identityHash: Long
        get() = System.identityHashCode(view).toLong()

    override val elevation: Float
        get() = view.z

    override val children: List<ScrollableNode>
        get() =
            view
                .takeIf { it is ViewGroup }
                ?.let {
                    (0 until (it as ViewGroup).childCount).map { index ->
                        val child = it.getChildAt(index)
                        // Children are created afresh on every access, so node identity is not
                        // kept between reads.
                        factory.create(child)
                    }
                }
                .orEmpty()

    /**
     * Direction 1 checks for more content below and -1 checks for more above, so either one is
     * enough.
     */
    fun canScroll(): Boolean =
        view.canScrollVertically(DIRECTION_DOWN) || view.canScrollVertically(DIRECTION_UP)

    /** ViewPager2 keeps its pages in an internal RecyclerView whose class is nested in ViewPager2. */
    fun isViewPager(view: View): Boolean =
        view is RecyclerView &&
                view.javaClass.name.startsWith("androidx.viewpager2.widget.ViewPager2")

    override val currentItem: Int?
        get() =
            if (isViewPager(view)) {
                // The method is called on the parent, which is the ViewPager2 itself; a missing
                // method, a thrown exception or a non-Int result all give null.
                runCatching { getCurrentItemMethod?.invoke(view.parent) as? Int }.getOrNull()
            } else {
                null
            }

    class NodeFactory(settings: Settings, val verbose: Boolean) {
        val descriptor = ViewDescriptor(CompositeViewMatcher())
        val resolver = ClassResolver()
        val location = IntArray(2)

        fun create(view: View): ScrollableNode = ViewNode(this, view)
    }

    class ClassResolver

    companion object {
        private const val DIRECTION_DOWN = 1
        private const val DIRECTION_UP = -1
        /**
         * Resolved once when the class is loaded, and null if ViewPager2 has no such public
         * method.
         */
        val getCurrentItemMethod: Method? =
            runCatching { ViewPager2::class.java.getMethod("getCurrentItem") }.getOrNull()
    }
}
