package com.tellevel.agent.link

import android.util.Base64
import app.link.Constants
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-256-GCM over one session: each frame is Base64(nonce ‖ ciphertext) of the envelope's JSON,
 * with a fresh random 12-byte nonce per frame.
 */
class SessionCipher(private val sendKey: ByteArray, private val recvKey: ByteArray) {
  private val random = SecureRandom()

  fun seal(envelope: Envelope): String {
    val nonce = ByteArray(12).also { random.nextBytes(it) }
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(sendKey, "AES"), GCMParameterSpec(128, nonce))
    val json = Constants.json.encodeToString(Envelope.serializer(), envelope)
    return Base64.encodeToString(nonce + cipher.doFinal(json.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
  }

  fun open(frame: String): Envelope {
    val bytes = Base64.decode(frame, Base64.NO_WRAP)
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(recvKey, "AES"), GCMParameterSpec(128, bytes, 0, 12))
    val json = String(cipher.doFinal(bytes, 12, bytes.size - 12), Charsets.UTF_8)
    return Constants.json.decodeFromString(Envelope.serializer(), json)
  }
}
