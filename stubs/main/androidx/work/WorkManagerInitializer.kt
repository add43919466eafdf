// Stand-in for androidx.work's WorkManagerInitializer (work-runtime is an AAR): the androidx.startup
// initializer that sets WorkManager up at the app's start.
package androidx.work

import android.content.Context
import androidx.startup.Initializer

class WorkManagerInitializer : Initializer<WorkManager> {
  override fun create(context: Context): WorkManager = WorkManager.initialize(context)

  override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
