/*
 * Snapshot of device details; carrier, screen density, size, advertising id, limited-tracking flag
 * and Android id may be null.
 */
package report.payload

internal data class DeviceInfo(
    val osVersion: String,
    val osApiLevel: Int,
    val name: String,
    val model: String,
    val product: String,
    val manufacturer: String,
    val carrier: String?,
    val densityDpi: Int?,
    val width: Int?,
    val height: Int?,
    val gaid: String?,
    val isLimitedAdTracking: Int?,
    val androidId: String?,
)
