/*
 * Bundles a scroll recorder, a pausing controller and a preferences store into one value; no
 * logic.
 */
package ui.snapshot

import app.preferences.PreferencesStore
import app.scroll.ScrollRecorder

class SnapshotDependencies(
    val scrollRecorder: ScrollRecorder,
    val snapshotPausingController: SnapshotPausingController,
    val preferencesStore: PreferencesStore
)
