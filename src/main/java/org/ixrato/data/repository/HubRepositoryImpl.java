/*
 * Handles the remote steps for a hub-managed vault over HttpURLConnection: it exchanges an
 * authorization code for an access token, registers this device, and fetches a vault key sealed
 * for it. request() sends each call with the bearer token and maps hub statuses to domain
 * exceptions, and read() collects the response body. deviceKey() loads or creates the device key
 * and also stores it in a static field. The static open(VaultKey) reads only that field, so
 * getVaultKey or createDevice must have run in the process before it is called.
 */
package org.ixrato.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEDecrypter;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.ECDHDecrypter;
import com.nimbusds.jose.crypto.ECDHEncrypter;
import com.nimbusds.jose.crypto.PasswordBasedDecrypter;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.gen.ECKeyGenerator;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.FatalBackendException;
import org.ixrato.domain.exception.InvalidPasswordException;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.domain.exception.hub.HubDeviceSetupRequiredException;
import org.ixrato.domain.exception.hub.HubLicenseUpgradeRequiredException;
import org.ixrato.domain.exception.hub.HubUserSetupRequiredException;
import org.ixrato.domain.exception.hub.HubVaultAccessForbiddenException;
import org.ixrato.domain.exception.hub.HubVaultArchivedException;
import org.ixrato.domain.repository.HubRepository;

/**
 * Talks to the hub named by the vault's config (its API base URL). This device has an EC key pair
 * of its own, kept in the app's preferences; the hub knows it by the key's thumbprint.
 * <p>
 * The hub keeps the user's private key sealed with the user's setup code (JWE, PBES2). Registering
 * the device opens it with the setup code and hands the hub a copy sealed for this device (JWE,
 * ECDH-ES). A vault key is sealed for the user (JWE, ECDH-ES): the device opens the user's key and
 * with it the vault's 64-byte key.
 */
@Singleton
public class HubRepositoryImpl implements HubRepository {

	/**
	 * Preferences key under which the device's EC key pair is kept as a JWK JSON string, private
	 * part included.
	 */
	private static final String DEVICE_KEY = "deviceKey";

	// the device key as last loaded, for CloudRepositoryImpl.unlockHub, which gets no Context
	private static volatile ECKey deviceKey;

	private final SharedPreferences preferences;

	@Inject
	public HubRepositoryImpl(Context context) {
		// The device key lives in the app-private preferences file named hub.
		this.preferences = context.getSharedPreferences("hub", Context.MODE_PRIVATE);
	}

