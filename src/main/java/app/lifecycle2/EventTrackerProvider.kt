/*
 * Fetches the event tracker from the core registry's dependencies on every call.
 */
package app.lifecycle2

import registry.CoreSdkRegistry
import analytics.events.EventTracker

internal object EventTrackerProvider : () -> EventTracker {
    override fun invoke(): EventTracker = CoreSdkRegistry.dependencies().eventTracker()
}
