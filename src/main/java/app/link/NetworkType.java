package app.link;

/**
 * Which transport carries the link: none, local Wi-Fi, or a relay.
 */
public enum NetworkType {
    NONE,
    WIFI,
    RELAY
}
