package org.ixrato.domain.usecases;

import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.ixrato.domain.exception.license.LicenseNotValidException;
import org.junit.Test;

public class DoLicenseCheckTest {

	/**
	 * The app holds no issuer key, so even a well-formed, correctly signed key is refused (the
	 * throwaway key pair lives only in this test). Nothing is stored: the preferences handler is
	 * null and would fail any attempt.
	 */
	@Test
	public void everyKeyIsRefusedSinceNoneCanBeVerified() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
		generator.initialize(256);
		KeyPair keyPair = generator.generateKeyPair();
		Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
		String signed = base64.encodeToString("{\"alg\":\"ES256\"}".getBytes(StandardCharsets.UTF_8)) + "." //
				+ base64.encodeToString("{\"mail\":\"someone@example.org\"}".getBytes(StandardCharsets.UTF_8));
		Signature signature = Signature.getInstance("SHA256withECDSAinP1363Format");
		signature.initSign(keyPair.getPrivate());
		signature.update(signed.getBytes(StandardCharsets.US_ASCII));
		String license = signed + "." + base64.encodeToString(signature.sign());

		assertThrows(LicenseNotValidException.class, () -> new DoLicenseCheck(null, license).execute());
		assertThrows(LicenseNotValidException.class, () -> new DoLicenseCheck(null, "not a licence key").execute());
	}
}
