package pairing

import app.link.Constants
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The desktop's pairing QR, and the target the link connects to: [pk] the desktop's static public
 * key (Base64), [addresses] "host:port" LAN addresses, [psk] the one-time pairing secret ("" once
 * paired), [relay] an optional relay URL.
 */
@Serializable
data class QrPayload(
    @JvmField val pk: String,
    @JvmField @SerialName("addrs") val addresses: List<String> = emptyList(),
    @JvmField val psk: String = "",
    @JvmField @SerialName("device_id") val deviceId: String,
    @JvmField val relay: String? = null,
    @JvmField @SerialName("peer_id") val peerId: String? = null,
) {
  companion object {
    @JvmField val json: Json = Constants.json
  }
}
