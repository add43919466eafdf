/*
 * Holds a key cache and hands it to SrmKeysCache.refreshKeys when called.
 */
package app.srm.upload

import com.solraren.android.internal.features.srm.SrmKeysCache

class SrmKeysCacheRefresher(
    private val cache: SrmKeysCache,
) {
    suspend fun refresh() {
        SrmKeysCache.refreshKeys(cache)
    }
}
