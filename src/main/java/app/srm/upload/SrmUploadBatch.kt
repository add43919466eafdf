/*
 * Describes one numbered batch whose item list and payload start empty.
 */
package app.srm.upload

class SrmUploadBatch(
    val index: Int,
    val appVersion: String,
    val sequence: Int,
) {
    val items: ArrayList<SrmResource> = ArrayList()
    var payload: ByteArray = byteArrayOf()
}
