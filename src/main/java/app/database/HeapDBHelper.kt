/*
 * Creates the SQLite schema for users, user properties, sessions and pending messages when the
 * database file is first made, and turns on foreign key enforcement whenever a writable connection
 * opens.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import logging.Logger
import app.userproperties.PendingMessage
import app.userproperties.Session
import app.userproperties.User
import app.userproperties.UserProperty
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

internal class HeapDBHelper(context: Context): SQLiteOpenHelper(context, dbName, null, dbVersion) {
    override fun onCreate(db: SQLiteDatabase) {
        User.createTable(db)
        UserProperty.createTable(db)
        Session.table.createTable(db)
        PendingMessage.table.createTable(db)
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        // Foreign key enforcement in SQLite is set per connection, so it is set on each writable
        // open.
        if(!db.isReadOnly) {
            SQLiteInstrumentation.execSQL(db, "PRAGMA foreign_keys=ON;")
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // A schema version change only logs an error; no migration runs.
        Logger.error("Heap DB onUpgrade is not supported.")
    }

}

private const val dbName = "io.heap.db"
private const val dbVersion = 1