	@Override
	public String accessToken(UnverifiedHubVaultConfig unverifiedVaultConfig, String authorizationCode, String codeVerifier, String redirectUri) throws BackendException {
		try {
			// Form body of the authorization-code token request. Each value is URL-encoded as
			// UTF-8, so an & or = inside a code or URI cannot split a field.
			String form = "grant_type=authorization_code&client_id=" + URLEncoder.encode(unverifiedVaultConfig.getClientId(), "UTF-8") //
					+ "&code=" + URLEncoder.encode(authorizationCode, "UTF-8") + "&code_verifier=" + URLEncoder.encode(codeVerifier, "UTF-8") //
					+ "&redirect_uri=" + URLEncoder.encode(redirectUri, "UTF-8");
			// The token endpoint comes from the vault config, not from the API base URL that
			// request() uses.
			HttpURLConnection connection = (HttpURLConnection) unverifiedVaultConfig.getTokenEndpoint().toURL().openConnection();
			try {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(form.getBytes(StandardCharsets.UTF_8));
				}
				// Any 2xx passes (201 / 100 == 2). Every other status becomes
				// AuthenticationException before any body is read.
				if (connection.getResponseCode() / 100 != 2) {
					throw new AuthenticationException();
				}
				try (InputStream in = connection.getInputStream()) {
					// A response without access_token throws JSONException, which ends as
					// FatalBackendException.
					return new JSONObject(read(in)).getString("access_token");
				}
			} finally {
				connection.disconnect();
			}
		} catch (IOException | JSONException e) {
			throw new FatalBackendException(e);
		}
	}

	@Override
	public VaultKey getVaultKey(UnverifiedHubVaultConfig unverifiedVaultConfig, String accessToken) throws BackendException {
		// The path names the vault and this device by its thumbprint. Calling deviceKey() here
		// also loads the static key that open(VaultKey) needs later. Because the path starts with
		// vaults/, request() reports a 404 as device setup required and a 403 as access forbidden.
		String path = "vaults/" + vaultId(unverifiedVaultConfig) + "/keys/" + deviceId(deviceKey());
		try {
			JSONObject key = new JSONObject(request("GET", unverifiedVaultConfig, path, accessToken, null));
			// optBoolean yields false when paidLicense is absent. vaultKey and device.userKey are
			// required, and a missing one throws JSONException, turned into FatalBackendException.
			return new VaultKey(key.getString("vaultKey"), key.getJSONObject("device").getString("userKey"), key.optBoolean("paidLicense"));
		} catch (JSONException e) {
			throw new FatalBackendException(e);
		}
	}

	/**
	 * @throws InvalidPasswordException if setupCode does not open the user's key
	 * @throws HubUserSetupRequiredException if the user has no key on the hub yet
	 */
	@Override
	public void createDevice(UnverifiedHubVaultConfig unverifiedVaultConfig, String accessToken, String deviceName, String setupCode) throws BackendException {
		try {
			JSONObject user = new JSONObject(request("GET", unverifiedVaultConfig, "users/me", accessToken, null));
			// Without privateKey the user has not finished setup on the hub, so there is nothing
			// to open.
			if (!user.has("privateKey")) {
				throw new HubUserSetupRequiredException();
			}
			// Opens the key with PBES2 and the setup code. Any decryption failure, as from a wrong
			// code, comes back from open() as InvalidPasswordException. The payload string is
			// re-sealed unchanged.
			String userKey = open(user.getString("privateKey"), new PasswordBasedDecrypter(setupCode)).toString();
			ECKey device = deviceKey();
			// Sealed with ECDH-ES to the device's own public key and AES-256-GCM, so only the
			// private key held in preferences opens it again, as open(VaultKey) does.
			JWEObject userKeyForDevice = new JWEObject(new JWEHeader(JWEAlgorithm.ECDH_ES, EncryptionMethod.A256GCM), new Payload(userKey));
			userKeyForDevice.encrypt(new ECDHEncrypter(device.toPublicJWK()));
			JSONObject body = new JSONObject() //
					.put("name", deviceName) //
					.put("publicKey", new JSONObject(device.toPublicJWK().toJSONString())) //
					.put("userKey", userKeyForDevice.serialize());
			// Sent to devices/{thumbprint}, the same id that getVaultKey puts in its path. The
			// response body is read and dropped. This path does not start with vaults/, so a 404
			// or 403 here is fatal.
			request("PUT", unverifiedVaultConfig, "devices/" + deviceId(device), accessToken, body.toString());
		} catch (JSONException | JOSEException e) {
			throw new FatalBackendException(e);
		}
	}

	/**
	 * Opens the vault's key that the hub handed out for this device.
	 */
	static byte[] open(VaultKey vaultKey) throws BackendException {
		// Only deviceKey() sets this field, so a process that has not yet run getVaultKey or
		// createDevice has no key here.
		if (deviceKey == null) {
			throw new FatalBackendException("Hub device key not loaded");
		}
		try {
			// Works in two layers: the device key opens the user's key, an EC JWK parsed here, and
			// that key opens the vault key. toBytes gives the vault key's raw bytes. A failed
			// decryption at either step surfaces as InvalidPasswordException from open(jwe,
			// decrypter).
			ECKey userKey = ECKey.parse(open(vaultKey.getUserKeyJwe(), new ECDHDecrypter(deviceKey)).toString());
			return open(vaultKey.getVaultKeyJwe(), new ECDHDecrypter(userKey)).toBytes();
		} catch (JOSEException | ParseException e) {
			throw new FatalBackendException(e);
		}
	}

	/**
	 * Parses a compact JWE and decrypts it. A malformed string is fatal. Any JOSEException from
	 * decrypt, such as from a wrong key or setup code, becomes InvalidPasswordException.
	 */
	private static Payload open(String jwe, JWEDecrypter decrypter) throws BackendException {
		try {
			JWEObject object = JWEObject.parse(jwe);
			object.decrypt(decrypter);
			return object.getPayload();
		} catch (ParseException e) {
			throw new FatalBackendException(e);
		} catch (JOSEException e) {
			throw new InvalidPasswordException();
		}
	}

	/**
	 * Synchronized, so two first calls on this instance cannot both find nothing stored and each
	 * generate a different key. Every call re-reads preferences and refreshes the static field.
	 */
	private synchronized ECKey deviceKey() throws BackendException {
		try {
			String stored = preferences.getString(DEVICE_KEY, null);
			if (stored == null) {
				// Creates a new P-384 key pair, serialized with its private part because it must
				// later open what was sealed for it.
				stored = new ECKeyGenerator(Curve.P_384).generate().toJSONString();
				// apply() updates the in-memory preferences at once and writes to disk in the
				// background, so a later call in this process reads the same key.
				preferences.edit().putString(DEVICE_KEY, stored).apply();
			}
			deviceKey = ECKey.parse(stored);
			return deviceKey;
		} catch (JOSEException | ParseException e) {
			throw new FatalBackendException(e);
		}
	}

	/**
	 * The key's JWK thumbprint serves as the device's id on the hub. It is computed from the
	 * public part only, so it stays the same across calls.
	 */
	private static String deviceId(ECKey device) throws BackendException {
		try {
			return device.computeThumbprint().toString();
		} catch (JOSEException e) {
			throw new FatalBackendException(e);
		}
	}

	/**
	 * A hub vault's key id names the vault on the hub: its last path segment is the vault's id.
	 */
	private static String vaultId(UnverifiedHubVaultConfig config) {
		// The raw path keeps percent-escapes as they stand. For the raw path /x/vaults/v1 the
		// result is v1. A path ending in '/' gives an empty id, and a path with no '/' comes back
		// whole.
		String path = config.getKeyId().getRawPath();
		return path.substring(path.lastIndexOf('/') + 1);
	}

	private static String request(String method, UnverifiedHubVaultConfig config, String path, String accessToken, String body) throws BackendException {
		// Plain URI resolution, so the base URL needs a trailing '/'. With base path /hub/api/,
		// the path users/me resolves to /hub/api/users/me; with /hub/api it would resolve to
		// /hub/users/me.
		URI uri = config.getApiBaseUrl().resolve(path);
		try {
			HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
			try {
				connection.setRequestMethod(method);
				// Every call carries the bearer token. A non-null body is sent as JSON; with a
				// null body nothing is written, as for GET.
				connection.setRequestProperty("Authorization", "Bearer " + accessToken);
				if (body != null) {
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/json");
					try (OutputStream out = connection.getOutputStream()) {
						out.write(body.getBytes(StandardCharsets.UTF_8));
					}
				}
				int status = connection.getResponseCode();
				// Statuses are checked in this order: 401 on any path; 404 and 403 only on vaults/
				// paths; 410 and 402 on any path; then any other non-2xx is fatal and names the
				// method, path and status. On users/me or devices/, a 404 or 403 therefore falls
				// through to the fatal branch.
				if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
					throw new AuthenticationException();
				} else if (status == HttpURLConnection.HTTP_NOT_FOUND && path.startsWith("vaults/")) {
					throw new HubDeviceSetupRequiredException();
				} else if (status == HttpURLConnection.HTTP_FORBIDDEN && path.startsWith("vaults/")) {
					throw new HubVaultAccessForbiddenException();
				} else if (status == HttpURLConnection.HTTP_GONE) {
					throw new HubVaultArchivedException();
				} else if (status == HttpURLConnection.HTTP_PAYMENT_REQUIRED) {
					throw new HubLicenseUpgradeRequiredException();
				} else if (status / 100 != 2) {
					throw new FatalBackendException("Hub refused " + method + " " + path + ": " + status);
				}
				try (InputStream in = connection.getInputStream()) {
					return read(in);
				}
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			throw new FatalBackendException(e);
		}
	}

	/**
	 * Collects the whole stream before decoding, so a multi-byte UTF-8 character split across two
	 * 4096-byte reads is still decoded intact.
	 */
	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream response = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1; ) {
			response.write(buffer, 0, n);
		}
		return response.toString(StandardCharsets.UTF_8.name());
	}
}
