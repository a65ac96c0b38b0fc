/*
 * Tests the encrypted vault layer over FileBackend, a repository on a temporary local folder, so
 * the stored data can be inspected on disk. Before each test a vault folder is created and set up
 * with a password through CryptoCloudFactory. unlock reads the vault config, builds an unlock
 * token and unlocks with it, giving a CryptoCloud whose repository encrypts names and contents.
 * The tests check round trips, that no clear name or content reaches disk, moves into and out of
 * shortened names, deletes of whole folders, password changes, and that locking stops reads.
 */
package org.ixrato.data.cloud.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.base.Optional;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.UnverifiedVaultConfig;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.InvalidPasswordException;
import org.ixrato.domain.exception.MissingCryptorException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.cloud.DataSource;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CryptoCloudTest {

	/**
	 * Used as a file name so that shortened-name storage is exercised in writes, listings and
	 * moves.
	 */
	private static final String LONG_NAME = "a name long enough that its encrypted form passes the shortening threshold of the vault, "
			+ "which makes it stored under a hash with the long name beside it.txt";

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private File backendRoot;
	private CryptoCloudContentRepositoryFactory contentFactory;
	private CryptoCloudFactory factory;
	private Vault vault;

	@Before
	public void createVault() throws Exception {
		backendRoot = temp.getRoot();
		FileBackend backend = new FileBackend(backendRoot);
		contentFactory = new CryptoCloudContentRepositoryFactory(() -> backend, new Cryptors(), null);
		factory = new CryptoCloudFactory(backend, contentFactory);
		// Creates the backend folder /vault and sets it up as a vault with the first password.
		factory.create(backend.create(backend.folder(backend.root(FileBackend.CLOUD), "vault")), "secret");
		// Describes that same folder as the vault to unlock; it is rebuilt before each test.
		vault = Vault.aVault().withId(7L).withCloud(FileBackend.CLOUD).withPath("/vault").build();
	}

	@Test
	public void filesAndFoldersRoundTripEncrypted() throws Exception {
		CryptoCloud cloud = unlock("secret");
		// A newly created vault must report format 1.
		assertEquals(1, cloud.getVault().getFormat());
		CloudContentRepository<CryptoCloud, CloudNode, CryptoFolder, CryptoFile> repository = contentFactory.cloudContentRepositoryFor(cloud);
		CryptoFolder root = repository.root(cloud);
		// Creates docs, then deep inside it, each from the node the previous call returned.
		CryptoFolder deep = repository.create(repository.folder(repository.create(repository.folder(root, "docs")), "deep"));
		write(repository, repository.file(deep, "note.txt"), "the clear contents");
		write(repository, repository.file(root, LONG_NAME), "long");

		// fresh nodes, so the directory ids are read back from the backend
		CryptoFolder found = repository.resolve(cloud, "/docs/deep");
		List<CloudNode> listed = repository.list(found);
		assertEquals("/docs/deep/note.txt", listed.get(0).getPath());
		// 18 is the byte length of "the clear contents", so the reported size is the clear size,
		// not the size stored on disk.
		assertEquals(Long.valueOf(18), ((CryptoFile) listed.get(0)).getSize());
		assertEquals("the clear contents", read(repository, repository.file(found, "note.txt")));
		// Compared as sets because list order is not fixed.
		assertEquals(new TreeSet<>(List.of("docs", LONG_NAME)), names(repository.list(repository.root(cloud))));

		// Walks every stored path: none may carry a clear name, and no regular file may contain
		// the clear text. ISO-8859-1 maps each byte to one char, so any bytes decode and the
		// substring search covers the raw data.
		try (Stream<java.nio.file.Path> stored = Files.walk(backendRoot.toPath())) {
			for (java.nio.file.Path path : stored.collect(Collectors.toList())) {
				assertFalse(path.toString(), List.of("docs", "deep", "note.txt", LONG_NAME).contains(path.getFileName().toString()));
				assertFalse(Files.isRegularFile(path) && new String(Files.readAllBytes(path), StandardCharsets.ISO_8859_1).contains("clear contents"));
			}
		}
	}

	@Test
	public void movesAcrossShorteningAndDeletesWholeFolders() throws Exception {
		CryptoCloud cloud = unlock("secret");
		CloudContentRepository<CryptoCloud, CloudNode, CryptoFolder, CryptoFile> repository = contentFactory.cloudContentRepositoryFor(cloud);
		CryptoFolder root = repository.root(cloud);
		CryptoFolder docs = repository.create(repository.folder(root, "docs"));
		CryptoFile file = write(repository, repository.file(root, "a.txt"), "moved");
		// Moves a.txt into docs under the long name and then back to a short one, covering
		// shortening in both directions.
		CryptoFile longFile = repository.move(file, repository.file(docs, LONG_NAME));
		repository.move(longFile, repository.file(docs, "b.txt"));
		CryptoFolder renamed = repository.move(docs, repository.folder(root, "papers"));

		assertEquals(new TreeSet<>(List.of("papers")), names(repository.list(root)));
		// After the folder rename, the file is found through a freshly resolved path and must
		// still decrypt.
		assertEquals("moved", read(repository, repository.file(repository.resolve(cloud, "/papers"), "b.txt")));
		// Files.walk counts the start folder as well; only the difference after the delete
		// matters.
		long before = Files.walk(backendRoot.toPath()).count();
		repository.delete(renamed);
		// the folder's entry and its storage folder with b.txt
		assertEquals(before - 4, Files.walk(backendRoot.toPath()).count());
	}

	@Test
	public void passwordsAreCheckedAndChanged() throws Exception {
		// A wrong password must throw InvalidPasswordException; fail catches the case where unlock
		// succeeds.
		try {
			unlock("wrong");
			fail();
		} catch (InvalidPasswordException expected) {
		}
		// After the change, the old password must be rejected and the new one must unlock.
		factory.changePassword(vault, Optional.absent(), "secret", "new secret");
		assertFalse(factory.isVaultPasswordValid(vault, Optional.absent(), "secret"));
		assertTrue(factory.isVaultPasswordValid(vault, Optional.absent(), "new secret"));
		unlock("new secret");
	}

	@Test
	public void lockedVaultRefusesReads() throws Exception {
		CryptoCloud cloud = unlock("secret");
		CloudContentRepository<CryptoCloud, CloudNode, CryptoFolder, CryptoFile> repository = contentFactory.cloudContentRepositoryFor(cloud);
		CryptoFile file = write(repository, repository.file(repository.root(cloud), "a.txt"), "x");
		// After locking, a repository obtained earlier must fail on read, and no decrypted view
		// can be made.
		factory.lock(vault);
		try {
			read(repository, file);
			fail();
		} catch (MissingCryptorException expected) {
		}
		try {
			factory.decryptedViewOf(vault);
			fail();
		} catch (MissingCryptorException expected) {
		}
	}

	private CryptoCloud unlock(String password) throws Exception {
		Optional<UnverifiedVaultConfig> config = factory.unverifiedVaultConfig(vault);
		return (CryptoCloud) factory.unlock(factory.createUnlockToken(vault, config), config, password, () -> false);
	}

	private static TreeSet<String> names(List<CloudNode> nodes) {
		return nodes.stream().map(CloudNode::getName).collect(Collectors.toCollection(TreeSet::new));
	}

	private static CryptoFile write(CloudContentRepository<CryptoCloud, CloudNode, CryptoFolder, CryptoFile> repository, CryptoFile file, String content) throws Exception {
		byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
		// Data source over the byte array. The Context argument is unused, and no modified date is
		// given.
		DataSource data = new DataSource() {
			@Override
			public InputStream open(android.content.Context context) {
				return new ByteArrayInputStream(bytes);
			}

			@Override
			public Long size(android.content.Context context) {
				return (long) bytes.length;
			}

			@Override
			public java.util.Optional<Date> modifiedDate(android.content.Context context) {
				return java.util.Optional.empty();
			}
		};
		return repository.write(file, data, ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false, bytes.length);
	}

	private static String read(CloudContentRepository<CryptoCloud, CloudNode, CryptoFolder, CryptoFile> repository, CryptoFile file) throws Exception {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		repository.read(file, data, ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD);
		return data.toString(StandardCharsets.UTF_8);
	}
}
