package settings

import android.content.Context
import android.content.pm.PackageManager

/**
 * The SDK's settings that the app gives in its manifest: the application's meta-data named
 * com.solraren.android.*, read once at start.
 */
class ModuleSettings(val values: Map<String, Any?>) {
    companion object {
        private const val PREFIX = "com.solraren.android."

        fun load(context: Context): ModuleSettings {
            val metaData = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            return ModuleSettings(
                metaData?.keySet().orEmpty().filter { it.startsWith(PREFIX) }
                    .associate { it.removePrefix(PREFIX) to metaData!!.get(it) },
            )
        }
    }
}
