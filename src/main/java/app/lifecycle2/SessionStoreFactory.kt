/*
 * Function wrapper whose every call yields the provider's create() result.
 */
package app.lifecycle2

import services.SessionStore

internal class SessionStoreFactory(
    private val provider: SessionStore.SessionStoreProvider,
) : () -> SessionStore {
    override fun invoke(): SessionStore = provider.create()
}
