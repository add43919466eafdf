package adapter

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import database.CursorQuery
import database.QuerySelection

/**
 * The SQL of the SDK's tables; values are bound to the selections' placeholders.
 */
class SqlDatabase(private val helper: SQLiteOpenHelper) {

    fun query(tableName: String, query: CursorQuery): Cursor? = helper.readableDatabase.query(
        tableName,
        query.columns,
        query.cursorSelection?.selection,
        query.cursorSelection?.selectionArgs,
        null,
        null,
        query.orderByColumns
    )

    /** The new row's id, -1 on failure. */
    fun insert(tableName: String, contentValues: ContentValues): Long =
        helper.writableDatabase.insert(tableName, null, contentValues)

    /** The number of rows updated. */
    fun update(tableName: String, contentValues: ContentValues, whereClause: QuerySelection?): Int =
        helper.writableDatabase.update(tableName, contentValues, whereClause?.selection, whereClause?.selectionArgs)

    /** The number of rows deleted; a null clause deletes every row. */
    fun delete(tableName: String, whereClause: QuerySelection?): Int =
        helper.writableDatabase.delete(tableName, whereClause?.selection, whereClause?.selectionArgs)
}
