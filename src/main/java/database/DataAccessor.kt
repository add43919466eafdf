/*
 * Keeps one SQLite database of MESSAGES for each SDK instance, named after that instance's app id,
 * and hands out its adapter. The instance map is created on first request and lasts for the
 * process.
 */
package database

import adapter.SqlDatabase
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import contract.MessageColumns
import sdk.SdkInstance

/**
 * The storage of one SDK instance: its database, named after the app id, holding MESSAGES.
 */
class DataAccessor private constructor(context: Context, sdkInstance: SdkInstance) {

    /**
     * Uses database version 1. onCreate makes the MESSAGES table, and onUpgrade does nothing, so
     * raising the version would leave the existing schema as it is.
     */
    private val dbAdapter = SqlDatabase(
        object : SQLiteOpenHelper(context, "MOEInbox_${sdkInstance.moEngage.appId}", null, 1) {
            override fun onCreate(db: SQLiteDatabase) = db.execSQL(MessageColumns.CREATE_TABLE)

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
    )

    fun dbAdapter() = dbAdapter

    companion object {
        /**
         * Guarded by synchronizing on the map itself; an instance, once stored, is never removed.
         */
        private val accessors = HashMap<SdkInstance, DataAccessor>()

        /** One accessor for each SDK instance. */
        @JvmStatic
        fun getInstance(context: Context, sdkInstance: SdkInstance): DataAccessor = synchronized(accessors) {
            accessors.getOrPut(sdkInstance) { DataAccessor(context.applicationContext, sdkInstance) }
        }
    }
}
