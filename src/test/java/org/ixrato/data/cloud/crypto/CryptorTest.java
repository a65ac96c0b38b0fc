/*
 * Unit tests of Cryptor with a newly generated master key. Contents must round-trip across chunk
 * borders, with the size formulas checked in both directions. Altered or cut ciphertext must be
 * refused with an IOException. File names must encrypt the same way each time while depending on
 * their folder's id.
 */
package org.ixrato.data.cloud.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

public class CryptorTest {

	private final Cryptor cryptor = new Cryptor(Masterkey.generate(), 220);

	@Test
	public void contentsRoundTripOverChunkBordersAndSizesMatch() throws Exception {
		// The sizes cover empty data, one byte under a chunk, exactly one chunk, and two chunks
		// plus a partial one.
		for (int size : new int[] {0, Cryptor.CHUNK - 1, Cryptor.CHUNK, 2 * Cryptor.CHUNK + 5}) {
			byte[] clear = new byte[size];
			// Seeded by size, so each case's data is fixed and differs between cases.
			new Random(size).nextBytes(clear);
			byte[] encrypted = encrypt(clear);
			assertEquals(Cryptor.encryptedSize(size), encrypted.length);
			assertEquals(size, Cryptor.clearSize(encrypted.length));
			assertArrayEquals(clear, decrypt(encrypted));
		}
	}

	@Test
	public void alteredOrTruncatedContentsAreRefused() throws Exception {
		byte[] encrypted = encrypt(new byte[Cryptor.CHUNK + 10]);
		byte[] altered = encrypted.clone();
		// Flips the lowest bit of one byte inside the ciphertext.
		altered[70] ^= 1;
		for (byte[] bad : new byte[][] {altered, Arrays.copyOf(encrypted, encrypted.length - 26), Arrays.copyOf(encrypted, 40)}) {
			try {
				decrypt(bad);
				fail();
			} catch (IOException expected) {
			}
		}
	}

	@Test
	public void namesAreDeterministicAndBoundToTheirFolder() {
		String encrypted = cryptor.encryptName("dir-1", "report.pdf");
		assertEquals(encrypted, cryptor.encryptName("dir-1", "report.pdf"));
		assertNotEquals(encrypted, cryptor.encryptName("dir-2", "report.pdf"));
		assertEquals("report.pdf", cryptor.decryptName("dir-1", encrypted));
		// Decrypting with another folder id returns null rather than throwing.
		assertNull(cryptor.decryptName("dir-2", encrypted));
	}

	private byte[] encrypt(byte[] clear) throws Exception {
		return cryptor.encrypting(new java.io.ByteArrayInputStream(clear)).readAllBytes();
	}

	private byte[] decrypt(byte[] encrypted) throws IOException {
		ByteArrayOutputStream clear = new ByteArrayOutputStream();
		Cryptor.DecryptingOutputStream out = cryptor.decrypting(clear);
		// in uneven pieces, as a backend hands them on
		for (int i = 0; i < encrypted.length; i += 1000) {
			out.write(encrypted, i, Math.min(1000, encrypted.length - i));
		}
		// Called after the last piece, because cut-off input can only be recognised once the
		// stream is known to have ended.
		out.finish();
		return clear.toByteArray();
	}
}
