package app.link;

import app.ui.TaskActions;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import com.goterl.lazysodium.LazySodiumAndroid;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtil {
    /**
     * Sodium is loaded lazily, on the first call to sodium().
     */
    public static final Lazy sodiumLazy = LazyKt.lazy(new TaskActions(12));
    /**
     * One shared SecureRandom instance is used for all key generation.
     */
    public static final SecureRandom random = new SecureRandom();

    // Compares every byte so the running time does not depend on where the arrays differ.
    public static boolean constantTimeEquals(byte[] a, byte[] b) {
        Intrinsics.checkNotNullParameter(b, "b");
        // A length mismatch returns at once, so only the lengths can leak through timing.
        if (a.length != b.length) {
            return false;
        }
        int length = a.length;
        int diff = 0;
        for (int index = 0; index < length; index++) {
            // OR-ing together the XOR of each byte pair leaves diff at zero only when every pair
            // matches.
            diff |= a[index] ^ b[index];
        }
        return diff == 0;
    }

    public static KeyPair generateKeyPair() {
        byte[] privateKey = new byte[32];
        random.nextBytes(privateKey);
        // Clamp the private scalar for X25519.
        privateKey[0] = (byte) (privateKey[0] & 248);
        privateKey[31] = (byte) ((privateKey[31] & 127) | 64);
        byte[] publicKey = new byte[32];
        // The public key is the private scalar times the base point. A false return from libsodium
        // becomes an exception.
        if (sodium().cryptoScalarMultBase(publicKey, privateKey)) {
            return new KeyPair(privateKey, publicKey);
        }
        throw new IllegalStateException("scalarmult_base failed");
    }

    public static LazySodiumAndroid sodium() {
        return (LazySodiumAndroid) sodiumLazy.getValue();
    }

    // Expands the key into 32 bytes by chaining HMAC-SHA256 blocks with a counter byte.
    public static byte[] hmacSha256Expand(byte[] key, byte[] info) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        byte[] output = new byte[32];
        // The first block has no previous output, so it hashes only info and the counter.
        byte[] previous = new byte[0];
        int filled = 0;
        int counter = 1;
        while (filled < 32) {
            mac.reset();
            mac.update(previous);
            mac.update(info);
            // The counter starts at 1 and is fed in as one byte.
            mac.update((byte) counter);
            byte[] block = mac.doFinal();
            // HMAC-SHA256 yields 32 bytes, so one block fills the output: min(32, 32 - 0) = 32,
            // filled becomes 32, and the loop stops.
            int count = Math.min(block.length, 32 - filled);
            System.arraycopy(block, 0, output, filled, count);
            filled += count;
            counter++;
            previous = block;
        }
        return output;
    }

    public static byte[] scalarMult(byte[] priv, byte[] pub) {
        Intrinsics.checkNotNullParameter(priv, "priv");
        byte[] shared = new byte[32];
        // Shared secret of priv and pub into a 32-byte buffer. Failure throws instead of
        // returning a partial result.
        if (sodium().cryptoScalarMult(shared, priv, pub)) {
            return shared;
        }
        throw new IllegalStateException("scalarmult failed");
    }
}
