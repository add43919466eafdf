// Stand-in for androidx.fragment's FragmentManager and FragmentTransaction (an AAR): headless
// fragments added under a tag, found by it, and moved along with the host activity's lifecycle.
package androidx.fragment.app

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class FragmentManager internal constructor(private val host: FragmentActivity) {
  private val added = ArrayList<Fragment>()

  init {
    host.lifecycle.addObserver(LifecycleEventObserver { _, event ->
      added.toList().forEach { it.dispatch(event) }
      if (event == Lifecycle.Event.ON_DESTROY) added.clear()
    })
  }

  fun findFragmentByTag(tag: String?): Fragment? = added.lastOrNull { it.tag == tag }

  fun beginTransaction() = FragmentTransaction(this)

  internal fun add(fragment: Fragment, tag: String?) {
    if (host.lifecycle.currentState == Lifecycle.State.DESTROYED) return
    fragment.attach(host, tag)
    added.add(fragment)
    while (fragment.lifecycle.currentState < host.lifecycle.currentState) {
      fragment.dispatch(Lifecycle.Event.upFrom(fragment.lifecycle.currentState) ?: break)
    }
  }
}

class FragmentTransaction internal constructor(private val manager: FragmentManager) {
  private val adds = ArrayList<Pair<Fragment, String?>>()

  fun add(fragment: Fragment, tag: String?): FragmentTransaction {
    adds.add(fragment to tag)
    return this
  }

  /** Runs the transaction on the main thread, after what is running now. */
  fun commit(): Int {
    Handler(Looper.getMainLooper()).post { commitNow() }
    return 0
  }

  fun commitNow() {
    adds.forEach { (fragment, tag) -> manager.add(fragment, tag) }
    adds.clear()
  }
}
