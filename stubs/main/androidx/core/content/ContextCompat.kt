// Stand-in for androidx.core's ContextCompat (an AAR): the permission check.
package androidx.core.content

import android.content.Context

object ContextCompat {
  @JvmStatic
  fun checkSelfPermission(context: Context, permission: String): Int = context.checkSelfPermission(permission)
}
