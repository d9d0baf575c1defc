/*
 * Endpoint reached by a LAN address string; equality, hashing and the Lan(addr=...) text all rest
 * on that one address.
 */
package app.link;

import ui.text.TextJoiner;

import kotlin.jvm.internal.Intrinsics;

public final class LanEndpoint extends Endpoint {
    public final String address;

    public LanEndpoint(String address) {
        // A null address fails fast here, and the thrown message names the parameter addr.
        Intrinsics.checkNotNullParameter(address, "addr");
        this.address = address;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LanEndpoint)) {
            return false;
        }
        // Addresses are compared as strings, so the same host written two ways counts as two
        // endpoints.
        if (!Intrinsics.areEqual(this.address, ((LanEndpoint) obj).address)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.address.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return TextJoiner.finish(new StringBuilder("Lan(addr="), this.address, ")");
    }
}
