/*
 * Exercises the GetCloudListRecursive, DeleteNodes and UploadFiles use cases against repositories
 * faked by dynamic proxies. Each fake answers every method through one handler that decides by
 * method name or argument, and logs into calls so the order of vault and cloud operations can be
 * asserted. A VaultDocumentRepository fake marks a node as inside a vault by returning a VaultPath
 * from currentPathOf, or as outside by returning null.
 */
package org.ixrato.domain.usecases.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.ixrato.domain.CachedVaultFile;
import org.ixrato.domain.CachedVaultFolder;
import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.Vault;
import org.ixrato.domain.VaultPath;
import org.ixrato.domain.exception.CancellationException;
import org.ixrato.domain.exception.NotFoundException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentChange;
import org.ixrato.domain.repository.VaultDocumentChangeResult;
import org.ixrato.domain.repository.VaultDocumentImport;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.repository.VaultListing;
import org.ixrato.domain.usecases.CloudNodeRecursiveListing;
import org.junit.Test;

public class CloudUseCasesTest {

	private final Vault vault = Vault.aVault().withId(1L).build();
	/**
	 * Fixture tree: a holds f1 and b, and b holds f2.
	 */
	private final CachedVaultFolder a = new CachedVaultFolder(null, "/a", null);
	private final CachedVaultFolder b = new CachedVaultFolder(null, "/a/b", null);
	private final CachedVaultFile f1 = new CachedVaultFile(a, "f1", 1L, null, CachedVaultFile.Upload.NONE, null, null);
	private final CachedVaultFile f2 = new CachedVaultFile(b, "f2", 2L, null, CachedVaultFile.Upload.NONE, null, null);
	/**
	 * JUnit creates a new instance per test, so each test starts with an empty log.
	 */
	private final List<String> calls = new ArrayList<>();

	@Test
	public void recursiveListingWalksEveryFolderBelowTheGivenOnes() throws Exception {
		// Every call on the cloud fake answers with the children of the folder in args[0], or null
		// for a path not in the map.
		Map<String, List<CloudNode>> children = Map.of("/a", List.of(f1, b), "/a/b", List.of(f2));
		CloudContentRepository cloud = fake(CloudContentRepository.class, (proxy, method, args) -> children.get(((CloudFolder) args[0]).getPath()));

		// outsideVault returns null from currentPathOf, so the listing goes through the cloud.
		CloudNodeRecursiveListing listing = new GetCloudListRecursive(cloud, outsideVault(), List.of(a)).execute();

		// The top listing has no folder of its own, only one entry per folder given.
		assertNull(listing.getFolder());
		CloudNodeRecursiveListing listedA = listing.getFolders().get(0);
		assertEquals(List.of(f1), listedA.getFiles());
		assertEquals(b, listedA.getFolders().get(0).getFolder());
		assertEquals(List.of(f2), listedA.getFolders().get(0).getFiles());
		// b has no subfolders, so its folder list is empty rather than null.
		assertEquals(Collections.emptyList(), listedA.getFolders().get(0).getFolders());
	}

	@Test
	public void recursiveListingInAVaultFailsWithAFailedListingsError() {
		// currentPathOf places a inside the vault, so the listing comes from the vault documents,
		// whose listing reports a NotFoundException as its error.
		VaultDocumentRepository vaultDocuments = fake(VaultDocumentRepository.class, (proxy, method, args) -> method.getName().equals("currentPathOf") //
				? new VaultPath(vault, "a") //
				: new VaultListing(a, List.of(f1), false, new NotFoundException()));

		// The listing's error is thrown rather than returned.
		assertThrows(NotFoundException.class, () -> new GetCloudListRecursive(null, vaultDocuments, List.of(a)).execute());
	}

	@Test
	public void deleteReturnsTheDeletedNodesAndWaitsForTheVaultUnlessOptimistic() throws Exception {
		// currentPathOf returns null for this node only, so it is deleted through the cloud, not
		// the vault.
		CachedVaultFile outside = new CachedVaultFile(a, "outside", 1L, null, CachedVaultFile.Upload.NONE, null, null);
		VaultDocumentRepository vaultDocuments = fake(VaultDocumentRepository.class, (proxy, method, args) -> {
			if (method.getName().equals("currentPathOf")) {
				// Vault paths take the node's name, so f1 becomes "f1".
				return args[0] == outside ? null : new VaultPath(vault, ((CloudNode) args[0]).getName());
			}
			// Any other vault call is the delete, logged with its path.
			calls.add("vault delete " + ((VaultPath) args[0]).getPath());
			// The returned change logs when it is awaited.
			return new VaultDocumentChange<Object>() {
				@Override
				public Object cachedNode() {
					return null;
				}

				@Override
				public VaultDocumentChangeResult<Object> await() {
					calls.add("await");
					return null;
				}
			};
		});
		CloudContentRepository cloud = fake(CloudContentRepository.class, (proxy, method, args) -> {
			calls.add("cloud delete " + ((CloudNode) args[0]).getName());
			return null;
		});

		// Not optimistic: f1's vault delete is awaited before outside is deleted in the cloud, and
		// both nodes come back in input order.
		assertEquals(List.of(f1, outside), new DeleteNodes(cloud, vaultDocuments, List.of(f1, outside), false).execute());
		// Optimistic: f2 is deleted in the vault without waiting.
		assertEquals(List.of(f2), new DeleteNodes(cloud, vaultDocuments, List.of(f2), true).execute());

		// The whole log across both runs, in order: only the non-optimistic run awaited.
		assertEquals(List.of("vault delete f1", "await", "cloud delete outside", "vault delete f2"), calls);
	}

	@Test
	public void cancellingAnUploadCancelsTheRunningImport() {
		// An array so the fake's await can reach the UploadFiles created after it.
		UploadFiles[] uploadFiles = new UploadFiles[1];
		VaultDocumentRepository vaultDocuments = fake(VaultDocumentRepository.class, (proxy, method, args) -> {
			if (method.getName().equals("currentPathOf")) {
				return new VaultPath(vault, "a");
			}
			// args[1] is the file's name, logged as it is imported.
			calls.add("import " + args[1]);
			return new VaultDocumentImport() {
				@Override
				public void cancel() {
					calls.add("cancel");
				}

				@Override
				public CloudFile cachedNode() {
					return null;
				}

				@Override
				public VaultDocumentChangeResult<CloudFile> await() throws CancellationException {
					// Acts as a cancellation during the first import: onCancel on the running use
					// case, then the exception a cancelled import throws.
					uploadFiles[0].onCancel();
					throw new CancellationException();
				}
			};
		});
		List<UploadFile> files = List.of(new UploadFile("one", null, false), new UploadFile("two", null, false));
		// The repositories not used here are null; uploads go to folder a.
		uploadFiles[0] = new UploadFiles(null, null, vaultDocuments, a, files, false);

		assertThrows(CancellationException.class, () -> uploadFiles[0].execute(null));
		// Only "one" was imported and its import cancelled; "two" never started.
		assertEquals(List.of("import one", "cancel"), calls);
	}

	private VaultDocumentRepository outsideVault() {
		// Every call answers null, so no node is ever inside a vault.
		return fake(VaultDocumentRepository.class, (proxy, method, args) -> null);
	}

	/**
	 * One proxy implementing the interface, routing every method to the handler; a null answer for
	 * a method returning a primitive throws NullPointerException.
	 */
	@SuppressWarnings("unchecked")
	static <T> T fake(Class<T> type, InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
	}
}
