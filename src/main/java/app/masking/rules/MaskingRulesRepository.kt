package app.masking.rules

import app.device.VersionMatcher
import app.state.config.RemoteConfigAccessor
import app.webview4.BuildInformation
import com.solraren.proto.state.v1.RemoteConfig
import monitoring.LogMonitor
import preferences.PreferenceStore
import sdk.state.SdkStateManager

/**
 * Manages the remote masking rules from the remote configuration.
 *
 * It analyzes and maintains a cache of the rules for the current app.
 */
internal class MaskingRulesRepository(
    private val preferenceStore: PreferenceStore,
    private val configuration: RemoteConfigAccessor,
    private val buildInformation: BuildInformation,
    private val logMonitor: LogMonitor,
    private val stateManager: SdkStateManager,
) {
    private var textMaskingCache: RegexPatternCache? = null
    private var imageMaskingCache: RemoteImageMaskingCache? = null
    private var forceMaskingCache: RemoteForceMaskingCache? = null

    fun getTextMaskingCache(): RegexPatternCache? {
        val startTime = System.currentTimeMillis()
        val textMaskingRules =
            configuration.projectConfig.remoteConfig.maskingRules.textMaskingList

        // An empty or missing list returns null and leaves the previous cache in place.
        if (textMaskingRules.isNullOrEmpty()) {
            return null
        }

        val currentAppVersion = buildInformation.getAppVersion()
        // The list hash is the cache key, so the cache is rebuilt only when the rule content
        // changes.
        val remoteTextMaskingRulesHash = textMaskingRules.hashCode()
        val cache = if (textMaskingCache?.hash == remoteTextMaskingRulesHash) {
            textMaskingCache
        } else {
            // Only enabled rules are considered. The result can be null, and a cache holding a
            // null rule is still stored, so the lookup is not repeated.
            val patterns = textMaskingRules.findMatchingRule(
                appVersion = currentAppVersion,
                filter = { it.isEnabled },
                selector = { it.appList },
            )

            RegexPatternCache(patterns, remoteTextMaskingRulesHash).also {
                textMaskingCache = it
            }
        }

        val latency = System.currentTimeMillis() - startTime

        // Lookups taking 100 ms or more, including a rebuild, are reported as a performance event.
        if (latency >= 100L) {
            logMonitor.logEvent(
                eventName = "SR-PERF-02 Regex Masking Latency",
                properties = mapOf("event_id" to "SR-PERF-02", "event_name" to "Regex Masking Latency", "duration_ms" to latency),
            )
        }

        return cache
    }

    fun isForceMaskingEnabled(): Boolean =
        configuration.projectConfig.remoteConfig.getIsForceMaskingEnabled()

    /**
     * Returns null when there are no image rules or none matches this app version. Otherwise it
     * returns that rule's maskAllImages.
     */
    fun isAllImagesMasked(): Boolean? {
        val imageMaskingRules =
            configuration.projectConfig.remoteConfig.maskingRules.imageMaskingList

        if (imageMaskingRules.isNullOrEmpty()) {
            return null
        }

        val currentAppVersion = buildInformation.getAppVersion()
        val remoteImageMaskingRulesHash = imageMaskingRules.hashCode()
        val cache = if (imageMaskingCache?.hash == remoteImageMaskingRulesHash) {
            imageMaskingCache
        } else {
            // Every image rule is considered, because image rules have no enabled flag.
            val patterns = imageMaskingRules.findMatchingRule(
                appVersion = currentAppVersion,
                filter = { true },
                selector = { it.appList },
            )

            // When nothing matches, no cache is stored, so every call scans the list again.
            if (patterns != null) {
                RemoteImageMaskingCache(
                    isRemoteAllImagesMasked = patterns.maskAllImages,
                    hash = remoteImageMaskingRulesHash,
                ).also {
                    imageMaskingCache = it
                }
            } else {
                null
            }
        }

        return cache?.isRemoteAllImagesMasked
    }

    /**
     * A cache holder that makes it easy to invalidate a cache when the hash of a given
     * set of [RemoteConfig.MaskingRulesImageMasking] changes.
     *
     * @property isRemoteAllImagesMasked `true` if all the app images should be masked, `false` otherwise
     * @property hash The hash corresponding to the [RemoteConfig.MaskingRulesImageMasking] set
     * which generated this object
     */
    private data class RemoteImageMaskingCache(
        val isRemoteAllImagesMasked: Boolean,
        val hash: Int,
    )

    /**
     * A cache holder that makes it easy to invalidate a cache when the hash of the
     * remote force masking rules changes.
     *
     * @property isRemoteForceMaskEnabled `true` if force mask is enabled, `false` otherwise
     * @property hash The hash of the rules which generated this object
     */
    private data class RemoteForceMaskingCache(
        val isRemoteForceMaskEnabled: Boolean,
        val hash: Int,
    )

    /**
     * Finds the rule that matches a version.
     *
     * @param appVersion : Version to use as matcher
     * @param filter : Filter to apply to the list
     * @param selector : Transform the object to a list of version
     */
    private fun <T> List<T>.findMatchingRule(
        appVersion: String,
        filter: (T) -> Boolean,
        selector: (T) -> List<String>,
    ): T? {
        /**
         * The first enabled item with a version that matches is returned immediately. The "**"
         * wildcard is only a fallback, and the last wildcard item wins. For example, with [A:
         * ["**"], B: ["1.2"]], version 1.2 gives B and version 2.0 gives A. Items with an empty
         * list are skipped.
         */
        var match: T? = null
        this.forEach { item ->
            if (filter(item)) {
                val availableVersions = selector(item)

                // First: check if the version matches
                if (availableVersions.contains("**")) {
                    match = item
                } else if (availableVersions.isNotEmpty()) {
                    availableVersions.forEach { version ->
                        if (VersionMatcher.matches(version, appVersion)) {
                            return item
                        }
                    }
                }
            }
        }

        // Othwerwise return the match we found (if it exists)
        return match
    }
}
