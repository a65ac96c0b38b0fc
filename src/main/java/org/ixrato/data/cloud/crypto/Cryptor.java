package org.ixrato.data.cloud.crypto;

import com.google.common.io.BaseEncoding;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The keys of one unlocked vault and what they do.
 * <p>
 * Names: deterministic, authenticated and bound to their folder's directory id: tag = first 16
 * bytes of HMAC-SHA256(name-mac key, dir id length, dir id, name), then the name AES-CTR encrypted
 * with the tag as counter block; stored as base64url of tag + ciphertext.
 * <p>
 * Contents: a 60-byte header (nonce, then a fresh file key sealed with AES-GCM under the content
 * key), then chunks of at most {@link #CHUNK} bytes, each sealed with AES-GCM under the file key
 * with its index and a last-chunk mark as nonce. The last chunk is always shorter than a full one
 * (maybe empty), so truncation and reordering are detected.
 */
final class Cryptor {

	static final int CHUNK = 32 * 1024;
	private static final int TAG = 16;
	private static final int HEADER = 12 + 32 + TAG;

	final int shorteningThreshold;
	private final SecretKeySpec contentKey;
	private final SecretKeySpec nameKey;
	private final byte[] nameMacKey;
	private final byte[] dirKey;

	Cryptor(Masterkey masterkey, int shorteningThreshold) {
		this.shorteningThreshold = shorteningThreshold;
		this.contentKey = new SecretKeySpec(masterkey.subkey("content"), "AES");
		this.nameKey = new SecretKeySpec(masterkey.subkey("name"), "AES");
		this.nameMacKey = masterkey.subkey("name-mac");
		this.dirKey = masterkey.subkey("dir");
	}

	/**
	 * Path segments, below the vault folder, of the folder that stores a directory's children.
	 */
	String[] dirPath(String dirId) {
		byte[] hash = Arrays.copyOf(Masterkey.hmac(dirKey, dirId.getBytes(StandardCharsets.UTF_8)), 20);
		String name = BaseEncoding.base32().omitPadding().encode(hash);
		return new String[] {"d", name.substring(0, 2), name.substring(2)};
	}

	String encryptName(String dirId, String name) {
		byte[] clear = name.getBytes(StandardCharsets.UTF_8);
		byte[] tag = nameTag(dirId, clear);
		byte[] encrypted = ctr(tag, clear);
		byte[] both = ByteBuffer.allocate(TAG + encrypted.length).put(tag).put(encrypted).array();
		return Base64.getUrlEncoder().withoutPadding().encodeToString(both);
	}

	/**
	 * @return the clear name, or null if the name was not encrypted by this vault for this folder
	 */
	String decryptName(String dirId, String encrypted) {
		byte[] both;
		try {
			both = Base64.getUrlDecoder().decode(encrypted);
		} catch (IllegalArgumentException e) {
			return null;
		}
		if (both.length < TAG) {
			return null;
		}
		byte[] tag = Arrays.copyOf(both, TAG);
		byte[] clear = ctr(tag, Arrays.copyOfRange(both, TAG, both.length));
		return MessageDigest.isEqual(tag, nameTag(dirId, clear)) ? new String(clear, StandardCharsets.UTF_8) : null;
	}

	/**
	 * The stand-in for an encrypted name longer than the vault's shortening threshold.
	 */
	static String shortened(String encryptedName) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(encryptedName.getBytes(StandardCharsets.UTF_8));
			return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private byte[] nameTag(String dirId, byte[] clearName) {
		byte[] dir = dirId.getBytes(StandardCharsets.UTF_8);
		return Arrays.copyOf(Masterkey.hmac(nameMacKey, ByteBuffer.allocate(4).putInt(dir.length).array(), dir, clearName), TAG);
	}

	private byte[] ctr(byte[] iv, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, nameKey, new IvParameterSpec(iv));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	static long encryptedSize(long clearSize) {
		return HEADER + clearSize + (clearSize / CHUNK + 1) * TAG;
	}

	/**
	 * @return the clear size, or -1 if no encryption yields that many bytes
	 */
	static long clearSize(long encryptedSize) {
		long chunks = encryptedSize - HEADER;
		long full = chunks / (CHUNK + TAG);
		long last = chunks - full * (CHUNK + TAG);
		return chunks < 0 || last < TAG ? -1 : full * CHUNK + last - TAG;
	}

	InputStream encrypting(InputStream clear) throws GeneralSecurityException {
		return new EncryptingInputStream(clear);
	}

	/**
	 * Decrypts what is written into it into {@code clear}; {@link DecryptingOutputStream#finish()}
	 * checks the end. Neither finishing nor closing closes {@code clear}.
	 */
	DecryptingOutputStream decrypting(OutputStream clear) {
		return new DecryptingOutputStream(clear);
	}

	private static Cipher gcm(int mode, SecretKeySpec key, byte[] nonce) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(mode, key, new GCMParameterSpec(TAG * 8, nonce));
		return cipher;
	}

	private static byte[] chunkNonce(long index, boolean last) {
		return ByteBuffer.allocate(12).putLong(index).putInt(last ? 1 : 0).array();
	}

	private final class EncryptingInputStream extends InputStream {

		private final InputStream clear;
		private final SecretKeySpec fileKey;
		private final byte[] chunk = new byte[CHUNK];
		private byte[] buffer;
		private int position;
		private long index;
		private boolean done;

		EncryptingInputStream(InputStream clear) throws GeneralSecurityException {
			this.clear = clear;
			byte[] key = new byte[32];
			byte[] nonce = new byte[12];
			Masterkey.RANDOM.nextBytes(key);
			Masterkey.RANDOM.nextBytes(nonce);
			this.fileKey = new SecretKeySpec(key, "AES");
			byte[] sealed = gcm(Cipher.ENCRYPT_MODE, contentKey, nonce).doFinal(key);
			this.buffer = ByteBuffer.allocate(HEADER).put(nonce).put(sealed).array();
		}

		@Override
		public int read() throws IOException {
			byte[] one = new byte[1];
			return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			while (position == buffer.length) {
				if (done) {
					return -1;
				}
				nextChunk();
			}
			int n = Math.min(len, buffer.length - position);
			System.arraycopy(buffer, position, b, off, n);
			position += n;
			return n;
		}

		private void nextChunk() throws IOException {
			int filled = clear.readNBytes(chunk, 0, CHUNK);
			// a full chunk is never the last: the last one is shorter, and may be empty
			done = filled < CHUNK;
			try {
				buffer = gcm(Cipher.ENCRYPT_MODE, fileKey, chunkNonce(index++, done)).doFinal(chunk, 0, filled);
			} catch (GeneralSecurityException e) {
				throw new IOException(e);
			}
			position = 0;
		}

		@Override
		public void close() throws IOException {
			clear.close();
		}
	}

	final class DecryptingOutputStream extends FilterOutputStream {

		private final ByteArrayOutputStream pending = new ByteArrayOutputStream(CHUNK + TAG);
		private SecretKeySpec fileKey;
		private long index;

		DecryptingOutputStream(OutputStream clear) {
			super(clear);
		}

		@Override
		public void write(int b) throws IOException {
			write(new byte[] {(byte) b}, 0, 1);
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			while (len > 0) {
				int wanted = (fileKey == null ? HEADER : CHUNK + TAG) - pending.size();
				int n = Math.min(wanted, len);
				pending.write(b, off, n);
				off += n;
				len -= n;
				if (n == wanted) {
					// a full chunk: more follows, since the last chunk is always shorter
					consume(false);
				}
			}
		}

		/**
		 * Decrypts the last chunk; fails if the contents end early or were altered.
		 */
		void finish() throws IOException {
			if (fileKey == null) {
				throw new IOException("Encrypted file too short");
			}
			consume(true);
			out.flush();
		}

		private void consume(boolean last) throws IOException {
			byte[] data = pending.toByteArray();
			pending.reset();
			if (data.length < TAG) {
				throw new IOException("Encrypted file too short");
			}
			try {
				if (fileKey == null) {
					byte[] key = gcm(Cipher.DECRYPT_MODE, contentKey, Arrays.copyOf(data, 12)).doFinal(data, 12, data.length - 12);
					fileKey = new SecretKeySpec(key, "AES");
				} else {
					out.write(gcm(Cipher.DECRYPT_MODE, fileKey, chunkNonce(index++, last)).doFinal(data));
				}
			} catch (GeneralSecurityException e) {
				throw new IOException("Encrypted file damaged", e);
			}
		}

		@Override
		public void close() throws IOException {
			flush();
		}
	}
}
