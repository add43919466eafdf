package entity

/** A MESSAGES row as stored: [data] is the push payload's JSON, [status] 1 once clicked. */
data class InboxEntity(
    val id: Long,
    val campaignId: String,
    val status: Int,
    val tags: String?,
    val receivedAt: Long,
    val expiryAt: Long,
    val data: String
)
