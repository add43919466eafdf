/*
 * Turns an ingest event, its batch header and device details into fields on an EventInfo builder.
 * The method maps the header's network and orientation enums onto device-side enums and gathers
 * four version strings into one JSON object. It reads session, screen and time values, then writes
 * them all onto the caller's builder and returns that same builder for chaining.
 */
package app.analytics2

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event
import events.EventInfo
import org.json.JSONObject
import device.ConnectionType
import device.DeviceInfo
import ingest.NetworkConnectionType
import ingest.ScreenOrientation

object EventMapper {
    /**
     * Copies the device, connection, orientation, versions, session, screen and time of [event] into [builder].
     */
    @JvmStatic
    fun applyEventInfo(
        builder: EventInfo.Builder,
        event: Event,
        header: BatchHeader,
        deviceInfo: DeviceInfo
    ): EventInfo.Builder {
        // Any network value not listed, including unset or unrecognized ones, maps to
        // CONNECTIVITY_ERROR instead of failing.
        val connectionType = when (event.header.contextInfo.networkConnectionType) {
            NetworkConnectionType.NETWORK_CONNECTION_TYPE_OFFLINE -> ConnectionType.OFFLINE
            NetworkConnectionType.NETWORK_CONNECTION_TYPE_WIFI -> ConnectionType.WIFI
            NetworkConnectionType.NETWORK_CONNECTION_TYPE_2G -> ConnectionType.MOBILE_2G
            NetworkConnectionType.NETWORK_CONNECTION_TYPE_3G -> ConnectionType.MOBILE_3G
            NetworkConnectionType.NETWORK_CONNECTION_TYPE_4G -> ConnectionType.MOBILE_4G
            NetworkConnectionType.NETWORK_CONNECTION_TYPE_5G -> ConnectionType.MOBILE_5G
            else -> ConnectionType.CONNECTIVITY_ERROR
        }
        // LANDSCAPE comes only from the landscape value; every other value, unset included, falls
        // back to PORTRAIT.
        val orientation = when (event.header.contextInfo.F().orientation) {
            ScreenOrientation.SCREEN_ORIENTATION_LANDSCAPE -> DeviceInfo.Orientation.LANDSCAPE
            ScreenOrientation.SCREEN_ORIENTATION_PORTRAIT -> DeviceInfo.Orientation.PORTRAIT
            else -> DeviceInfo.Orientation.PORTRAIT
        }

        val baseLibrary = header.D()

        // The four version strings are stored together under short keys and set as the builder's
        // extra field.
        val extraData = JSONObject()
        extraData.put("sv", baseLibrary.A())
        extraData.put("sb", baseLibrary.u())
        extraData.put("av", header.C().y())
        extraData.put("ab", header.C().t())

        val sessionNumber = header.J().u()
        val screenNumber = event.header.w().H()
        val screenUrl = event.header.w().C()

        // The timestamp becomes milliseconds, and integer division drops anything below a
        // millisecond: 5 seconds and 250,999,999 nanos give 5000 + 250 = 5250.
        builder
            .setDevice(deviceInfo.describeDevice())
            .setConnection(connectionType)
            .setOrientation(orientation)
            .setExtra(extraData)
            .setSessionNumber(sessionNumber)
            .setScreenIndex(screenNumber)
            .setTimestamp(event.header.eventInfo.time.seconds * 1000 + event.header.eventInfo.time.nanos / 1000000)

        // An empty screen URL leaves the builder's existing screen URL untouched.
        if (screenUrl.isNotEmpty()) {
            builder.setScreenUrl(screenUrl)
        }

        return builder
    }
}
