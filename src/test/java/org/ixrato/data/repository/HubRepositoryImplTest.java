/*
 * Sets up what a hub holds for one user, a private EC key encrypted under a setup code and a vault
 * master key encrypted to that key, then checks HubRepositoryImpl against a HubServer. The device
 * has to be registered with the right setup code before the vault key is handed out. The key then
 * opens to the same 64 bytes, while another vault and an unknown token are refused.
 */
package org.ixrato.data.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.ECDHEncrypter;
import com.nimbusds.jose.crypto.PasswordBasedEncrypter;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.gen.ECKeyGenerator;

import java.net.URI;
import java.security.SecureRandom;

import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.domain.exception.InvalidPasswordException;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.domain.exception.hub.HubDeviceSetupRequiredException;
import org.ixrato.domain.exception.hub.HubVaultAccessForbiddenException;
import org.ixrato.stubs.HubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HubRepositoryImplTest {

	@Test
	public void registeredDeviceGetsVaultKeyOthersAreRefused() throws Exception {
		// what the hub's web pages set up: the user's key under a setup code, a vault key for the user
		ECKey user = new ECKeyGenerator(Curve.P_384).generate();
		// The user's key JSON is wrapped under PBES2 with HS512 and AES-256 key wrap, using a key
		// derived from "setup code" with a 16-byte salt and 1000 iterations.
		JWEObject userKey = new JWEObject(new JWEHeader(JWEAlgorithm.PBES2_HS512_A256KW, EncryptionMethod.A256GCM), new Payload(user.toJSONString()));
		userKey.encrypt(new PasswordBasedEncrypter("setup code", 16, 1000));
		byte[] masterkey = new byte[64];
		new SecureRandom().nextBytes(masterkey);
		// The 64 random bytes are encrypted with ECDH-ES to the user's public key, so only that
		// user's private key can open them.
		JWEObject vaultKey = new JWEObject(new JWEHeader(JWEAlgorithm.ECDH_ES, EncryptionMethod.A256GCM), new Payload(masterkey));
		vaultKey.encrypt(new ECDHEncrypter(user.toPublicJWK()));
		try (HubServer hub = new HubServer()) {
			hub.addUser("token", "{\"privateKey\": \"" + userKey.serialize() + "\"}");
			hub.grant("vault", "token", vaultKey.serialize());
			UnverifiedHubVaultConfig config = config(hub, "vault");
			HubRepositoryImpl repository = new HubRepositoryImpl(RuntimeEnvironment.getApplication());

			// Before createDevice, asking for the key fails because setup is required, and a wrong
			// setup code fails as an invalid password.
			assertThrows(HubDeviceSetupRequiredException.class, () -> repository.getVaultKey(config, "token"));
			assertThrows(InvalidPasswordException.class, () -> repository.createDevice(config, "token", "phone", "wrong code"));
			repository.createDevice(config, "token", "phone", "setup code");
			// open turns the returned key into raw bytes, which must equal the generated master
			// key.
			assertArrayEquals(masterkey, HubRepositoryImpl.open(repository.getVaultKey(config, "token")));

			assertThrows(HubVaultAccessForbiddenException.class, () -> repository.getVaultKey(config(hub, "other"), "token"));
			assertThrows(AuthenticationException.class, () -> repository.getVaultKey(config, "unknown token"));
		}
	}

	private static UnverifiedHubVaultConfig config(HubServer hub, String vaultId) {
		URI api = hub.apiBaseUrl();
		// The vault URI is "hub+", then the API base, "vaults/" and the id. The auth and token
		// endpoints resolve against the same API base.
		return new UnverifiedHubVaultConfig("", URI.create("hub+" + api + "vaults/" + vaultId), 1, "app", api.resolve("auth"), api.resolve("token"), api);
	}
}
