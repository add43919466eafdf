/*
 * Reads and changes inbox messages in the MESSAGES table through the adapter from DataAccessor,
 * converting rows with a MarshallingHelper bound to the same SdkInstance. Each method catches
 * every Throwable, logs it and returns a fallback. That fallback is 0 for the count, an empty list
 * for fetches, and -1 for single-message deletes and updates, so callers must treat -1 as failure
 * rather than as a row count. Cursors are closed in finally blocks on every path.
 */
package inbox.storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import contract.MessageColumns
import database.CursorQuery
import database.DataAccessor
import database.QuerySelection
import model.InboxMessage
import sdk.SdkInstance

internal class LocalRepositoryImpl(
    private val context: Context,
    private val dataAccessor: DataAccessor,
    private val sdkInstance: SdkInstance
) : LocalRepository {
    private val tag = "InboxCore_4.3.0_LocalRepositoryImpl"
    private val marshallingHelper = MarshallingHelper(context, sdkInstance)
    /**
     * Only the id of the passed message is used.
     */
    override fun markMessageClicked(message: InboxMessage): Int {
        return markMessageClickedById(message.id)
    }

    override fun getUnClickedMessageCount(): Long {
        var cursor: Cursor? = null
        try {
            // Only msgclicked is selected because just the row count matters; rows holding '0' are
            // counted, so a message set to 1 drops out.
            cursor = dataAccessor.dbAdapter().query(
                "MESSAGES",
                CursorQuery(
                    columns = arrayOf("msgclicked"),
                    cursorSelection = QuerySelection(
                        "msgclicked = ? ",
                        arrayOf("0")
                    ),
                )
            )
            // A null cursor gives 0; for example, three unclicked rows give 3.
            return cursor?.count?.toLong() ?: 0
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable, message = { "$tag getUnClickedMessageCount() : " })
            return 0
        } finally {
            cursor?.close()
        }
    }

    override fun deleteAllMessages() {
        try {
            // A null selection deletes every row; failures are only logged, so the caller cannot
            // tell whether the table was cleared.
            dataAccessor.dbAdapter().delete("MESSAGES", null)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable, message = { "$tag deleteAllMessages() : " })
        }
    }

    override fun fetchAllMessages(): List<InboxMessage> {
        var cursor: Cursor? = null
        try {
            val query = CursorQuery(
                columns = MessageColumns.all(),
                cursorSelection = null,
                orderByColumns = "gtime DESC"
            )
            cursor = dataAccessor.dbAdapter().query("MESSAGES", query)
            // moveToFirst must succeed before cursorToInboxEntities, which converts the current
            // row before advancing; an empty table returns an empty list. Rows that fail to parse
            // are left out, so the list can be shorter than the row count.
            if (cursor?.moveToFirst() == true) {
                val inboxMessages = marshallingHelper.cursorToInboxEntities(cursor)
                return inboxMessages
            }
            return listOf()
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable, message = { "$tag fetchAllMessages() : " })
            return listOf()
        } finally {
            cursor?.close()
        }
    }

    override fun fetchMessagesByTag(msgTag: String): List<InboxMessage> {
        var cursor: Cursor? = null
        try {
            val query = CursorQuery(
                columns = MessageColumns.all(),
                cursorSelection = QuerySelection("msg_tag = ? ", arrayOf(msgTag)),
                orderByColumns = "gtime DESC"
            )

            cursor = dataAccessor.dbAdapter().query("MESSAGES", query)
            if (cursor?.moveToFirst() == true) {
                val inboxMessages = marshallingHelper.cursorToInboxEntities(cursor)
                return inboxMessages
            }
            return listOf()
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable, message = { "$tag fetchMessagesByTag() : " })
            return listOf()
        } finally {
            cursor?.close()
        }
    }

    override fun deleteMessage(message: InboxMessage): Int {
        try {
            // Returns the number of deleted rows, which is 0 when no row has this _id.
            return dataAccessor.dbAdapter().delete(
                "MESSAGES",
                QuerySelection("_id = ? ", arrayOf(message.id.toString()))
            )
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable, message = { "$tag deleteMessage() : " })
            return -1
        }
    }

    internal fun markMessageClickedById(id: Long): Int {
        try {

            val contentValues = ContentValues().also {
                it.put("msgclicked", 1)
            }

            // Sets msgclicked to 1 on the row with this _id and returns the updated row count.
            return dataAccessor.dbAdapter().update(
                "MESSAGES",
                contentValues,
                QuerySelection("_id = ? ", arrayOf(id.toString())),
            )
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable, message = { "$tag markMessageClickedById() : " })
            return -1
        }
    }
}
