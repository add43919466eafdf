/*
 * Holds the app version and an 8 MiB (8,388,608-byte) payload cap.
 */
package app.srm.upload

import logging.Logger

class SrmPayloadSplitter(
    val appVersion: String,
) {
    val maxPayloadBytes = 8 * 1024 * 1024
    val logger = Logger("SrmPayloadSplitter")
}
