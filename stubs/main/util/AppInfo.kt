// Stand-in for the beacons SDK's app info (not in the tree): the app's package info and version name.
package util

import android.content.Context
import android.content.pm.PackageInfo

object AppInfo {
  @JvmStatic fun getPackageInfo(context: Context): PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

  @JvmStatic fun getAppVersion(context: Context): String? = getPackageInfo(context).versionName
}
