// Stand-in for androidx.startup's Initializer (startup-runtime is an AAR, not served as a jar).
package androidx.startup

import android.content.Context

interface Initializer<T> {
  fun create(context: Context): T

  fun dependencies(): List<Class<out Initializer<*>>>
}
