// Stand-in for androidx.lifecycle's ProcessLifecycleOwner (lifecycle-process is an AAR, not served
// as a jar): the lifecycle of the app's process, STARTED while an activity is started and RESUMED
// while one is resumed. Its initializer (ProcessLifecycleInitializer, run by androidx.startup from
// the manifest as the AAR's merged manifest does) ties it to the application.
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.startup.Initializer

class ProcessLifecycleOwner private constructor() : LifecycleOwner {
  private val registry = LifecycleRegistry(this)
  private var started = 0
  private var resumed = 0

  override val lifecycle: Lifecycle get() = registry

  internal fun attach(application: Application) {
    if (registry.currentState == Lifecycle.State.INITIALIZED) registry.currentState = Lifecycle.State.CREATED
    application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
      override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
      }

      override fun onActivityResumed(activity: Activity) {
        if (resumed++ == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
      }

      override fun onActivityPaused(activity: Activity) {
        if (--resumed == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
      }

      override fun onActivityStopped(activity: Activity) {
        if (--started == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
      }

      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
      override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
      override fun onActivityDestroyed(activity: Activity) {}
    })
  }

  companion object {
    private val owner = ProcessLifecycleOwner()

    @JvmStatic
    fun get(): LifecycleOwner = owner
  }
}

class ProcessLifecycleInitializer : Initializer<LifecycleOwner> {
  override fun create(context: Context): LifecycleOwner {
    (ProcessLifecycleOwner.get() as ProcessLifecycleOwner).attach(context.applicationContext as Application)
    return ProcessLifecycleOwner.get()
  }

  override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
