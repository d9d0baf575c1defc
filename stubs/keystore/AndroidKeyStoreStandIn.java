package keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the phone's hardware keystore, which a host JVM does not have: a JCA provider named
 * "AndroidKeyStore" that keeps generated AES keys in memory (no certificates), so that MasterKey
 * and EncryptedSharedPreferences behind SecureStore run under Robolectric. Call {@link #install()}
 * before the first SecureStore is built.
 */
public final class AndroidKeyStoreStandIn extends Provider {
   static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

   private AndroidKeyStoreStandIn() {
      super("AndroidKeyStore", "1.0", "in-memory stand-in for the Android keystore");
      put("KeyStore.AndroidKeyStore", Store.class.getName());
      put("KeyGenerator.AES", AesGenerator.class.getName());
   }

   /** Registers the provider once per JVM. */
   public static synchronized void install() {
      if (Security.getProvider("AndroidKeyStore") == null) {
         Security.addProvider(new AndroidKeyStoreStandIn());
      }
   }

   public static final class Store extends KeyStoreSpi {
      @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
      @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
      @Override public Certificate engineGetCertificate(String alias) { return null; }
      /**
       * Gives the time of the call, not the key's creation time as the Android keystore does.
       */
      @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
      @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
      @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
      @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
      @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
      @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
      @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
      @Override public int engineSize() { return KEYS.size(); }
      @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
      @Override public boolean engineIsCertificateEntry(String alias) { return false; }
      @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
      /**
       * Does nothing, whereas the Android keystore throws UnsupportedOperationException here.
       */
      @Override public void engineStore(OutputStream stream, char[] password) { }
      @Override public void engineLoad(InputStream stream, char[] password) { }
   }

   /** Makes an AES key of the KeyGenParameterSpec's size and keeps it under the spec's alias. */
   public static final class AesGenerator extends KeyGeneratorSpi {
      private String alias;
      private int bits = 256;

      @Override protected void engineInit(SecureRandom random) { }

      @Override protected void engineInit(int keySize, SecureRandom random) { bits = keySize; }

      @Override
      protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) throws InvalidAlgorithmParameterException {
         // Read reflectively: each Robolectric sandbox loads its own KeyGenParameterSpec class.
         try {
            Method getAlias = spec.getClass().getMethod("getKeystoreAlias");
            Method getSize = spec.getClass().getMethod("getKeySize");
            alias = (String) getAlias.invoke(spec);
            int size = (Integer) getSize.invoke(spec);
            bits = size > 0 ? size : 256;
         } catch (ReflectiveOperationException e) {
            throw new InvalidAlgorithmParameterException(e);
         }
      }

      @Override
      protected SecretKey engineGenerateKey() {
         byte[] bytes = new byte[bits / 8];
         new SecureRandom().nextBytes(bytes);
         // getEncoded exposes these bytes; Android keystore keys return null there.
         SecretKey key = new SecretKeySpec(bytes, "AES");
         if (alias != null) {
            KEYS.put(alias, key);
         }
         return key;
      }
   }
}
