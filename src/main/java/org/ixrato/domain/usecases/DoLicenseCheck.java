package org.ixrato.domain.usecases;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import org.ixrato.domain.exception.license.LicenseNotValidException;
import org.ixrato.util.SharedPreferencesHandler;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A licence key is a token "header.payload.signature" (JWT form, base64url parts) that the licence
 * issuer signs with ES256. It is valid only if its signature checks out against the issuer's public
 * key held by the app; the payload's "mail" claim names the licensee. Only a verified key is
 * stored.
 *
 * No issuer public key ships with this project, so no key can be verified and every key is refused.
 */
class DoLicenseCheck {

	/**
	 * The issuer's EC public key (X.509, base64); none ships with this project.
	 */
	private static final String LICENSE_PUBLIC_KEY = null;

	private final SharedPreferencesHandler sharedPreferencesHandler;
	private final String license;

	public DoLicenseCheck(SharedPreferencesHandler sharedPreferencesHandler, String license) {
		this.sharedPreferencesHandler = sharedPreferencesHandler;
		this.license = license.trim();
	}

	public LicenseCheck execute() throws LicenseNotValidException {
		String[] parts = license.split("\\.");
		if (parts.length != 3) {
			throw new LicenseNotValidException("Not a signed licence key");
		}
		try {
			Signature signature = Signature.getInstance("SHA256withECDSA");
			signature.initVerify(issuerPublicKey());
			signature.update((parts[0] + '.' + parts[1]).getBytes(StandardCharsets.US_ASCII));
			if (!signature.verify(derSignature(base64Url(parts[2])))) {
				throw new LicenseNotValidException("Licence key signature does not match");
			}
			String mail = new JSONObject(new String(base64Url(parts[1]), StandardCharsets.UTF_8)).getString("mail");
			sharedPreferencesHandler.setLicenseToken(license);
			return () -> mail;
		} catch (GeneralSecurityException | JSONException | IllegalArgumentException e) {
			throw new LicenseNotValidException("Licence key cannot be verified", e);
		}
	}

	private static PublicKey issuerPublicKey() throws GeneralSecurityException, LicenseNotValidException {
		if (LICENSE_PUBLIC_KEY == null) {
			throw new LicenseNotValidException("No key to verify licence keys with");
		}
		return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.decode(LICENSE_PUBLIC_KEY, Base64.DEFAULT)));
	}

	private static byte[] base64Url(String part) {
		return Base64.decode(part, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
	}

	/**
	 * A JWS signature is r and s side by side (32 bytes each); Signature takes them DER-encoded.
	 */
	private static byte[] derSignature(byte[] jws) throws LicenseNotValidException {
		if (jws.length != 64) {
			throw new LicenseNotValidException("Licence key signature has the wrong length");
		}
		byte[] r = new BigInteger(1, Arrays.copyOfRange(jws, 0, 32)).toByteArray();
		byte[] s = new BigInteger(1, Arrays.copyOfRange(jws, 32, 64)).toByteArray();
		byte[] der = new byte[6 + r.length + s.length];
		der[0] = 0x30;
		der[1] = (byte) (4 + r.length + s.length);
		der[2] = 0x02;
		der[3] = (byte) r.length;
		System.arraycopy(r, 0, der, 4, r.length);
		der[4 + r.length] = 0x02;
		der[5 + r.length] = (byte) s.length;
		System.arraycopy(s, 0, der, 6 + r.length, s.length);
		return der;
	}
}
