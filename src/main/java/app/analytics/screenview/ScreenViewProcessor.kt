package app.analytics.screenview

import sdk.api.ScreenView
import sdk.glass.GlassAttacher
import analytics.events.EventTracker2
import analytics.model.ManualScreenViewProperties
import analytics.model.buildScreenUrl
import android.app.Activity
import android.net.Uri
import app.device.LiveActivityProvider
import app.device.SdkLibraryInfo
import sdk.api.model.ScreenCustomVariable
import logging.Logger
import sdk.logging.ext.error
import sdk.state.SdkStateManager

/**
 * Handles screen view events
 */
class ScreenViewProcessor(
    private val glassPane: GlassAttacher,
    private val liveActivityProvider: LiveActivityProvider,
    private val screenViewRecorder: EventTracker2,
    private val stateManager: SdkStateManager,
) {

    /**
     * Whether to skip the check that a screen url does not change before reporting
     */
    var skipDuplicateCheck = false

    fun processScreenView(screenView: ScreenView) {
        logger.info("Sending screen view: ${screenView.screenName}")
        try {
            val activity = liveActivityProvider.activity

            val screenUrl = buildScreenUrl(stateManager.getSession(), screenView.screenName)

            // sourceType 0 marks screen views reported here; handleWebViewUrl passes 1.
            handleScreenChanged(
                activity = activity,
                newScreenUrl = screenUrl,
                properties = ManualScreenViewProperties(
                    screenName = screenView.screenName,
                    customVariables = screenView.customVariables.map {
                        ManualScreenViewProperties.CustomVariable(
                            index = it.index,
                            name = it.name,
                            value = it.value
                        )
                    }.toList(),
                    libraryInfo = screenView.libraryInfo,
                    sourceType = 0L,
                ),
                time = screenView.timestamp
            )
        } catch (t: Throwable) {
            // Catching Throwable means a failed screen view is only logged, never thrown to the
            // caller.
            logger.error("Failed to process screen view ${screenView.screenName}", t)
        }
    }

    /**
     * Invoked when a screen change is about to happen
     *
     * @param activity The current activity, if any
     * @param newScreenUrl The new screen url
     * @param properties The properties of the new screen
     * @param time The time of the screen change
     */
    fun handleScreenChanged(
        activity: Activity?,
        newScreenUrl: String,
        properties: ManualScreenViewProperties,
        time: Long
    ) {
        logger.info(
            "[handleScreenChanged]: Called for screen name [${properties.screenName}], url [${newScreenUrl}], " +
                    "vars [${properties.customVariables.size}], activity: [${activity}]"
        )
        // handleWebViewUrl compares against this url to drop duplicates, so it must be set on
        // every change.
        glassPane.url = newScreenUrl
        glassPane.screenName = properties.screenName
        glassPane.customVariables = properties.customVariables.map {
            ScreenCustomVariable(it.index, it.name, it.value)
        }.toTypedArray()

        screenViewRecorder.recordProperties(properties, time)
        // Any screen change clears the flag, so setting it affects only the next handleWebViewUrl
        // call.
        skipDuplicateCheck = false
    }

    /**
     * Helper method for WebViews.
     */
    fun handleWebViewUrl(activity: Activity?, webViewUrl: String, libraryInfo: SdkLibraryInfo) {
        val screenUrl = buildScreenUrl(stateManager.getSession(), webViewUrl)
        val lastUrl = glassPane.url

        // Don't send the same screen
        val newUrl = if (skipDuplicateCheck) screenUrl else screenUrl.takeIf { it != lastUrl }

        // With the check skipped, the built url is reported even if unchanged. Otherwise an
        // unchanged url gives null and nothing is reported.
        if (newUrl != null) {
            // WebView urls carry no timestamp, so the current wall-clock time is used.
            handleScreenChanged(
                activity = activity,
                newScreenUrl = newUrl,
                properties = ManualScreenViewProperties(
                    screenName = webViewUrl,
                    libraryInfo = libraryInfo,
                    deepLink = Uri.parse(webViewUrl),
                    sourceType = 1L
                ),
                time = System.currentTimeMillis()
            )
        }
    }

    companion object {
        private val logger = Logger("ScreenViewProcessor")
    }
}
