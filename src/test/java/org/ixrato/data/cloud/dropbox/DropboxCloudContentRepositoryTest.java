/*
 * Runs a Dropbox-backed CloudContentRepository against a local stub server whose files live in a
 * temporary folder, so each repository call can be checked against what actually landed on disk.
 * setUp starts the stub, points the factory's base URL property at it and builds the factory, and
 * tearDown clears the property and closes the server. One test takes folders and a file through
 * create, write, resolve, list, read, move, replace and delete. The other shows that a refused
 * access token comes back as an AuthenticationException that names the cloud.
 */
package org.ixrato.data.cloud.dropbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.CloudNode;
import org.ixrato.domain.DropboxCloud;
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.exception.NoSuchCloudFileException;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.cloud.FileBasedDataSource;
import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.UploadState;
import org.ixrato.stubs.DropboxServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DropboxCloudContentRepositoryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private DropboxServer server;
	private File stored;
	private DropboxCloudContentRepositoryFactory factory;

	@Before
	public void setUp() throws Exception {
		// Folder the stub server serves from; assertions read it directly to confirm what the
		// repository did.
		stored = tmp.newFolder("dropbox");
		server = new DropboxServer(stored);
		// System properties are JVM-wide, so the URL is set before the factory is built and
		// cleared again in tearDown.
		System.setProperty(DropboxCloudContentRepositoryFactory.BASE_URL_PROPERTY, server.url());
		factory = DropboxCloudContentRepositoryFactory_Factory.newInstance(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		System.clearProperty(DropboxCloudContentRepositoryFactory.BASE_URL_PROPERTY);
		server.close();
	}

	@Test
	public void createWriteReadListMoveAndDelete() throws Exception {
		// The token comes from the stub's signIn for the same address that the account check below
		// must return.
		DropboxCloud cloud = DropboxCloud.aDropboxCloud().withId(1L).withAccessToken(server.signIn("me@example.org")).withUsername("me@example.org").build();
		assertTrue(factory.supports(cloud));
		CloudContentRepository<DropboxCloud, CloudNode, DropboxFolder, DropboxFile> repository = factory.cloudContentRepositoryFor(cloud);
		assertEquals("me@example.org", repository.checkAuthenticationAndRetrieveCurrentAccount(cloud));

		DropboxFolder root = repository.root(cloud);
		DropboxFolder docs = repository.create(repository.folder(repository.folder(root, "docs"), "deep"));
		assertTrue(new File(stored, "docs/deep").isDirectory());
		// Creating the same folder a second time must fail rather than succeed silently.
		assertThrows(CloudNodeAlreadyExistsException.class, () -> repository.create(docs));

		List<Progress<UploadState>> progress = new ArrayList<>();
		// 200,000 bytes that are all zero except index 7, so a read that returns the right length
		// but the wrong bytes still fails the array comparison.
		byte[] content = new byte[200_000];
		content[7] = 7;
		write(repository, repository.file(docs, "a.txt"), content, progress::add, false);
		// A finished upload reports 100 percent and then a separate completed state, so the checks
		// read the last two entries.
		assertEquals(100, progress.get(progress.size() - 2).asPercentage());
		assertTrue(progress.get(progress.size() - 1).isCompleted());
		// Writing to a taken name without replace is refused.
		assertThrows(CloudNodeAlreadyExistsException.class, () -> write(repository, repository.file(docs, "a.txt"), new byte[1], ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false));

		DropboxFolder resolved = repository.resolve(cloud, "/docs/deep");
		List<CloudNode> listed = repository.list(resolved);
		assertEquals(1, listed.size());
		assertEquals(200_000L, (long) ((DropboxFile) listed.get(0)).getSize());
		ByteArrayOutputStream read = new ByteArrayOutputStream();
		repository.read(repository.file(resolved, "a.txt"), read, ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD);
		assertArrayEquals(content, read.toByteArray());

		DropboxFile moved = repository.move(repository.file(resolved, "a.txt"), repository.file(root, "b.txt"));
		assertEquals("/b.txt", moved.getPath());
		// With replace set, the 1-byte write overwrites b.txt, so both the returned file and fresh
		// metadata report size 1.
		assertEquals(1L, (long) write(repository, moved, new byte[1], ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, true).getSize());
		assertEquals(1L, (long) repository.metadata(moved).getSize());
		// Metadata for a path that no longer exists yields null rather than an exception.
		assertNull(repository.metadata(repository.file(resolved, "a.txt")));
		// Moving a folder onto a name that a file already holds is refused.
		assertThrows(CloudNodeAlreadyExistsException.class, () -> repository.move(repository.folder(root, "docs"), repository.folder(root, "b.txt")));

		DropboxFolder renamed = repository.move(repository.folder(root, "docs"), repository.folder(root, "renamed"));
		assertTrue(repository.exists(repository.folder(renamed, "deep")));
		// Deleting the renamed folder removes its whole subtree on disk, and listing it afterwards
		// raises NoSuchCloudFileException.
		repository.delete(renamed);
		assertFalse(new File(stored, "renamed").exists());
		assertThrows(NoSuchCloudFileException.class, () -> repository.list(renamed));
		assertThrows(NoSuchCloudFileException.class, () -> repository.read(repository.file(root, "none"), read, ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD));
	}

	@Test
	public void refusedToken() {
		DropboxCloud cloud = DropboxCloud.aDropboxCloud().withId(1L).withAccessToken("refused").build();
		CloudContentRepository<DropboxCloud, CloudNode, DropboxFolder, DropboxFile> repository = factory.cloudContentRepositoryFor(cloud);
		// The exception carries the cloud whose token was refused, checked by equality.
		assertEquals(cloud, assertThrows(AuthenticationException.class, () -> repository.list(repository.root(cloud))).getCloud());
	}

	/**
	 * Copies the bytes into a fresh temporary file and passes their length as the declared size,
	 * because the repository writes from a file-based data source.
	 */
	private DropboxFile write(CloudContentRepository<DropboxCloud, CloudNode, DropboxFolder, DropboxFile> repository, DropboxFile file, byte[] content, ProgressAware<UploadState> progressAware, boolean replace) throws Exception {
		File source = tmp.newFile();
		Files.write(source.toPath(), content);
		return repository.write(file, FileBasedDataSource.from(source), progressAware, replace, content.length);
	}
}
