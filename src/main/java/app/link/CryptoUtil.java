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
    public static boolean constantTimeEquals(byte[] b, byte[] other) {
        Intrinsics.checkNotNullParameter(other, "b");
        // A length mismatch returns at once, so only the lengths can leak through timing.
        if (b.length != other.length) {
            return false;
        }
        int length = b.length;
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            // OR-ing together the XOR of each byte pair leaves i at zero only when every pair
            // matches.
            i |= b[i2] ^ other[i2];
        }
        return i == 0;
    }

    public static KeyPair generateKeyPair() {
        byte[] bArr = new byte[32];
        random.nextBytes(bArr);
        // Clamp the private scalar for X25519.
        bArr[0] = (byte) (bArr[0] & 248);
        bArr[31] = (byte) ((bArr[31] & Byte.MAX_VALUE) | 64);
        byte[] bArr2 = new byte[32];
        // The public key is the private scalar times the base point. A false return from libsodium
        // becomes an exception.
        if (sodium().cryptoScalarMultBase(bArr2, bArr)) {
            return new KeyPair(bArr, bArr2);
        }
        throw new IllegalStateException("scalarmult_base failed".toString());
    }

    public static LazySodiumAndroid sodium() {
        return (LazySodiumAndroid) sodiumLazy.getValue();
    }

    // Expands the key into 32 bytes by chaining HMAC-SHA256 blocks with a counter byte.
    public static byte[] hmacSha256Expand(byte[] bArr, byte[] bArr2) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(bArr, "HmacSHA256"));
        byte[] bArr3 = new byte[32];
        // The first block has no previous output, so it hashes only bArr2 and the counter.
        byte[] bArr4 = new byte[0];
        int i = 0;
        int i2 = 1;
        while (i < 32) {
            mac.reset();
            mac.update(bArr4);
            mac.update(bArr2);
            // The counter starts at 1 and is fed in as one byte.
            mac.update((byte) i2);
            byte[] doFinal = mac.doFinal();
            // HMAC-SHA256 yields 32 bytes, so one block fills the output: min(32, 32 - 0) = 32, i
            // becomes 32, and the loop stops.
            int min = Math.min(doFinal.length, 32 - i);
            System.arraycopy(doFinal, 0, bArr3, i, min);
            i += min;
            i2++;
            bArr4 = doFinal;
        }
        return bArr3;
    }

    public static byte[] scalarMult(byte[] bArr, byte[] bArr2) {
        Intrinsics.checkNotNullParameter(bArr, "priv");
        byte[] bArr3 = new byte[32];
        // Shared secret of priv and bArr2 into a 32-byte buffer. Failure throws instead of
        // returning a partial result.
        if (sodium().cryptoScalarMult(bArr3, bArr, bArr2)) {
            return bArr3;
        }
        throw new IllegalStateException("scalarmult failed".toString());
    }
}
