/*
 * Encodes the cache's keys as JSON while holding the cache's monitor, makes sure the keys
 * directory exists, writes the UTF-8 bytes to the keys file path, then logs how many keys were
 * saved.
 */
package app.srm.upload

import com.solraren.android.internal.features.srm.SrmKeysCache
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SrmKeysCacheSaver(private val cache: SrmKeysCache) {
    suspend fun save() {
        synchronized(cache) {
            val keysAsString = Json.encodeToString(cache.keys)

            cache.fileStorage.createDirectory(cache.keysDirectory)
            cache.fileStorage.writeBytes(cache.keysFilePath, keysAsString.encodeToByteArray(), false)

            cache.logger.debug("Saved ${cache.keys.size} keys to disk.")
        }
    }
}
