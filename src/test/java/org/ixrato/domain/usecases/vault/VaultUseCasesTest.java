/*
 * Checks MoveVaultPosition and CreateVault against an in-memory VaultRepository backed by a map,
 * plus proxy fakes of the cloud repositories. The in-memory repository logs each store as
 * name@position into calls, and the cloud fakes log their calls there too, so tests assert exactly
 * which writes happened and in what order.
 */
package org.ixrato.domain.usecases.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ixrato.domain.CachedVaultFolder;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.repository.VaultRepository;
import org.junit.Test;

public class VaultUseCasesTest {

	/**
	 * Keyed by vault id; a LinkedHashMap keeps insertion order, which the first test deliberately
	 * makes differ from the positions.
	 */
	private final Map<Long, Vault> stored = new LinkedHashMap<>();
	private final List<String> calls = new ArrayList<>();

	private final VaultRepository vaultRepository = new VaultRepository() {
		@Override
		public Vault store(Vault vault) {
			// Logged in the same name@position form that namesAtPositions produces.
			calls.add("store " + vault.getName() + "@" + vault.getPosition());
			stored.put(vault.getId(), vault);
			return vault;
		}

		@Override
		public List<Vault> vaults() {
			return new ArrayList<>(stored.values());
		}

		@Override
		public Vault load(Long id) {
			return stored.get(id);
		}

		@Override
		public Vault unlockedVault(Vault vault) {
			// Treats every vault as unlocked: unlockedVault returns its argument and
			// assertUnlocked never throws.
			return vault;
		}

		@Override
		public void assertUnlocked(Vault vault) {
		}

		@Override
		public Long delete(Vault vault) {
			return stored.remove(vault.getId()).getId();
		}
	};

	@Test
	public void moveVaultPositionShiftsTheVaultsBetweenAndStoresOnlyTheMovedOnes() throws Exception {
		// Stored out of order: the list follows the positions, not the storage order.
		stored.put(4L, vault(4L, "D", 3));
		// Stored order is D, A, C, B.
		stored.put(1L, vault(1L, "A", 0));
		stored.put(3L, vault(3L, "C", 2));
		stored.put(2L, vault(2L, "B", 1));

		// Moves the vault at position 3 (D) to position 1: B and C each move down one, A at 0 is
		// untouched.
		List<Vault> moved = new MoveVaultPosition(vaultRepository, 3, 1).execute();

		// The result is ordered by position.
		assertEquals(List.of("A@0", "D@1", "B@2", "C@3"), namesAtPositions(moved));
		// A kept its position, so only D, B and C are stored.
		assertEquals(List.of("store D@1", "store B@2", "store C@3"), calls);
		// GetVaultList also orders by position, not by the map's order.
		assertEquals(List.of("A@0", "D@1", "B@2", "C@3"), namesAtPositions(new GetVaultList(vaultRepository).execute()));
	}

	@Test
	public void createVaultNeverWritesIntoAnExistingFolder() {
		// folder() returns a folder named after args[1]; every other call answers TRUE, so an
		// existence check finds that folder already there.
		CloudContentRepository cloudContent = fake(CloudContentRepository.class, (proxy, method, args) -> method.getName().equals("folder") //
				? new CachedVaultFolder(null, "/" + args[1], null) //
				: Boolean.TRUE);
		// Logs every call on the cloud repository.
		CloudRepository cloudRepository = fake(CloudRepository.class, (proxy, method, args) -> calls.add(method.getName()));

		// The existing folder "vault" makes creation fail.
		assertThrows(CloudNodeAlreadyExistsException.class, () -> new CreateVault(cloudContent, vaultRepository, cloudRepository, null, "vault", "password").execute());
		// Empty because neither a cloud call nor a vault store happened, both of which would have
		// logged here.
		assertEquals(List.of(), calls);
	}

	private static Vault vault(long id, String name, int position) {
		return Vault.aVault().withId(id).withName(name).withPosition(position).build();
	}

	/**
	 * Formats each vault as name@position, in list order.
	 */
	private static List<String> namesAtPositions(List<Vault> vaults) {
		List<String> result = new ArrayList<>();
		for (Vault vault : vaults) {
			result.add(vault.getName() + "@" + vault.getPosition());
		}
		return result;
	}

	/**
	 * Same proxy helper as in the cloud tests: each method of the interface goes to the handler.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T fake(Class<T> type, InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
	}
}
