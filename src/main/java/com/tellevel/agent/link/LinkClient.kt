/*
 * Maintains an authenticated, encrypted WebSocket link from the phone to a paired desktop. start
 * launches connectLoop, which builds the candidate endpoints (LAN addresses first, then a relay
 * room), tries each with tryCandidate and waits out backoff between passes. tryCandidate sends a
 * Hello and blocks on a HandshakeWaiter until onFrame and completeHandshake accept or reject the
 * peer's Welcome, or a timeout passes. While session is set, watchForLan holds the loop, incoming
 * frames are opened for the listener, and send seals outgoing envelopes. A generation counter,
 * bumped by every attempt and by stop, makes callbacks from older sockets do nothing.
 */
package com.tellevel.agent.link

import android.util.Base64
import android.util.Log
import app.link.CryptoUtil
import app.link.Endpoint
import app.link.HandshakeWaiter
import app.link.KeyPair
import app.link.LanEndpoint
import app.link.LinkListener
import app.link.LinkState
import app.link.NetworkType
import app.link.RelayEndpoint
import app.link.SecureStore
import java.net.InetSocketAddress
import java.net.Socket
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import pairing.QrPayload

/**
 * The phone-side link to a paired desktop. Tries the LAN addresses first, then the relay, and
 * keeps reconnecting with backoff until [stop].
 */
