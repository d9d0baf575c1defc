package app.link;

import com.tellevel.agent.link.Envelope;

/**
 * Callbacks for received envelopes, newly pinned peer keys and link state changes.
 */
public interface LinkListener {
    void onEnvelope(Envelope envelope);

    void onPeerPinned(String deviceId, byte[] staticPub);

    void onState(LinkState state, String detail);
}
