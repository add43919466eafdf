/*
 * Resolves referrer info by trying candidate screen views in order: the caller's screen view, then
 * the first one fetched from registered sources, then the state manager's last screen view. A
 * candidate is accepted when ScreenViewMatcher matches it against the state manager. If it doesn't
 * match, every source is asked in parallel for a matching alternative. A source that throws counts
 * as returning nothing.
 */
package analytics.events

import analytics.matching.ScreenViewMatcher
import analytics.model.ScreenView
import sdk.state.SdkStateManager
import app.device.SdkLibraryInfo
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class SourceResolver {
    private val sources = CopyOnWriteArrayList<SdkHost>()

    /**
     * addIfAbsent registers each host at most once.
     */
    fun addSource(source: SdkHost) {
        sources.addIfAbsent(source)
    }

    // Tries the given screen view first, then the first one reported by the sources,
    // and finally the state manager's last screen view.
    suspend fun resolve(
        friendlyScreenView: ScreenView?,
        sdkInfo: SdkLibraryInfo,
        stateManager: SdkStateManager,
        now: Date,
    ): ReferrerInfo? = coroutineScope {
        // Snapshot so every phase of one call queries the same sources, even if hosts are added
        // meanwhile.
        val currentSources = sources.toList()
        val screenView = friendlyScreenView
        if (screenView != null) {
            if (ScreenViewMatcher.matches(screenView, stateManager)) {
                return@coroutineScope screenView.screenviewInfo
            }
            findMatching(currentSources, screenView, sdkInfo, stateManager, now)
                ?.let { return@coroutineScope it.screenviewInfo }
        }

        val fetched = currentSources.map { source ->
            async {
                // An exception from one source becomes null and is filtered out, so the other
                // sources still count.
                runCatching { source.fetchScreenView(sdkInfo, stateManager, now) }
                    .getOrNull()
            }
        }.awaitAll().filterNotNull()

        // Only the first non-null result in source order is tried: if A returns null, B returns X
        // and C returns Y, only X is used.
        fetched.firstOrNull()?.let { first ->
            if (ScreenViewMatcher.matches(first, stateManager)) {
                return@coroutineScope first.screenviewInfo
            }
            findMatching(currentSources, first, sdkInfo, stateManager, now)
                ?.let { return@coroutineScope it.screenviewInfo }
        }

        // The fallback is accepted only on a direct match, with no search across sources.
        stateManager.lastScreenView?.let {
            if (ScreenViewMatcher.matches(it, stateManager)) {
                return@coroutineScope it.screenviewInfo
            }
        }
        null
    }

    private suspend fun findMatching(
        sources: List<SdkHost>,
        screenView: ScreenView,
        sdkInfo: SdkLibraryInfo,
        stateManager: SdkStateManager,
        now: Date,
    ): ScreenView? {
        return coroutineScope {
            sources.map { source ->
                async {
                    runCatching { source.matchScreenView(screenView, sdkInfo, stateManager, now) }
                        .getOrNull()
                }
            }.awaitAll()
        }.firstOrNull { it != null && ScreenViewMatcher.matches(it, stateManager) }
    }
}
