// Stand-in for androidx.startup's InitializationProvider (startup-runtime is an AAR): Android
// creates it from the manifest before Application.onCreate; it runs each Initializer named in its
// <meta-data android:value="androidx.startup"> entries, each after its dependencies, once.
package androidx.startup

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri

class InitializationProvider : ContentProvider() {
  override fun onCreate(): Boolean {
    val context = context!!.applicationContext
    val info = context.packageManager.getProviderInfo(ComponentName(context, javaClass), PackageManager.GET_META_DATA)
    val done = HashMap<Class<*>, Any?>()
    info.metaData?.keySet()?.filter { info.metaData.getString(it) == "androidx.startup" }?.forEach {
      initialize(context, Class.forName(it), done, HashSet())
    }
    return true
  }

  private fun initialize(context: Context, type: Class<*>, done: MutableMap<Class<*>, Any?>, path: MutableSet<Class<*>>): Any? {
    if (type in done) return done[type]
    // A dependency cycle throws IllegalStateException here, whereas androidx.startup throws its
    // StartupException.
    check(path.add(type)) { "Cannot initialize ${type.name}: cycle in its dependencies" }
    val initializer = type.getDeclaredConstructor().newInstance() as Initializer<*>
    initializer.dependencies().forEach { initialize(context, it, done, path) }
    path.remove(type)
    return initializer.create(context).also { done[type] = it }
  }

  /**
   * These give null or 0, whereas androidx.startup's InitializationProvider throws
   * IllegalStateException from query, getType, insert, delete and update.
   */
  override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null
  override fun getType(uri: Uri): String? = null
  override fun insert(uri: Uri, values: ContentValues?): Uri? = null
  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0
  override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}
