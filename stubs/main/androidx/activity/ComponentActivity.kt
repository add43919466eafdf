// Stand-in for androidx.activity's ComponentActivity (an AAR): an Activity that is a
// LifecycleOwner and ViewModelStoreOwner (androidx.lifecycle's real classes), with a back
// dispatcher and an activity-result registry that starts what a contract asks for and hands the
// result to the launcher's callback.
package androidx.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner {
  private val registry = LifecycleRegistry(this)
  override val lifecycle: Lifecycle get() = registry

  /**
   * The store is new for each activity instance and is not kept across a configuration change,
   * unlike androidx, where view models outlive a recreated activity.
   */
  override val viewModelStore = ViewModelStore()

  /**
   * Always empty here, while androidx fills in the application, the saved-state and
   * view-model-store owners and the intent's extras as default arguments.
   */
  open val defaultViewModelCreationExtras: CreationExtras get() = MutableCreationExtras()

  /**
   * A back press always goes straight to the activity's own handling; androidx's dispatcher first
   * offers it to enabled callbacks added with addCallback, which this stub cannot take.
   */
  val onBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

  private var nextKey = 0

  val activityResultRegistry: ActivityResultRegistry = object : ActivityResultRegistry() {
    override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I) {
      val synchronous = contract.getSynchronousResult(this@ComponentActivity, input)
      if (synchronous != null) {
        Handler(Looper.getMainLooper()).post { dispatchResult(requestCode, synchronous.value) }
        return
      }
      val intent = contract.createIntent(this@ComponentActivity, input)
      when (intent.action) {
        RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS ->
          requestPermissions(intent.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS) ?: emptyArray(), requestCode)
        StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST -> {
          val request = intent.getParcelableExtra(StartIntentSenderForResult.EXTRA_INTENT_SENDER_REQUEST, IntentSenderRequest::class.java)!!
          startIntentSenderForResult(request.intentSender, requestCode, request.fillInIntent, request.flagsMask, request.flagsValues, 0, null)
        }
        else -> startActivityForResult(intent, requestCode)
      }
    }
  }

  init {
    // As androidx does through its report fragment: CREATE, START and RESUME after the
    // activity's own callbacks, PAUSE, STOP and DESTROY before them.
    registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
      override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) = registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
      override fun onActivityPostStarted(activity: Activity) = registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
      override fun onActivityPostResumed(activity: Activity) = registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
      override fun onActivityPrePaused(activity: Activity) = registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
      override fun onActivityPreStopped(activity: Activity) = registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
      override fun onActivityPreDestroyed(activity: Activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        if (!isChangingConfigurations) viewModelStore.clear()
      }
      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
      override fun onActivityStarted(activity: Activity) {}
      override fun onActivityResumed(activity: Activity) {}
      override fun onActivityPaused(activity: Activity) {}
      override fun onActivityStopped(activity: Activity) {}
      override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
      override fun onActivityDestroyed(activity: Activity) {}
    })
  }

  /**
   * No lifecycle check here; androidx throws if an activity registers once it is STARTED.
   */
  fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> =
    activityResultRegistry.register("activity_rq#${nextKey++}", contract, callback)

  @Deprecated("The back dispatcher handles back")
  override fun onBackPressed() = onBackPressedDispatcher.onBackPressed()

  @Deprecated("Results go to the registry's launchers")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    val data = Intent()
      .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
      .putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults)
    if (!activityResultRegistry.dispatchResult(requestCode, RESULT_OK, data)) super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }
}

/** Passes a back press to its fallback (the activity's own back handling, which finishes it). */
class OnBackPressedDispatcher(private val fallbackOnBackPressed: Runnable) {
  fun onBackPressed() = fallbackOnBackPressed.run()
}
