/*
 * WebSocket event handler for one connection attempt, holding that attempt's hello message, key
 * pairs, pinned peer key, pre-shared key bytes and endpoint. Each event first asks currentCheck
 * whether this attempt is still the link's current one, and events from a stale attempt are
 * dropped. For the current attempt, open sends the hello text unless closing is set, failure
 * rejects the handshake, and both failure and close then call LinkClient.onSocketClosed.
 */
package app.link;

import android.util.Log;

import com.tellevel.agent.link.LinkClient;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;
import okhttp3.WebSocket;

public final class SocketListener {
    public final Function0 currentCheck;
    public final boolean closing;
    public final LinkClient link;
    public final String helloJson;
    public final HandshakeWaiter handshake;
    public final KeyPair ephemeral;
    public final KeyPair staticKeys;
    public final byte[] pinnedPeer;
    public final byte[] pskBytes;
    public final Endpoint endpoint;

    public SocketListener(ActiveCheck activeCheck, boolean closing, LinkClient link, String helloJson, HandshakeWaiter handshake, KeyPair ephemeral, KeyPair staticKeys, byte[] pinnedPeer, byte[] pskBytes, Endpoint endpoint) {
        this.currentCheck = activeCheck;
        this.closing = closing;
        this.link = link;
        this.helloJson = helloJson;
        this.handshake = handshake;
        this.ephemeral = ephemeral;
        this.staticKeys = staticKeys;
        this.pinnedPeer = pinnedPeer;
        this.pskBytes = pskBytes;
        this.endpoint = endpoint;
    }

    public final void onClosed(WebSocket webSocket, String reason) {
        Intrinsics.checkNotNullParameter(webSocket, "ws");
        // A closed socket from a superseded attempt is ignored so it cannot disturb the newer
        // connection.
        if (!(Boolean) this.currentCheck.invoke()) {
            return;
        }
        LinkClient.onSocketClosed(this.link);
    }

    public final void onFailure(WebSocket webSocket, Throwable t) {
        Intrinsics.checkNotNullParameter(webSocket, "ws");
        if (!(Boolean) this.currentCheck.invoke()) {
            Log.d("VeloBridge", "ignoring stale failure @ " + this.endpoint.describe() + ": " + t.getMessage());
            return;
        }
        Log.w("VeloBridge", "ws failure @ " + this.endpoint.describe() + ": " + t.getMessage());
        String message = t.getMessage();
        // getMessage() can be null, so a fixed reason is used for the rejection.
        if (message == null) {
            message = "connection failed";
        }
        // Rejecting before onSocketClosed wakes any thread waiting on the handshake lock, with
        // accepted left false.
        this.handshake.reject(message);
        LinkClient.onSocketClosed(this.link);
    }

    public final void onOpen(WebSocket webSocket, Response response) {
        Intrinsics.checkNotNullParameter(webSocket, "ws");
        if (!(Boolean) this.currentCheck.invoke()) {
            // Code 1000 is a normal closure, and the reason superseded is sent in the close frame
            // while this attempt's socket is dropped.
            webSocket.close(1000, "superseded");
            return;
        }
        if (!this.closing) {
            this.link.writeText(webSocket, this.helloJson);
        }
    }
}
