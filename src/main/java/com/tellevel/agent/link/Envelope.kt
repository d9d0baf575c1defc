package com.tellevel.agent.link

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One message of a live session, sealed whole by [SessionCipher]. [id] is a new UUID, [ts] epoch
 * millis, [from] and [to] the sender's and the receiver's device ids.
 */
@Serializable
data class Envelope(
    @JvmField val id: String,
    @JvmField val type: String,
    @JvmField val ts: Long,
    @JvmField val from: String? = null,
    @JvmField val to: String? = null,
    @JvmField @SerialName("task_id") val taskId: String? = null,
    @JvmField val payload: JsonObject,
)
