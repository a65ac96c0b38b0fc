package org.ixrato.domain.usecases.vault;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.VaultRepository;

/**
 * Moves the vault at list index from to list index to, shifting the vaults between them by one.
 * Every vault whose position changes is stored; the whole list is returned in its new order.
 */
class MoveVaultPosition {

	private final VaultRepository vaultRepository;
	private final int from;
	private final int to;

	public MoveVaultPosition(VaultRepository vaultRepository, Integer from, Integer to) {
		this.vaultRepository = vaultRepository;
		this.from = from;
		this.to = to;
	}

	public List<Vault> execute() throws BackendException {
		List<Vault> vaults = new ArrayList<>(vaultRepository.vaults());
		vaults.sort(Comparator.comparingInt(Vault::getPosition));
		vaults.add(to, vaults.remove(from));

		List<Vault> reordered = new ArrayList<>();
		for (int position = 0; position < vaults.size(); position++) {
			Vault vault = vaults.get(position);
			if (vault.getPosition() != position) {
				vault = vaultRepository.store(Vault.aCopyOf(vault).withPosition(position).build());
			}
			reordered.add(vault);
		}
		return reordered;
	}
}
