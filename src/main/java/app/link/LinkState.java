package app.link;

/**
 * Connection lifecycle states passed to LinkListener.onState with a detail string.
 */
public enum LinkState {
    DISCONNECTED,
    CONNECTING,
    HANDSHAKING,
    CONNECTED,
    RECONNECTING,
    ERROR
}
