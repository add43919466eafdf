/*
 * Copies every inbox message from an unencrypted store into an encrypted one. migrate() reads all
 * message columns from the unencrypted adapter and turns each row into an InboxEntity with the
 * helper bound to the unencrypted instance. It then maps each entity to content values with the
 * encrypted instance and inserts them through the encrypted adapter. The source table is only
 * read, never changed.
 */
package inbox.storage

import adapter.SqlDatabase
import android.content.Context
import android.database.Cursor
import contract.MessageColumns
import database.CursorQuery
import mapper.MessageMapper
import sdk.SdkInstance

internal class DatabaseMigrationHelper(
    private val context: Context,
    unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    private val unencryptedDbAdapter: SqlDatabase,
    private val encryptedDbAdapter: SqlDatabase
) {

    private val tag = "InboxCore_4.3.0_DatabaseMigrationHelper"

    /**
     * Each helper passes its own SdkInstance to DataSecurity.decryptValue, so rows must be read
     * with the helper of the store they came from.
     */
    private val unencryptedMarshallingHelper = MarshallingHelper(context, unencryptedSdkInstance)
    private val encryptedMarshallingHelper = MarshallingHelper(context, encryptedSdkInstance)

    fun migrate() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log(message = { "$tag migrate() : will migrate data" })
            val query = CursorQuery(columns = MessageColumns.all(), cursorSelection = null)
            cursor = unencryptedDbAdapter.query("MESSAGES", query)
            if (cursor?.moveToFirst() == true) {
                do {
                    val inboxMessage = unencryptedMarshallingHelper.cursorToMessage(cursor)
                    // Rows that fail to parse come back as null and are skipped without stopping
                    // the loop.
                    inboxMessage?.let {
                        encryptedSdkInstance.logger.log(message = { "$tag migrate() : will insert $it" })
                        val contentValues = MessageMapper.toContentValues(
                            context,
                            encryptedSdkInstance,
                            it
                        )
                        encryptedDbAdapter.insert("MESSAGES", contentValues)
                    }
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log(message = { "$tag migrate() : migration completed" })
        } catch (throwable: Throwable) {
            // Any other failure ends the migration early, and rows already inserted stay in the
            // encrypted store.
            encryptedSdkInstance.logger.log(1, throwable, message = { "$tag migrate() : " })
        } finally {
            cursor?.close()
        }
    }
}
