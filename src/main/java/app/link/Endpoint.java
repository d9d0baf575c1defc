/*
 * Base for the endpoint kinds a link can dial; describe() gives a short log label, the address for
 * a LAN endpoint and the word relay for a relay.
 */
package app.link;

import kotlin.NoWhenBranchMatchedException;

public abstract class Endpoint {
    public final String describe() {
        String description;
        if (this instanceof LanEndpoint) {
            description = ((LanEndpoint) this).address;
        } else {
            if (!(this instanceof RelayEndpoint)) {
                // Any subclass other than LanEndpoint or RelayEndpoint fails here instead of
                // getting a label.
                throw new NoWhenBranchMatchedException();
            }
            description = "relay";
        }
        return description;
    }
}
