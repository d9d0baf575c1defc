package com.tellevel.agent.link

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The responder's handshake reply to [Hello]; every key and the tag are Base64. */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class Welcome(
    @JvmField @SerialName("device_pubkey") val staticKey: String,
    @JvmField @SerialName("ephemeral_pubkey") val ephemeralKey: String,
    @JvmField @SerialName("device_id") val deviceId: String? = null,
    @JvmField @SerialName("auth_tag") val authTag: String,
) {
  @EncodeDefault val type: String = "WELCOME"
}
