/*
 * Adapts the provider to a function; each call returns provider.create().
 */
package app.lifecycle2

import services.EventStore

internal class EventStoreFactory(
    private val provider: EventStore.EventStoreProvider,
) : () -> EventStore {
    override fun invoke(): EventStore = provider.create()
}
