package app.userproperties

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import el.StorageException
import nl.Logger

internal data class UserProperty(
    val name: String,
    val environmentId: String,
    val userId: String,
    val value: String,
    val hasBeenSent: Boolean = false,
) : DataModel {

    /**
     * Inserts the user property into the database.
     * @param database the database to insert into.
     * @throws StorageException if an unexpected error occurs.
     */
    fun insert(database: SQLiteDatabase): Boolean {
        val values = ContentValues().apply {
            put("name", name)
            put("environment_id", environmentId)
            put("user_id", userId)
            put("value", value)
            // Written rows always start unsent, whatever hasBeenSent holds.
            put("has_been_sent", false)
        }
        // SQLException gives false; any other failure is rethrown wrapped in StorageException.
        return runCatching {
            // Only create a new entry if there isn't an entry with an exact match.
            DatabaseUtils
                .queryNumEntries(
                    database,
                    "user_properties",
                    "name=? AND environment_id=? AND user_id=? AND value=?",
                    arrayOf(this.name, this.environmentId, this.userId, this.value),
                )
                .let { numberOfEntries ->
                    if (numberOfEntries == 0L) {
                        // The key is name, environment and user but not value, so a new value
                        // replaces the old row and resets it to unsent.
                        database.insertWithOnConflict(
                            "user_properties",
                            null,
                            values,
                            SQLiteDatabase.CONFLICT_REPLACE,
                        ) != -1L
                    } else {
                        // An exact match already exists, so nothing is written and false is
                        // returned.
                        Logger.log("Encountered an error while inserting user property.")
                        false
                    }
                }
        }.getOrElse { throwable ->
            when (throwable) {
                is SQLException -> false
                else -> throw StorageException(
                    "Unexpected error writing user properties to database.",
                    throwable,
                )
            }
        }
    }

    object CursorMapper {
        /**
         * Converts the given cursor into a user property.
         * @param cursor the cursor to convert.
         * @return the user property.
         */
        fun fromCursor(cursor: Cursor): DataModel {
            // Only a stored 1 reads as sent; any other integer reads as not sent.
            return UserProperty(
                name = cursor.getString(cursor.getColumnIndexOrThrow("name")),
                environmentId = cursor.getString(cursor.getColumnIndexOrThrow("environment_id")),
                userId = cursor.getString(cursor.getColumnIndexOrThrow("user_id")),
                value = cursor.getString(cursor.getColumnIndexOrThrow("value")),
                hasBeenSent = cursor.getInt(cursor.getColumnIndexOrThrow("has_been_sent")) == 1,
            )
        }
    }

    companion object {

        fun createTable(database: SQLiteDatabase) {
            // IF NOT EXISTS makes repeated calls leave an existing table as it is.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS "user_properties" (
    "name" TEXT NOT NULL,
    "environment_id" TEXT NOT NULL,
    "user_id" TEXT NOT NULL,
    "value" TEXT NOT NULL,
    "has_been_sent" INTEGER DEFAULT 0,
    PRIMARY KEY("name", "environment_id", "user_id"),
    FOREIGN KEY("environment_id", "user_id")
        REFERENCES "users"("environment_id", "user_id")
            ON DELETE CASCADE
            ON UPDATE NO ACTION
);""",
            )
        }

        /**
         * Marks the given user property as sent.
         * @param database the database to update.
         * @param environmentId the environment ID of the user property.
         * @param userId the user ID of the user property.
         * @param name the name of the user property.
         * @param value the value of the user property.
         */
        internal fun markAsSent(
            database: SQLiteDatabase,
            environmentId: String,
            userId: String,
            name: String,
            value: String,
        ) {
            // The match includes value, so a row whose value changed after it was read stays
            // unsent; if nothing matches, nothing changes.
            val values = ContentValues().apply {
                put("has_been_sent", true)
            }
            database.update(
                "user_properties",
                values,
                "environment_id=? AND user_id=? AND name=? AND value=?",
                arrayOf(environmentId, userId, name, value),
            )
        }
    }
}
