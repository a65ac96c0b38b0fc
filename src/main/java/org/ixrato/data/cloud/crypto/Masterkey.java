package org.ixrato.data.cloud.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.CancellationException;
import java.util.function.BooleanSupplier;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The vault's 64-byte secret, and the masterkey file that keeps it wrapped with the password.
 * <p>
 * File: "IXMK", version 1, PBKDF2-HMAC-SHA256 iterations (int), salt (16), nonce (12), then the
 * secret sealed with AES-256-GCM under the password-derived key, with all preceding bytes as
 * associated data.
 */
final class Masterkey {

	static final SecureRandom RANDOM = new SecureRandom();

	private static final byte[] MAGIC = "IXMK".getBytes(StandardCharsets.US_ASCII);
	private static final int VERSION = 1;
	private static final int ITERATIONS = 200_000;
	private static final int HEADER = 4 + 1 + 4 + 16 + 12;

	private final byte[] secret;

	Masterkey(byte[] secret) {
		this.secret = secret;
	}

	static Masterkey generate() {
		byte[] secret = new byte[64];
		RANDOM.nextBytes(secret);
		return new Masterkey(secret);
	}

	/**
	 * A subkey for one purpose, so no key serves two algorithms.
	 */
	byte[] subkey(String purpose) {
		return hmac(secret, purpose.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The mac that signs the vault config.
	 */
	String configMac(String body) {
		return Base64.getEncoder().encodeToString(hmac(subkey("config"), body.getBytes(StandardCharsets.UTF_8)));
	}

	byte[] wrap(CharSequence password) throws GeneralSecurityException {
		byte[] salt = new byte[16];
		byte[] nonce = new byte[12];
		RANDOM.nextBytes(salt);
		RANDOM.nextBytes(nonce);
		ByteBuffer header = ByteBuffer.allocate(HEADER).put(MAGIC).put((byte) VERSION).putInt(ITERATIONS).put(salt).put(nonce);
		Cipher cipher = gcm(Cipher.ENCRYPT_MODE, kek(password, salt, ITERATIONS, () -> false), nonce, header.array());
		byte[] sealed = cipher.doFinal(secret);
		return ByteBuffer.allocate(HEADER + sealed.length).put(header.array()).put(sealed).array();
	}

	/**
	 * @throws AEADBadTagException if the password is wrong or the file was altered
	 * @throws CancellationException if cancelled during key derivation
	 */
	static Masterkey unwrap(byte[] file, CharSequence password, BooleanSupplier cancelled) throws GeneralSecurityException {
		if (file.length <= HEADER || !Arrays.equals(Arrays.copyOf(file, 4), MAGIC) || file[4] != VERSION) {
			throw new GeneralSecurityException("Not a masterkey file");
		}
		ByteBuffer in = ByteBuffer.wrap(file, 5, HEADER - 5);
		int iterations = in.getInt();
		byte[] salt = new byte[16];
		byte[] nonce = new byte[12];
		in.get(salt).get(nonce);
		Cipher cipher = gcm(Cipher.DECRYPT_MODE, kek(password, salt, iterations, cancelled), nonce, Arrays.copyOf(file, HEADER));
		return new Masterkey(cipher.doFinal(file, HEADER, file.length - HEADER));
	}

	/**
	 * PBKDF2-HMAC-SHA256 for one 32-byte block, written out so that it can be cancelled.
	 */
	private static byte[] kek(CharSequence password, byte[] salt, int iterations, BooleanSupplier cancelled) throws GeneralSecurityException {
		Mac mac = Mac.getInstance("HmacSHA256");
		// prefixed, as an HMAC key must not be empty
		mac.init(new SecretKeySpec(("p" + password).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		mac.update(salt);
		byte[] u = mac.doFinal(new byte[] {0, 0, 0, 1});
		byte[] result = u.clone();
		for (int i = 1; i < iterations; i++) {
			if (i % 4096 == 0 && cancelled.getAsBoolean()) {
				throw new CancellationException();
			}
			u = mac.doFinal(u);
			for (int j = 0; j < result.length; j++) {
				result[j] ^= u[j];
			}
		}
		return result;
	}

	private static Cipher gcm(int mode, byte[] key, byte[] nonce, byte[] aad) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
		cipher.updateAAD(aad);
		return cipher;
	}

	static byte[] hmac(byte[] key, byte[]... parts) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			for (byte[] part : parts) {
				mac.update(part);
			}
			return mac.doFinal();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
