/*
 * Row for one universal link click, with campaign info, timestamp and metadata.
 */
package link.click

internal data class UniversalLinkClickMetaEntity(
    val id: Int,
    val campaignInfo: String,
    val clickTimestamp: Long,
    val debugMeta: String,
    val meta: String,
)
