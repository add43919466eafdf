package app.crash

import storage.CursorQuery
import storage.DataAccessor
import storage.QuerySelection
import entity.CrashDataEntity
import entity.SyncedCrashEntity
import android.content.Context
import android.database.Cursor
import crash.CrashData
import contract.CrashDataColumns
import contract.SyncedCrashColumns
import sdk.SdkInstance

/**
 * Implementation of [DataRepository].
 */

class CrashRepositoryImpl(
    context: Context,
    private val dataAccessor: DataAccessor,
    private val sdkInstance: SdkInstance
) : DataRepository {

    private val tag = "Core_CrashTrackerLocalRepositoryImpl"

    private val mapper = CrashEntityMapper(context, sdkInstance)

    private val database = dataAccessor.database

    /**
     * Saves the crash data
     * @return Boolean if the data is stored successfully or failed
     */

    override fun insert(crashDataEntity: CrashDataEntity): Boolean {
        try {
            sdkInstance.logger.print {
                "$tag saveCrashData(): "
            }
            val rowId = database.insert(
                "CRASH_DATA",
                mapper.crashDataContentValues(crashDataEntity)
            )
            // A row id of -1 marks a failed insert; any other id counts as success, and exceptions
            // also give false.
            return rowId != -1L
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) {
                "$tag saveCrashData(): "
            }
        }
        return false
    }

    /**
     * Gets the crash data
     * @return Returns the list of complete crash data
     */

    override fun getItems(count: Int): List<CrashData> {
        var cursor: Cursor? = null
        try {
            sdkInstance.logger.print {
                "$tag getCrashData(): "
            }
            // Oldest crashes come first, and at most count rows are read.
            val cursorQuery = CursorQuery(
                projection = CrashDataColumns.values,
                selection = null,
                sortOrder = "crash_time ASC",
                limit = count
            )
            cursor = database.query("CRASH_DATA", cursorQuery)
            // A null cursor and a cursor with no rows both give an empty list.
            if (cursor?.moveToFirst() != true) {
                sdkInstance.logger.print {
                    "$tag getCrashData(): Empty Cursor"
                }
                return emptyList()
            }
            // do-while because moveToFirst already sits on the first row; a plain while on
            // moveToNext would skip it.
            return buildList {
                do {
                    add(mapper.crashDataFromCursor(cursor))
                } while (cursor.moveToNext())
            }.map { CrashData(it.id, it.trace, it.time, it.crashId) }
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) {
                "$tag getDataPoints(): "
            }
        } finally {
            // Runs on every path, including the early empty return, so the cursor is never left
            // open.
            cursor?.close()
        }
        // Reached only after an exception; rows read before the failure are discarded rather than
        // returned in part.
        return emptyList()
    }

    /**
     * Deletes the complete crash data
     * @param crashDataEntities the list of objects that are to be deleted
     * @return Returns the count of the rows deleted
     */

    override fun countItems(crashDataEntities: List<CrashDataEntity>): Int {
        // Rows deleted before an exception stay deleted and are still counted in the returned
        // total.
        var count = 0
        try {
            sdkInstance.logger.print {
                "$tag deleteCrashData(): "
            }
            crashDataEntities.forEach {
                // One delete per entity, matched by _id; duplicate ids in the list add nothing the
                // second time.
                val noOfItemsDeleted = database.delete(
                    "CRASH_DATA",
                    QuerySelection("_id = ?", arrayOf(it.id.toString()))
                )
                // A -1 result is skipped so it cannot lower the running total.
                if (noOfItemsDeleted != -1) count += noOfItemsDeleted
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) {
                "$tag deleteCrashData(): "
            }
        }
        return count
    }

    /**
     * Deletes the all the crash data
     * @return Boolean if all the stored data is deleted or not
     */
    override fun isEmpty(): Boolean {
        return try {
            sdkInstance.logger.print {
                "$tag deleteAllCrashData(): "
            }
            // Removes every row in CRASH_DATA; true unless the delete reports -1 or throws.
            val noOfRowsAffected = database.deleteAll("CRASH_DATA")
            return noOfRowsAffected != -1
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) {
                "$tag deleteAllCrashData(): "
            }
            false
        }
    }

    /**
     * Checks whether the crash data is saved or not
     * @return Returns the Boolean value of if the data is saved or not
     */
    override fun removeEntry(crashStackTrace: String): Boolean {
        var cursor: Cursor? = null
        return try {
            sdkInstance.logger.print {
                "$tag isCrashDataSaved() : "
            }
            // Matches the full trace text exactly; true when at least one row has it.
            val cursorQuery = CursorQuery(
                projection = CrashDataColumns.values,
                selection = QuerySelection(
                    "trace = ?",
                    arrayOf(crashStackTrace)
                )
            )
            cursor = database.query("CRASH_DATA", cursorQuery)
            (cursor != null && cursor.count != 0)
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) {
                "$tag isCrashDataSaved(): "
            }
            false
        } finally {
            cursor?.close()
        }
    }

    /**
     * Stores synced crash data
     * @param syncedCrashEntity the synced crash that is to be stored
     * @return Boolean response to the query
     */


    override fun update(syncedCrashEntity: SyncedCrashEntity): Boolean {
        try {
            sdkInstance.logger.print {
                "$tag storeSyncedCrashData(): "
            }
            val id = database.insert("SYNCED_CRASHES", mapper.syncedCrashContentValues(syncedCrashEntity))
            return id != -1L
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) {
                "$tag storeSyncedCrashData(): "
            }
        }
        return false
    }

    /**
     * Deletes the synced crashes which are expired
     * @param currenttime the current time
     * @return Boolean if all the expiried data is deleted or not
     */
    override fun isOlderThan(currenttime: Long): Boolean {
        return try {
            sdkInstance.logger.print {
                "$tag deleteExpiredSyncedCrashes(): "
            }
            // Cutoff is currenttime minus syncedCrashExpiry, in the same units as synced_time.
            // With currenttime 10000 and expiry 3000, rows with synced_time up to 7000 are
            // deleted.
            val affectedRows = dataAccessor.database.delete(
                "SYNCED_CRASHES",
                QuerySelection("synced_time <= ? ", arrayOf("${currenttime - sdkInstance.config.crashTracker.syncedCrashExpiry}"))
            )
            return (affectedRows != -1)
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) {
                "$tag deleteExpiredSyncedCrashes(): "
            }
            false
        }
    }

    /**
     * Verifies if the crashes are synced or nor
     * @param crashHash the hashed trace of the crash
     * @return Boolean before or not the crashes are synced
     */
    override fun hasEntry(crashHash: String): Boolean {
        var cursor: Cursor? = null
        return try {
            sdkInstance.logger.print {
                "$tag isCrashSynced() : "
            }
            // The crashHash value is compared against the trace column of SYNCED_CRASHES.
            val cursorQuery = CursorQuery(
                projection = SyncedCrashColumns.values,
                selection = QuerySelection(
                    "trace = ?",
                    arrayOf(crashHash.toString())
                )
            )
            cursor = database.query("SYNCED_CRASHES", cursorQuery)
            (cursor != null && cursor.count != 0)
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) {
                "$tag isCrashSynced(): "
            }
            false
        } finally {
            cursor?.close()
        }
    }

    /**
     * Deletes all the synced crash data
     * @return Boolean if the deletion was performed correctly or not
     */
    override fun deleteAllSyncedCrashes():Boolean {
        try {
            sdkInstance.logger.print {
                "$tag deleteAllSyncedCrashes(): "
            }
            // Returns false only when the delete reports -1 or throws; zero rows removed still
            // counts as success.
            val noOfRowsAffected = database.deleteAll("SYNCED_CRASHES")
            return noOfRowsAffected != -1
        } catch (e: Throwable) {
            sdkInstance.logger.print(1, e) {
                "$tag deleteAllSyncedCrashes(): "
            }
            return false
        }
    }

}
