/*
 * Declares the storage the inbox plugin works through: marking, counting, reading and deleting
 * stored messages, with messages handled as InboxMessage models.
 */
package inbox.storage

import model.InboxMessage

/** The inbox's stored messages. */
internal interface LocalRepository {
    fun markMessageClicked(message: InboxMessage): Int

    fun getUnClickedMessageCount(): Long

    fun deleteAllMessages()

    fun fetchAllMessages(): List<InboxMessage>

    fun fetchMessagesByTag(msgTag: String): List<InboxMessage>

    fun deleteMessage(message: InboxMessage): Int
}
