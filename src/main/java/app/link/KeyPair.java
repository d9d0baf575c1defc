/*
 * Value holder for an X25519 private and public key pair, built by CryptoUtil.generateKeyPair and
 * by SecureStore from a stored private key.
 */
package app.link;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class KeyPair {
    public final byte[] privateKey;
    public final byte[] publicKey;

    public KeyPair(byte[] privateKey, byte[] publicKey) {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyPair)) {
            return false;
        }
        KeyPair keyPair = (KeyPair) obj;
        if (Intrinsics.areEqual(this.privateKey, keyPair.privateKey) && Intrinsics.areEqual(this.publicKey, keyPair.publicKey)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two content hashes as 31 * hash(privateKey) + hash(publicKey), so the bytes
        // of both keys take part.
        int hashCode = Arrays.hashCode(this.privateKey) * 31;
        return Arrays.hashCode(this.publicKey) + hashCode;
    }

    @Override
    public final String toString() {
        return "KeyPair(privateKey=" + Arrays.toString(this.privateKey) + ", publicKey=" + Arrays.toString(this.publicKey) + ")";
    }
}
