/*
 * Persists this device's identity and per-peer data in EncryptedSharedPreferences, with keys
 * encrypted by AES256-SIV and values by AES256-GCM under an AES256-GCM master key. getDeviceId and
 * getStaticKeyPair create and save their value on first use, then read it back on later calls.
 * Peer data is keyed by prefix: saveAddresses and saveRelay write addr_ and relay_ entries for a
 * device id, and getPeerIds lists the ids of entries whose keys start with peer_.
 */
package app.link;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class SecureStore {
    private static final SecureStoreCompanion Companion = new SecureStoreCompanion();
    public final SharedPreferences prefs;

    public SecureStore(Context context) throws GeneralSecurityException, IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        // Building the master key or opening the encrypted file can throw GeneralSecurityException
        // or IOException, so creating a store can fail.
        MasterKey build = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        this.prefs = EncryptedSharedPreferences.create(context, "axon_secure_keys", build, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }

    public final String getDeviceId() {
        SharedPreferences sharedPreferences = this.prefs;
        String deviceId = sharedPreferences.getString("device_id", null);
        if (deviceId == null) {
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
            // The id is phone- plus the last 8 characters of a random UUID, e.g. a UUID ending in
            // 9f2c1a7b3e4d gives phone-1a7b3e4d.
            deviceId = "phone-".concat(StringsKt.takeLast(uuid, 8));
            // apply() writes to disk in the background but updates the in-memory map at once, so
            // later reads in this process see the new id.
            sharedPreferences.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }

    public final ArrayList<String> getPeerIds() {
        ArrayList peerKeys = new ArrayList();
        // getAll() returns every stored key, including device_id, static_priv and the addr_ and
        // relay_ entries, so the prefix filter below is required.
        Iterator it = this.prefs.getAll().keySet().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            String key = (String) next;
            Intrinsics.checkNotNull(key);
            if (StringsKt.startsWith(key, "peer_", false)) {
                peerKeys.add(next);
            }
        }
        // The result list is sized to the number of matching keys, and the second pass keeps their
        // order.
        ArrayList peerIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(peerKeys, 10));
        Iterator it2 = peerKeys.iterator();
        while (it2.hasNext()) {
            String key = (String) it2.next();
            Intrinsics.checkNotNull(key);
            // removePrefix strips the peer_ prefix, e.g. peer_laptop-7 becomes laptop-7.
            peerIds.add(StringsKt.removePrefix(key, "peer_"));
        }
        return peerIds;
    }

    public final void saveAddresses(String deviceId, List addrs) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(addrs, "addrs");
        // An empty list returns early, leaving any addresses saved earlier for this device in
        // place rather than clearing them.
        if (addrs.isEmpty()) {
            return;
        }
        this.prefs.edit().putString("addr_".concat(deviceId), CollectionsKt.joinToString(addrs, "|", "", "", -1, "...", null)).apply();
    }

    public final void saveRelay(String deviceId, String url) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(url, "url");
        // A blank url keeps any earlier relay entry; otherwise the trimmed url is stored under
        // relay_ plus the device id.
        if (StringsKt.isBlank(url)) {
            return;
        }
        this.prefs.edit().putString("relay_".concat(deviceId), StringsKt.trim((CharSequence) url).toString()).apply();
    }

    public final KeyPair getStaticKeyPair() {
        SharedPreferences sharedPreferences = this.prefs;
        String stored = sharedPreferences.getString("static_priv", null);
        if (stored == null) {
            KeyPair keyPair = CryptoUtil.generateKeyPair();
            // Only the private key is saved, as Base64 without line breaks; the public key is
            // recomputed from it on each later call.
            sharedPreferences.edit().putString("static_priv", Base64.encodeToString(keyPair.privateKey, Base64.NO_WRAP)).apply();
            return keyPair;
        }
        // Decoding uses the same NO_WRAP flag as the save, and scalar multiplication with the base
        // point rebuilds the public key that matches the stored private key.
        byte[] privateKey = Base64.decode(stored, Base64.NO_WRAP);
        Intrinsics.checkNotNull(privateKey);
        byte[] publicKey = new byte[32];
        if (CryptoUtil.sodium().cryptoScalarMultBase(publicKey, privateKey)) {
            return new KeyPair(privateKey, publicKey);
        }
        // A failed derivation throws rather than returning a pair with an unfilled public key.
        throw new IllegalStateException("scalarmult_base failed");
    }
}
