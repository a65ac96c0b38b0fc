package org.ixrato.data.cloud.crypto;

import com.google.common.base.Optional;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.AEADBadTagException;
import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.domain.UnverifiedVaultConfig;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.CancellationException;
import org.ixrato.domain.exception.FatalBackendException;
import org.ixrato.domain.exception.InvalidPasswordException;
import org.ixrato.domain.exception.NoSuchCloudFileException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.cloud.Flag;
import org.ixrato.domain.usecases.vault.UnlockToken;

/**
 * Creates, unlocks and locks vaults and changes their passwords.
 * <p>
 * A vault folder holds "masterkey.key" (see {@link Masterkey}), the folder "d" (see
 * {@link CryptoCloudContentRepository}) and the config "vault.cfg", readable before unlocking:
 * lines "format=1", "key=masterkey.key" (the key id, a path in the vault folder),
 * "shortening=220" (the shortening threshold), then "mac=" with the base64 HMAC of the lines
 * above under a subkey of the masterkey. {@link UnverifiedVaultConfig#getJwt()} carries the
 * config's whole text. A hub vault has no masterkey file: its key id is "hub+" and the hub's URL
 * of the vault, and the lines "hub.clientId", "hub.authEndpoint", "hub.tokenEndpoint" and
 * "hub.apiBaseUrl" name the hub's login and API.
 */
@Singleton
public class CryptoCloudFactory {

	static final int FORMAT = 1;
	private static final int SHORTENING_THRESHOLD = 220;
	static final String CONFIG = "vault.cfg";
	static final String MASTERKEY = "masterkey.key";
	private static final String MAC = "mac=";

	private final CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile> backend;
	private final Cryptors cryptors;

	@Inject
	@SuppressWarnings("unchecked")
	public CryptoCloudFactory(CloudContentRepository cloudContentRepository, CryptoCloudContentRepositoryFactory cryptoCloudContentRepositoryFactory) {
		this.backend = cloudContentRepository;
		this.cryptors = cryptoCloudContentRepositoryFactory.cryptors();
	}

	/**
	 * Writes a new vault's files into location, an existing folder.
	 */
	public void create(CloudFolder location, CharSequence password) throws BackendException {
		Masterkey masterkey = Masterkey.generate();
		try {
			CryptoCloudContentRepository.write(backend, backend.file(location, MASTERKEY), masterkey.wrap(password), false);
		} catch (GeneralSecurityException e) {
			throw new FatalBackendException(e);
		}
		String body = "format=" + FORMAT + "\nkey=" + MASTERKEY + "\nshortening=" + SHORTENING_THRESHOLD + "\n";
		byte[] config = (body + MAC + masterkey.configMac(body) + "\n").getBytes(StandardCharsets.UTF_8);
		CryptoCloudContentRepository.write(backend, backend.file(location, CONFIG), config, false);
		CryptoCloudContentRepository.createStorage(backend, location, new Cryptor(masterkey, SHORTENING_THRESHOLD).dirPath(""));
	}

	/**
	 * The vault's config as read, before the key verifies it; absent if the vault has none.
	 */
	public Optional<UnverifiedVaultConfig> unverifiedVaultConfig(Vault vault) throws BackendException {
		CloudFile file = backend.file(vaultFolder(vault), CONFIG);
		if (!backend.exists(file)) {
			return Optional.absent();
		}
		String text = new String(CryptoCloudContentRepository.read(backend, file), StandardCharsets.UTF_8);
		Map<String, String> values = parse(text);
		try {
			URI keyId = new URI(values.get("key"));
			int format = Integer.parseInt(values.get("format"));
			if (keyId.getScheme() != null && keyId.getScheme().startsWith("hub+")) {
				return Optional.of(new UnverifiedHubVaultConfig(text, keyId, format, values.get("hub.clientId"), new URI(values.get("hub.authEndpoint")), //
						new URI(values.get("hub.tokenEndpoint")), new URI(values.get("hub.apiBaseUrl"))));
			}
			return Optional.of(new UnverifiedVaultConfig(text, keyId, format));
		} catch (Exception e) {
			throw new FatalBackendException("Damaged vault config");
		}
	}

	/**
	 * Reads the vault's masterkey file, ahead of the password.
	 */
	public UnlockToken createUnlockToken(Vault vault, Optional<UnverifiedVaultConfig> unverifiedVaultConfig) throws BackendException {
		return new MasterkeyUnlockToken(vault, readKeyFile(vault, config(vault, unverifiedVaultConfig)));
	}

	/**
	 * @throws InvalidPasswordException if the password is wrong
	 * @throws CancellationException if cancelledFlag is set during the key derivation
	 */
	public Cloud unlock(UnlockToken token, Optional<UnverifiedVaultConfig> unverifiedVaultConfig, CharSequence password, Flag cancelledFlag) throws BackendException {
		Vault vault = token.getVault();
		return unlock(vault, config(vault, unverifiedVaultConfig), unwrap(((MasterkeyUnlockToken) token).keyFile, password, cancelledFlag));
	}

