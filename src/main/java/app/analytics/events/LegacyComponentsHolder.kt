/*
 * Bundles preferences, remote configuration, SDK state, the event tracker and the user-identifier
 * sender for code that needs them together, with one shared logger.
 */
package app.analytics.events

import app.device.SdkLibraryInfo
import app.state.config.RemoteConfigAccessor
import analytics.events.EventTracker
import logging.Logger
import app.preferences.AppHideEventPrefsHelper
import app.preferences.PreferenceStore
import sdk.state.SdkStateManager
import app.init.SdkLibraryInfoProvider

internal class LegacyComponentsHolder(
  val appHideEventPrefsHelper: AppHideEventPrefsHelper,
  val configuration: RemoteConfigAccessor,
  val preferenceStore: PreferenceStore,
  val userIdentifierSender: UserIdentifierSender,
  val stateManager: SdkStateManager,
  val eventSource: EventTracker,
) {
  companion object {
    val logger = Logger("LegacyComponentsHolder")
  }

  /**
   * Fetched from the provider once per holder, when it is constructed, and stored rather than
   * re-read on each access.
   */
  val sdkLibraryInfo: SdkLibraryInfo = SdkLibraryInfoProvider.get()
}
