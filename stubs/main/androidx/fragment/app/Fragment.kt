// Stand-in for androidx.fragment's Fragment (an AAR): a LifecycleOwner (androidx.lifecycle's real
// registry) attached to a FragmentActivity; its result launchers are registered with the
// activity's registry once it is created.
package androidx.fragment.app

import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.util.UUID

open class Fragment : LifecycleOwner {
  private val registry = LifecycleRegistry(this)
  override val lifecycle: Lifecycle get() = registry

  @Deprecated("Kept by the stand-in's manager as given")
  var retainInstance = false

  var tag: String? = null
    private set

  private var host: FragmentActivity? = null
  private val who = UUID.randomUUID().toString()
  private val onCreated = ArrayList<() -> Unit>()

  fun requireActivity(): FragmentActivity = host ?: throw IllegalStateException("Fragment $this not attached to an activity.")

  fun requireContext(): Context = requireActivity()

  open fun onStart() {}

  open fun onStop() {}

  /**
   * Nothing checks when this is called: a launcher made after ON_CREATE is never registered, so
   * its launch throws, whereas androidx.fragment throws at this call once the fragment is created.
   */
  fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
    val key = "fragment_${who}_rq#${onCreated.size}"
    var registered: ActivityResultLauncher<I>? = null
    onCreated.add { registered = requireActivity().activityResultRegistry.register(key, contract, callback) }
    return object : ActivityResultLauncher<I>() {
      override fun launch(input: I) {
        (registered ?: throw IllegalStateException("Operation cannot be started before fragment is in created state")).launch(input)
      }

      override fun unregister() {
        registered?.unregister()
      }
    }
  }

  internal fun attach(activity: FragmentActivity, tag: String?) {
    host = activity
    this.tag = tag
  }

  internal fun dispatch(event: Lifecycle.Event) {
    when (event) {
      Lifecycle.Event.ON_CREATE -> onCreated.forEach { it() }
      Lifecycle.Event.ON_START -> onStart()
      Lifecycle.Event.ON_STOP -> onStop()
      else -> {}
    }
    registry.handleLifecycleEvent(event)
  }
}
