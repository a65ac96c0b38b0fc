package org.ixrato.domain.repository;

import com.google.common.base.Optional;

import java.util.List;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudType;
import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.domain.UnverifiedVaultConfig;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.usecases.cloud.Flag;
import org.ixrato.domain.usecases.vault.UnlockToken;

/**
 * The stored cloud connections, and the vaults' crypto: creating, unlocking and locking a vault and
 * its password. An absent config means a vault without a config file (the oldest format).
 */
public interface CloudRepository {

	List<Cloud> clouds(CloudType cloudType) throws BackendException;

	List<Cloud> allClouds() throws BackendException;

	/**
	 * Returns the stored cloud, with its id when it was new.
	 */
	Cloud store(Cloud cloud) throws BackendException;

	void delete(Cloud cloud) throws BackendException;

	/**
	 * Writes the files of a new vault into location, its key sealed with password.
	 */
	void create(CloudFolder location, String password) throws BackendException;

	/**
	 * The decrypted view of an unlocked vault; throws MissingCryptorException if it is locked.
	 */
	Cloud decryptedViewOf(Vault vault) throws BackendException;

	Optional<UnverifiedVaultConfig> unverifiedVaultConfig(Vault vault) throws BackendException;

	/**
	 * Reads what an unlock needs from the cloud ahead of the password prompt.
	 */
	UnlockToken prepareUnlock(Vault vault, Optional<UnverifiedVaultConfig> unverifiedVaultConfig) throws BackendException;

	/**
	 * Both unlock forms return the vault's decrypted view. Deriving the key checks cancelledFlag
	 * and throws CancellationException once it is set.
	 */
	Cloud unlock(UnlockToken token, Optional<UnverifiedVaultConfig> unverifiedVaultConfig, CharSequence password, Flag cancelledFlag) throws BackendException;

	Cloud unlock(Vault vault, Optional<UnverifiedVaultConfig> unverifiedVaultConfig, CharSequence password, Flag cancelledFlag) throws BackendException;

	/**
	 * Unlocks a hub vault with the key the hub handed out for this device.
	 */
	Cloud unlockHub(Vault vault, UnverifiedHubVaultConfig unverifiedVaultConfig, HubRepository.VaultKey vaultKey, Flag cancelledFlag) throws BackendException;

	void lock(Vault vault) throws BackendException;

	boolean isVaultPasswordValid(Vault vault, Optional<UnverifiedVaultConfig> unverifiedVaultConfig, String password) throws BackendException;

	void changePassword(Vault vault, Optional<UnverifiedVaultConfig> unverifiedVaultConfig, String oldPassword, String newPassword) throws BackendException;
}
