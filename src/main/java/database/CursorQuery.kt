package database

/** The columns a query reads, its selection (null: every row) and its ORDER BY. */
class CursorQuery(
    val columns: Array<String>,
    val cursorSelection: QuerySelection?,
    val orderByColumns: String? = null
)