class LinkClient(
    private val keyStore: SecureStore,
    private val listener: LinkListener,
    private val deviceName: String,
    private val deviceType: String,
) {
  /**
   * ignoreUnknownKeys lets a Welcome decode even when the peer's JSON carries fields this class
   * does not declare.
   */
  private val codec = Json { ignoreUnknownKeys = true }
  /**
   * A zero read timeout lets an idle session stay open, and the 20-second ping keeps it alive; a
   * missed pong fails the socket and reaches onFailure.
   */
  private val httpClient: OkHttpClient =
      OkHttpClient.Builder()
          .connectTimeout(8, TimeUnit.SECONDS) // connect
          .readTimeout(0, TimeUnit.MILLISECONDS) // read
          .pingInterval(20, TimeUnit.SECONDS) //  WS keepalive
          .build()

  /**
   * With a SupervisorJob, one failed child coroutine does not cancel the scope, so later start
   * calls can still launch.
   */
  @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  /**
   * The running connectLoop; start replaces it and stop cancels it.
   */
  private var job: Job? = null

  /**
   * The last state passed to the listener; isConnected reads it.
   */
  @Volatile private var state: LinkState = LinkState.DISCONNECTED

  /**
   * WIFI for a LAN session, RELAY for a relay session, NONE while no session is up.
   */
  @JvmField @Volatile var route: NetworkType = NetworkType.NONE

  /**
   * Null until completeHandshake accepts; onFrame uses it to tell the Welcome from encrypted
   * frames, and watchForLan runs only while it is set.
   */
  @Volatile private var session: SessionCipher? = null

  @Volatile private var socket: WebSocket? = null

  /**
   * Set by completeHandshake from the Welcome's device id or its fallback.
   */
  @JvmField @Volatile var peerDeviceId: String? = null

  // Relay sessions carry text as binary frames.
  @Volatile private var relayMode: Boolean = false

  /**
   * Only stop clears it; the loop, the candidate walk and watchForLan all check it.
   */
  private val running = AtomicBoolean(false)
  /**
   * Each tryCandidate takes a new value that its callbacks compare against, so once another
   * attempt or stop bumps it, the older socket's callbacks return at once.
   */
  private val generation = AtomicInteger(0)

  /** Connects to a paired device using its pinned static key and its stored relay, if any. */
  fun connect(deviceId: String, addrs: List<String>) {
    val prefs = keyStore.prefs
    // The key stored under "peer_<id>" is the one completeHandshake saved after an earlier
    // handshake.
    val pinned = prefs.getString("peer_$deviceId", null)?.let { Base64.decode(it, Base64.NO_WRAP) }
    if (pinned == null) {
      listener.onState(LinkState.ERROR, "No pinned key for $deviceId; re-pair required")
      return
    }
    // A blank stored relay counts as none.
    val relay = prefs.getString("relay_$deviceId", null)?.takeIf { !it.isBlank() }
    // An empty pairing secret is passed, so a reconnect to a known device sends no secret in its
    // Hello.
    start(QrPayload(Base64.encodeToString(pinned, Base64.NO_WRAP), addrs, "", deviceId, relay))
  }

  /** Begin connecting (runs until [stop]); a previous run is stopped first. */
  fun start(target: QrPayload) {
    // Stopping first bumps the generation and cancels the old loop, so nothing from the previous
    // run reaches the new one.
    stop()
    running.set(true)
    job = scope.launch { connectLoop(target) }
  }

  private suspend fun connectLoop(initial: QrPayload) {
    var target = initial
    var attempt = 0
    while (running.get()) {
      val candidates = ArrayList<Endpoint>()
      // Blank addresses are skipped; LAN endpoints go in before the relay, so they are tried
      // first.
      for (addr in target.addresses.filter { !it.isBlank() }) {
        candidates.add(LanEndpoint(addr))
      }
      val relay = target.relay?.trim() ?: ""
      if (relay.isNotEmpty()) {
        try {
          // The relay room is derived from the static-static DH secret.
          val staticPriv = keyStore.staticKeyPair.privateKey
          val peerStatic = Base64.decode(target.pk, Base64.NO_WRAP)
          // Both sides can compute this static-static secret, so each derives the same room name
          // without sending it.
          val shared = CryptoUtil.scalarMult(staticPriv, peerStatic)
          val mac = Mac.getInstance("HmacSHA256")
          mac.init(SecretKeySpec(shared, "HmacSHA256"))
          // HMAC-SHA256 of a fixed label gives 32 bytes, which URL-safe Base64 without padding
          // turns into 43 characters that fit in a query string.
          val room =
              Base64.encodeToString(
                  mac.doFinal("sandhi/relay/room".toByteArray(Charsets.UTF_8)),
                  Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP,
              )
          candidates.add(RelayEndpoint(relay, room))
        } catch (e: Exception) {
          Log.w(TAG, "relay route unavailable: ${e.message}")
        }
      }
      // With nothing to try, the loop ends instead of retrying.
      if (candidates.isEmpty()) {
        setState(LinkState.ERROR, "no reachable address for this device")
        return
      }

      var sessionEnded = false
      for (candidate in candidates) {
        if (!running.get()) return
        // attempt is 0 on the first pass and again after each session, so the state reads
        // CONNECTING there and RECONNECTING after failed passes.
        setState(
            if (attempt == 0) LinkState.CONNECTING else LinkState.RECONNECTING,
            candidate.describe(),
        )
        // tryCandidate blocks until the handshake is accepted, rejected or timed out.
        if (tryCandidate(candidate, target)) {
          // The pairing secret is only sent on the first successful handshake.
          target = QrPayload(target.pk, target.addresses, "", target.deviceId, target.relay)
          // Returns once the session drops or the relay is left for the LAN; the next pass then
          // rebuilds the candidates.
          watchForLan(candidate, target)
          attempt = 0
          sessionEnded = true
          break
        }
      }

      if (!running.get()) return
      // After a session ended, retry quickly; otherwise back off exponentially.
      val waitMs =
          if (sessionEnded) {
            400L
          } else {
            // Backoff doubles per failed pass and caps at the sixteen-second limit: attempt 1
            // gives 1000 ms, 2 gives 2000, 3 gives 4000, 4 gives 8000, 5 and above give 16000.
            attempt++
            min((1L shl min(attempt, 5)) * 500L, 16000L)
          }
      setState(LinkState.RECONNECTING, "retry in ${waitMs}ms")
      delay(waitMs)
    }
  }

  private suspend fun tryCandidate(candidate: Endpoint, target: QrPayload): Boolean {
    val relay = candidate is RelayEndpoint
    val url =
        when (candidate) {
          is LanEndpoint -> "ws://" + candidate.address + "/axon"
          is RelayEndpoint ->
              candidate.base.trim().trimEnd('/') + "?room=" + candidate.room
          else -> throw NoWhenBranchMatchedException()
        }
    // Set before the socket opens, so writeText in onOpen already uses binary frames on the relay.
    relayMode = relay
    val request = Request.Builder().url(url).build()
    // A fresh ephemeral key pair is made for every attempt.
    val ephemeral = CryptoUtil.generateKeyPair()
    val staticKeys = keyStore.staticKeyPair
    val pinnedPeer = Base64.decode(target.pk, Base64.NO_WRAP)
    // When present, these bytes are also appended to the key material in completeHandshake.
    val pskBytes = if (target.psk.isNotEmpty()) target.psk.toByteArray(Charsets.UTF_8) else null
    // Shared between OkHttp's callback threads and the thread waiting below, and reached only
    // through its lock.
    val gate = HandshakeWaiter()
    setState(LinkState.HANDSHAKING, candidate.describe())
    val helloJson =
        codec.encodeToString(
            Hello.`$serializer`.INSTANCE,
            Hello(
                Base64.encodeToString(staticKeys.publicKey, Base64.NO_WRAP),
                Base64.encodeToString(ephemeral.publicKey, Base64.NO_WRAP),
                keyStore.deviceId,
                deviceName,
                deviceType,
                target.psk.ifEmpty { null },
            ),
        )
    val gen = generation.incrementAndGet()
    val isCurrent = { generation.get() == gen }
    val ws =
        httpClient.newWebSocket(
            request,
            object : WebSocketListener() {
              // The Hello is the first frame the client sends on a new socket.
              override fun onOpen(webSocket: WebSocket, response: Response) {
                if (!isCurrent()) return
                writeText(webSocket, helloJson)
              }

              override fun onMessage(webSocket: WebSocket, text: String) {
                if (!isCurrent()) return
                onFrame(webSocket, text, ephemeral, staticKeys, pinnedPeer, pskBytes, gate)
              }

              // Binary frames are decoded as UTF-8 and handled like text, matching how the relay
              // carries text.
              override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                if (!isCurrent()) return
                onFrame(webSocket, bytes.utf8(), ephemeral, staticKeys, pinnedPeer, pskBytes, gate)
              }

              override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (isCurrent()) onSocketClosed()
              }

              override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.w(TAG, "${candidate.describe()} failed: ${t.message}")
                // The gate belongs to this attempt alone, so rejecting it here is not guarded by
                // the generation check.
                gate.reject("connect failed: ${t.message}")
                if (isCurrent()) onSocketClosed()
              }
            },
        )
    // Kept so send, stop and watchForLan can reach the live socket.
    socket = ws

    // Wait for the handshake to finish or time out.
    val timeoutMs = if (relay) 12000L else 8000L
    // Waits on the gate's lock with a deadline: 12 s on the relay, 8 s on LAN; the loop re-checks
    // done and the remaining time after every wake, and an interrupt counts as failure.
    val ok =
        synchronized(gate.lock) {
          val deadline = System.currentTimeMillis() + timeoutMs
          var result = false
          while (true) {
            if (gate.done) {
              result = gate.accepted
              break
            }
            val remaining = deadline - System.currentTimeMillis()
            if (remaining <= 0L) break
            try {
              @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
              (gate.lock as java.lang.Object).wait(remaining)
            } catch (e: InterruptedException) {
              break
            }
          }
          result
        }

    return if (ok) {
      // The route is only recorded once the handshake succeeded.
      route = if (relay) NetworkType.RELAY else NetworkType.WIFI
      setState(LinkState.CONNECTED, peerDeviceId)
      Log.i(TAG, "session live via ${candidate.describe()}")
      true
    } else {
      try {
        // Close code 1002 marks a protocol failure; the loop then moves to the next candidate.
        ws.close(1002, "handshake_timeout")
      } catch (_: Exception) {}
      false
    }
  }

  /**
   * Keeps the coroutine alive while the session is up. On the relay, probes the LAN addresses
   * every 30 ticks and leaves the relay once the LAN answered on two probes in a row.
   */
  private suspend fun watchForLan(candidate: Endpoint, target: QrPayload) {
    // At 500 ms per tick, a LAN probe runs every 30 ticks, so every 15 s, and two hits in a row
    // take at least that long.
    var ticks = 0
    var lanHits = 0
    while (running.get() && session != null) {
      delay(500L)
      if (candidate is RelayEndpoint) {
        ticks++
        if (ticks % 30 == 0) {
          var reachable = false
          for (addr in target.addresses) {
            // "host:9000" splits into host and 9000; an entry without a colon gives empty strings
            // and is skipped.
            val host = addr.substringBefore(':', "")
            val port = addr.substringAfter(':', "").toIntOrNull()
            if (host.isBlank() || port == null) continue
            try {
              // A bare TCP connect with a 600 ms limit only checks reachability; nothing is sent.
              Socket().use { it.connect(InetSocketAddress(host, port), 600) }
            } catch (_: Exception) {
              continue
            }
            reachable = true
            break
          }
          if (reachable) {
            if (++lanHits >= 2) {
              Log.i(TAG, "LAN reachable again \u2014 leaving relay for the direct link")
              try {
                // The loop then rebuilds the candidates with LAN addresses first. The relay's close
                // reply may come after the next attempt has begun, so the session is dropped here.
                socket?.close(1000, "prefer_lan")
              } catch (_: Exception) {}
              // Clearing the session makes the loop treat this as an ended session and retry after
              // 400 ms.
              session = null
              return
            }
          } else {
            // A failed probe resets the count, so the two hits must be consecutive.
            lanHits = 0
          }
        }
      }
    }
  }

  /**
   * Verifies the Welcome against the pinned key, derives directional keys by HKDF over three DH
   * results, checks the responder's tag, then installs the session and releases the waiting
   * thread.
   */
  @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
  private fun completeHandshake(
      welcome: Welcome,
      ephemeral: KeyPair,
      staticKeys: KeyPair,
      pinnedPeer: ByteArray,
      pskBytes: ByteArray?,
      gate: HandshakeWaiter,
  ) {
    val responderStatic = Base64.decode(welcome.staticKey, Base64.NO_WRAP)
    val responderEphemeral = Base64.decode(welcome.ephemeralKey, Base64.NO_WRAP)
    // Without an id in the Welcome, the first 8 Base64 characters of the responder's static key
    // form one.
    val desktopId = welcome.deviceId ?: ("desktop-" + welcome.staticKey.take(8))
    // The responder's static key must match the pinned one before any key derivation. A mismatch
    // ends the run in ERROR, and no session is created.
    if (!CryptoUtil.constantTimeEquals(responderStatic, pinnedPeer)) {
      failHandshake(gate, "peer static key mismatch (possible MITM)")
      return
    }

    // ee, se and es are concatenated in this fixed order; the peer must combine the matching pairs
    // in the same order for the keys to agree.
    val ee = CryptoUtil.scalarMult(ephemeral.privateKey, responderEphemeral)
    val se = CryptoUtil.scalarMult(staticKeys.privateKey, responderEphemeral)
    val es = CryptoUtil.scalarMult(ephemeral.privateKey, responderStatic)
    val ikm = if (pskBytes != null && pskBytes.isNotEmpty()) ee + se + es + pskBytes else ee + se + es

    // HKDF extract, then one expand per direction and one for the auth tag.
    val salt = "axon/v1/handshake".toByteArray(Charsets.UTF_8)
    // HKDF extract: HMAC keyed by the salt over the key material gives the pseudorandom key.
    val extract = Mac.getInstance("HmacSHA256")
    extract.init(SecretKeySpec(if (salt.isEmpty()) ByteArray(32) else salt, "HmacSHA256"))
    val prk = extract.doFinal(ikm)
    // Three distinct labels yield separate send, receive and auth keys from the same pseudorandom
    // key.
    val sendKey = CryptoUtil.hmacSha256Expand(prk, "axon/v1 client->server".toByteArray(Charsets.UTF_8))
    val recvKey = CryptoUtil.hmacSha256Expand(prk, "axon/v1 server->client".toByteArray(Charsets.UTF_8))
    val authKey = CryptoUtil.hmacSha256Expand(prk, "axon/v1 auth".toByteArray(Charsets.UTF_8))

    // The tag covers the client's ephemeral key, then the responder's; a tag made over another
    // order or other keys fails the compare.
    val authMac = Mac.getInstance("HmacSHA256")
    authMac.init(SecretKeySpec(authKey, "HmacSHA256"))
    authMac.update(ephemeral.publicKey)
    authMac.update(responderEphemeral)
    val expectedTag = authMac.doFinal()
    val authTag = Base64.decode(welcome.authTag, Base64.NO_WRAP)
    if (!CryptoUtil.constantTimeEquals(expectedTag, authTag)) {
      failHandshake(gate, "responder auth_tag invalid")
      return
    }

    // The session is set before the gate is signalled, so when tryCandidate sees acceptance the
    // session is already usable.
    session = SessionCipher(sendKey, recvKey)
    peerDeviceId = desktopId
    // Re-pins the key under the id the desktop reported; connect reads it back from there.
    keyStore.prefs
        .edit()
        .putString("peer_$desktopId", Base64.encodeToString(responderStatic, Base64.NO_WRAP))
        .apply()
    listener.onPeerPinned(desktopId, responderStatic)
    synchronized(gate.lock) {
      gate.accepted = true
      gate.done = true
      @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
      (gate.lock as java.lang.Object).notifyAll()
    }
  }

  /** A key or tag that does not verify would not verify on a retry either, so the run ends. */
  private fun failHandshake(gate: HandshakeWaiter, reason: String) {
    // Stopping first bumps the generation and closes the socket, and ERROR then replaces the
    // DISCONNECTED that stop reports.
    stop()
    setState(LinkState.ERROR, reason)
    gate.reject(reason)
  }

  private fun onFrame(
      ws: WebSocket,
      text: String,
      ephemeral: KeyPair,
      staticKeys: KeyPair,
      pinnedPeer: ByteArray,
      pskBytes: ByteArray?,
      gate: HandshakeWaiter,
  ) {
    // While no session exists, any frame is parsed as the Welcome.
    if (session == null) {
      try {
        val welcome = codec.decodeFromString(Welcome.serializer(), text)
        completeHandshake(welcome, ephemeral, staticKeys, pinnedPeer, pskBytes, gate)
      } catch (e: Exception) {
        // A malformed Welcome or a crypto exception rejects the gate and closes the socket, so the
        // next candidate is tried.
        gate.reject("bad WELCOME: ${e.message}")
        ws.close(1002, "handshake_failed")
      }
      return
    }
    try {
      // A frame that fails to open or dispatch is dropped; the session stays up.
      listener.onEnvelope(session!!.open(text))
    } catch (e: Exception) {
      Log.w(TAG, "decrypt/dispatch failed: ${e.message}")
    }
  }

  /**
   * Reached only from the current generation, so a replaced or stopped socket cannot reset fields
   * the newer one owns.
   */
  private fun onSocketClosed() {
    session = null
    socket = null
    route = NetworkType.NONE
    if (running.get()) {
      setState(LinkState.RECONNECTING, "socket closed")
    } else {
      setState(LinkState.DISCONNECTED, null)
    }
  }

  /** Seal + send (dropped silently if not connected). */
  fun send(envelope: Envelope) {
    // Both are copied to locals so a concurrent stop or close cannot null them between the checks
    // and the write.
    val cipher = session ?: return
    val ws = socket ?: return
    try {
      val frame = cipher.seal(envelope)
      writeText(ws, frame)
    } catch (e: Exception) {
      Log.w(TAG, "send failed: ${e.message}")
    }
  }

  private fun writeText(ws: WebSocket, text: String): Boolean {
    // The result is OkHttp's send result, which is false when the frame could not be queued.
    return if (relayMode) ws.send(text.encodeUtf8())
    else ws.send(text)
  }

  fun isConnected(): Boolean = state == LinkState.CONNECTED

  private fun setState(newState: LinkState, detail: String?) {
    state = newState
    listener.onState(newState, detail)
  }

  /** Stop, close the WebSocket and drop the session. */
  fun stop() {
    // The generation is bumped before the socket is closed, so its close callback is ignored and
    // cannot report RECONNECTING after DISCONNECTED.
    running.set(false)
    generation.incrementAndGet()
    job?.cancel()
    job = null
    try {
      socket?.close(1000, "client_stop")
    } catch (_: Exception) { }
    socket = null
    session = null
    route = NetworkType.NONE
    setState(LinkState.DISCONNECTED, null)
  }

  companion object {
    private const val TAG = "AxonLink"

    /** [connect] in the static form that Java callers use. */
    @JvmStatic
    fun connectToPeer(link: LinkClient, deviceId: String, addrs: List<String>) =
        link.connect(deviceId, addrs)
  }
}
