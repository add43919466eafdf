/*
 * Pairs a ScrollTracker with a SnapshotPausingController as read-only properties, with no
 * behaviour.
 */
package ui.snapshot

import app.scroll.ScrollTracker

class ScrollSnapshotHolder(
    val scrollRecorder: ScrollTracker,
    val snapshotPausingController: SnapshotPausingController
)
