package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import eventstore2.PendingEvent

/** The SDK's database of events waiting for upload. */
class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, NAME, null, 1) {
    override fun onCreate(db: SQLiteDatabase) = PendingEvent.createTable(db)

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun deleteDatabaseFile(context: Context): Boolean {
        close()
        return context.deleteDatabase(NAME)
    }

    private companion object {
        const val NAME = "solraren_events.db"
    }
}

/**
 * Opens the database on first use. A failing block hands its error and the database to onError,
 * whose answer stands instead.
 */
class LazyDatabase(open: () -> SQLiteDatabase) {
    private val database by lazy(open)

    fun write(onError: (Throwable, SQLiteDatabase) -> Unit, block: (SQLiteDatabase) -> Unit) {
        val db = database
        try {
            db.beginTransaction()
            try {
                block(db)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } catch (e: Exception) {
            onError(e, db)
        }
    }

    fun <T> read(fallback: T, onError: (Throwable, SQLiteDatabase) -> T, block: (SQLiteDatabase) -> T): T {
        val db = database
        return try {
            block(db) ?: fallback
        } catch (e: Exception) {
            onError(e, db)
        }
    }
}
