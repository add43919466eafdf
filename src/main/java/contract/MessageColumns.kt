package contract

/**
 * The MESSAGES table: id, received millis, payload, clicked status, expiry millis, tags,
 * campaign id, in the order [all] gives them.
 */
object MessageColumns {
    const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS MESSAGES (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "gtime INTEGER, msg TEXT, msgclicked INTEGER DEFAULT 0, msgttl INTEGER, msg_tag TEXT, campaign_id TEXT)"

    fun all() = arrayOf("_id", "gtime", "msg", "msgclicked", "msgttl", "msg_tag", "campaign_id")
}
