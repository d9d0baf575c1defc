/*
 * Endpoint reached through a relay, identified by a base string and a room; equality, hashing and
 * the Relay(base=..., room=...) text use both fields.
 */
package app.link;

import kotlin.jvm.internal.Intrinsics;

public final class RelayEndpoint extends Endpoint {
    public final String base;
    public final String room;

    public RelayEndpoint(String base, String room) {
        this.base = base;
        this.room = room;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelayEndpoint)) {
            return false;
        }
        RelayEndpoint relayEndpoint = (RelayEndpoint) obj;
        if (!Intrinsics.areEqual(this.base, relayEndpoint.base) || !Intrinsics.areEqual(this.room, relayEndpoint.room)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is 31 * base.hashCode() + room.hashCode(); a null base or room throws here,
        // since the constructor accepts both without a check.
        return this.room.hashCode() + (this.base.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Relay(base=" + this.base + ", room=" + this.room + ")";
    }
}
