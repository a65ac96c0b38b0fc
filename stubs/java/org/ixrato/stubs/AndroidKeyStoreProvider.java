package org.ixrato.stubs;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Android keystore, which Robolectric lacks: a JCA provider named
 * "AndroidKeyStore" with a KeyStore and an AES KeyGenerator that keep plain software keys in this
 * process's memory, under the alias of their KeyGenParameterSpec. It binds no key to a user
 * authentication (under Robolectric the BiometricPrompt is a shadow anyway) and invalidates none.
 * Tests install it with {@code Security.addProvider(new AndroidKeyStoreProvider())}.
 */
public class AndroidKeyStoreProvider extends Provider {

	private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

	public AndroidKeyStoreProvider() {
		super("AndroidKeyStore", "1.0", "Android keystore stand-in");
		put("KeyStore.AndroidKeyStore", Store.class.getName());
		put("KeyGenerator.AES", AesKeyGenerator.class.getName());
	}

	public static class Store extends KeyStoreSpi {

		@Override
		public Key engineGetKey(String alias, char[] password) {
			return KEYS.get(alias);
		}

		@Override
		public boolean engineContainsAlias(String alias) {
			return KEYS.containsKey(alias);
		}

		@Override
		public void engineDeleteEntry(String alias) {
			KEYS.remove(alias);
		}

		@Override
		public Enumeration<String> engineAliases() {
			return Collections.enumeration(KEYS.keySet());
		}

		@Override
		public int engineSize() {
			return KEYS.size();
		}

		@Override
		public boolean engineIsKeyEntry(String alias) {
			return KEYS.containsKey(alias);
		}

		@Override
		public void engineLoad(InputStream stream, char[] password) {
		}

		@Override
		public Certificate[] engineGetCertificateChain(String alias) {
			return null;
		}

		@Override
		public Certificate engineGetCertificate(String alias) {
			return null;
		}

		@Override
		public Date engineGetCreationDate(String alias) {
			return null;
		}

		@Override
		public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void engineSetCertificateEntry(String alias, Certificate cert) {
			throw new UnsupportedOperationException();
		}

		@Override
		public boolean engineIsCertificateEntry(String alias) {
			return false;
		}

		@Override
		public String engineGetCertificateAlias(Certificate cert) {
			return null;
		}

		@Override
		public void engineStore(OutputStream stream, char[] password) {
			throw new UnsupportedOperationException();
		}
	}

	public static class AesKeyGenerator extends KeyGeneratorSpi {

		private String alias;
		private SecureRandom random = new SecureRandom();

		@Override
		protected void engineInit(SecureRandom random) {
			throw new UnsupportedOperationException("needs a KeyGenParameterSpec");
		}

		@Override
		protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
			if (!(params instanceof KeyGenParameterSpec)) {
				throw new InvalidAlgorithmParameterException("needs a KeyGenParameterSpec");
			}
			alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
			if (random != null) {
				this.random = random;
			}
		}

		@Override
		protected void engineInit(int keysize, SecureRandom random) {
			throw new UnsupportedOperationException("needs a KeyGenParameterSpec");
		}

		@Override
		protected SecretKey engineGenerateKey() {
			byte[] key = new byte[32];
			random.nextBytes(key);
			SecretKey secretKey = new SecretKeySpec(key, "AES");
			KEYS.put(alias, secretKey);
			return secretKey;
		}
	}
}
