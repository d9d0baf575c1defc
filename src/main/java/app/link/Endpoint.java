package app.link;

import kotlin.NoWhenBranchMatchedException;

public abstract class Endpoint {
    /**
     * Gives the LAN address, or just "relay" so that no relay details show in logs.
     */
    public final String describe() {
        String str;
        if (this instanceof LanEndpoint) {
            str = ((LanEndpoint) this).address;
        } else {
            if (!(this instanceof RelayEndpoint)) {
                // Any other subclass throws.
                throw new NoWhenBranchMatchedException();
            }
            str = "relay";
        }
        return str;
    }
}
