/*
 * Lets callers obtain a message store by invoking the provider's create().
 */
package app.lifecycle2

import services.MessageStore

internal class MessageStoreFactory(
    private val provider: MessageStore.MessageStoreProvider,
) : () -> MessageStore {
    override fun invoke(): MessageStore = provider.create()
}
