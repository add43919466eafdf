package database

/** A WHERE clause with ? placeholders and the values bound to them. */
class QuerySelection(val selection: String, val selectionArgs: Array<String>)
