package org.ixrato.data.db.dao;

import java.util.List;

import org.ixrato.data.db.entities.VaultEntity;
import org.ixrato.data.db.entities.VaultWithCloud;

public interface VaultDao {

	long insert(VaultEntity vault);

	void delete(VaultEntity vault);

	void update(VaultEntity vault);

	/**
	 * Deletes the vault only; its cloud may hold other vaults. Its document metadata goes with it.
	 */
	default void delete(VaultWithCloud vault) {
		delete(vault.getVault());
	}

	/**
	 * Stores the vault, pointing it at its cloud, which must be stored already. Returns the vault as
	 * stored, with its id.
	 */
	default VaultWithCloud store(VaultWithCloud value) {
		VaultEntity vault = value.getVault();
		vault.setFolderCloudId(value.getFolderCloud() == null ? null : value.getFolderCloud().getId());
		if (vault.getId() == null) {
			vault.setId(insert(vault));
		} else {
			update(vault);
		}
		return load(vault.getId());
	}

	List<VaultWithCloud> loadAll();

	VaultWithCloud load(Long id);
}