	public Cloud unlock(Vault vault, Optional<UnverifiedVaultConfig> unverifiedVaultConfig, CharSequence password, Flag cancelledFlag) throws BackendException {
		return unlock(createUnlockToken(vault, unverifiedVaultConfig), unverifiedVaultConfig, password, cancelledFlag);
	}

	/**
	 * Unlocks with the vault's 64-byte key as handed out by a hub.
	 */
	public Cloud unlock(Vault vault, Optional<UnverifiedVaultConfig> unverifiedVaultConfig, byte[] key) throws BackendException {
		return unlock(vault, config(vault, unverifiedVaultConfig), new Masterkey(key));
	}

	public void lock(Vault vault) {
		cryptors.lock(vault);
	}

	public boolean isVaultPasswordValid(Vault vault, Optional<UnverifiedVaultConfig> unverifiedVaultConfig, CharSequence password) throws BackendException {
		try {
			unwrap(readKeyFile(vault, config(vault, unverifiedVaultConfig)), password, () -> false);
			return true;
		} catch (InvalidPasswordException e) {
			return false;
		}
	}

	/**
	 * @throws InvalidPasswordException if oldPassword is wrong
	 */
	public void changePassword(Vault vault, Optional<UnverifiedVaultConfig> unverifiedVaultConfig, CharSequence oldPassword, CharSequence newPassword) throws BackendException {
		UnverifiedVaultConfig config = config(vault, unverifiedVaultConfig);
		Masterkey masterkey = unwrap(readKeyFile(vault, config), oldPassword, () -> false);
		try {
			CryptoCloudContentRepository.write(backend, keyFile(vault, config), masterkey.wrap(newPassword), true);
		} catch (GeneralSecurityException e) {
			throw new FatalBackendException(e);
		}
	}

	/**
	 * @throws org.ixrato.domain.exception.MissingCryptorException if the vault is locked
	 */
	public Cloud decryptedViewOf(Vault vault) throws BackendException {
		cryptors.get(vault);
		return new CryptoCloud(vault);
	}

	private Cloud unlock(Vault vault, UnverifiedVaultConfig config, Masterkey masterkey) throws BackendException {
		if (config.getVaultFormat() != FORMAT) {
			throw new FatalBackendException("Unsupported vault format " + config.getVaultFormat());
		}
		String text = config.getJwt();
		int mac = text.lastIndexOf(MAC);
		String body = text.substring(0, Math.max(mac, 0));
		byte[] expected = masterkey.configMac(body).getBytes(StandardCharsets.UTF_8);
		if (mac < 0 || !MessageDigest.isEqual(expected, text.substring(mac + MAC.length()).trim().getBytes(StandardCharsets.UTF_8))) {
			throw new FatalBackendException("Vault config not made with this vault's key");
		}
		int shorteningThreshold = Integer.parseInt(parse(body).get("shortening"));
		cryptors.put(vault, new Cryptor(masterkey, shorteningThreshold));
		return new CryptoCloud(Vault.aCopyOf(vault).withUnlocked(true).withFormat(FORMAT).withShorteningThreshold(shorteningThreshold).build());
	}

	private static Masterkey unwrap(byte[] keyFile, CharSequence password, Flag cancelledFlag) throws BackendException {
		try {
			return Masterkey.unwrap(keyFile, password, cancelledFlag::get);
		} catch (AEADBadTagException e) {
			throw new InvalidPasswordException();
		} catch (java.util.concurrent.CancellationException e) {
			throw new CancellationException(e);
		} catch (GeneralSecurityException e) {
			throw new FatalBackendException(e);
		}
	}

	private UnverifiedVaultConfig config(Vault vault, Optional<UnverifiedVaultConfig> unverifiedVaultConfig) throws BackendException {
		Optional<UnverifiedVaultConfig> config = unverifiedVaultConfig.isPresent() ? unverifiedVaultConfig : unverifiedVaultConfig(vault);
		if (!config.isPresent()) {
			throw new NoSuchCloudFileException(CONFIG);
		}
		return config.get();
	}

	private CloudFile keyFile(Vault vault, UnverifiedVaultConfig config) throws BackendException {
		return backend.file(vaultFolder(vault), config.getKeyId().getPath());
	}

	private byte[] readKeyFile(Vault vault, UnverifiedVaultConfig config) throws BackendException {
		return CryptoCloudContentRepository.read(backend, keyFile(vault, config));
	}

	private CloudFolder vaultFolder(Vault vault) throws BackendException {
		return backend.resolve(vault.getCloud(), vault.getPath());
	}

	private static Map<String, String> parse(String text) {
		Map<String, String> values = new HashMap<>();
		for (String line : text.split("\n")) {
			int equals = line.indexOf('=');
			if (equals > 0) {
				values.put(line.substring(0, equals), line.substring(equals + 1).trim());
			}
		}
		return values;
	}
}
