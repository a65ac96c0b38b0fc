/*
 * Runs a Google Drive-backed CloudContentRepository against a local stub server that stores its
 * files in a temporary folder. setUp signs the test account in through the stub, points the
 * factory's root URL property at it and builds one repository with a shared id cache, and tearDown
 * clears the property and closes the server. The main test covers create, write, resolve, list,
 * read, move, replace and delete. Partway through it swaps in a repository with an empty id cache,
 * so every later call has to find nodes by name. The other test swaps the account's stored token
 * for one the stub refuses.
 */
package org.ixrato.data.cloud.googledrive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.CloudNode;
import org.ixrato.domain.GoogleDriveCloud;
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.exception.NoSuchCloudFileException;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.cloud.FileBasedDataSource;
import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.UploadState;
import org.ixrato.stubs.GoogleDriveServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleDriveCloudContentRepositoryTest {

	/**
	 * One address serves for the sign-in, the cloud's username and the value the account check
	 * must return.
	 */
	private static final String EMAIL = "me@example.org";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The cloud holds no access token; it is identified only by its username.
	 */
	private final GoogleDriveCloud cloud = GoogleDriveCloud.aGoogleDriveCloud().withId(1L).withUsername(EMAIL).build();
	private GoogleDriveServer server;
	private File stored;
	private CloudContentRepository<GoogleDriveCloud, CloudNode, GoogleDriveFolder, GoogleDriveFile> repository;

	@Before
	public void setUp() throws Exception {
		stored = tmp.newFolder("drive");
		server = new GoogleDriveServer(stored);
		// Must run before the factory is built; it is given the context as well as the email.
		server.signIn(context, EMAIL);
		System.setProperty(GoogleDriveCloudContentRepositoryFactory.ROOT_URL_PROPERTY, server.url());
		// The id cache built here is shared by the repository until the test replaces it.
		GoogleDriveCloudContentRepositoryFactory factory = GoogleDriveCloudContentRepositoryFactory_Factory.newInstance(context, GoogleDriveIdCache_Factory.create().get());
		assertTrue(factory.supports(cloud));
		repository = factory.cloudContentRepositoryFor(cloud);
	}

	@After
	public void tearDown() {
		System.clearProperty(GoogleDriveCloudContentRepositoryFactory.ROOT_URL_PROPERTY);
		server.close();
	}

	@Test
	public void createWriteReadListMoveAndDelete() throws Exception {
		assertEquals(EMAIL, repository.checkAuthenticationAndRetrieveCurrentAccount(cloud));
		GoogleDriveFolder root = repository.root(cloud);
		GoogleDriveFolder docs = repository.create(repository.folder(repository.folder(root, "docs"), "deep"));
		// The folder created through the repository shows up under the stub's storage folder.
		assertTrue(new File(stored, "docs/deep").isDirectory());
		assertThrows(CloudNodeAlreadyExistsException.class, () -> repository.create(docs));

		List<Progress<UploadState>> progress = new ArrayList<>();
		byte[] content = new byte[200_000];
		content[7] = 7;
		// The name contains an apostrophe, and it is used unchanged in every later lookup, read
		// and move.
		write(repository.file(docs, "it's.txt"), content, progress::add, false);
		// Upload progress ends with a 100 percent entry followed by a completed one.
		assertEquals(100, progress.get(progress.size() - 2).asPercentage());
		assertTrue(progress.get(progress.size() - 1).isCompleted());
		assertThrows(CloudNodeAlreadyExistsException.class, () -> write(repository.file(docs, "it's.txt"), new byte[1], ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false));

		// a new repository knows no ids: they are looked up by name
		GoogleDriveFolder resolved = repository.resolve(cloud, "/docs/deep");
		// `resolved` was made by the old repository, yet listing, reading and moving still work
		// through the new one with its empty cache.
		repository = GoogleDriveCloudContentRepositoryFactory_Factory.newInstance(context, new GoogleDriveIdCache()).cloudContentRepositoryFor(cloud);
		List<CloudNode> listed = repository.list(resolved);
		assertEquals(1, listed.size());
		assertEquals(200_000L, (long) ((GoogleDriveFile) listed.get(0)).getSize());
		ByteArrayOutputStream read = new ByteArrayOutputStream();
		repository.read(repository.file(resolved, "it's.txt"), read, ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD);
		assertArrayEquals(content, read.toByteArray());

		GoogleDriveFile moved = repository.move(repository.file(resolved, "it's.txt"), repository.file(root, "b.txt"));
		assertEquals("/b.txt", moved.getPath());
		assertEquals(1L, (long) write(moved, new byte[1], ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, true).getSize());
		assertEquals(1L, (long) repository.metadata(moved).getSize());
		assertNull(repository.metadata(repository.file(resolved, "it's.txt")));
		// `docs` is the deep folder; moving it onto root/docs fails because that name is already
		// taken.
		assertThrows(CloudNodeAlreadyExistsException.class, () -> repository.move(docs, repository.folder(root, "docs")));

		GoogleDriveFolder renamed = repository.move(repository.folder(root, "docs"), repository.folder(root, "renamed"));
		assertTrue(repository.exists(repository.folder(renamed, "deep")));
		// After the rename, the path the first repository created no longer exists.
		assertFalse(repository.exists(docs));
		repository.delete(renamed);
		assertFalse(new File(stored, "renamed").exists());
		assertThrows(NoSuchCloudFileException.class, () -> repository.list(renamed));
		assertThrows(NoSuchCloudFileException.class, () -> repository.read(repository.file(root, "none"), read, ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD));
	}

	@Test
	public void refusedToken() {
		// Replaces the token that AccountManager holds for this account and the Drive scope with
		// one that the stub turns down.
		AccountManager.get(context).setAuthToken(new Account(EMAIL, "com.google"), "oauth2:https://www.googleapis.com/auth/drive", "refused");
		assertEquals(cloud, assertThrows(AuthenticationException.class, () -> repository.list(repository.root(cloud))).getCloud());
	}

	/**
	 * Stages the bytes in a temporary file and writes them through the current repository,
	 * declaring their length as the size.
	 */
	private GoogleDriveFile write(GoogleDriveFile file, byte[] content, ProgressAware<UploadState> progressAware, boolean replace) throws Exception {
		File source = tmp.newFile();
		Files.write(source.toPath(), content);
		return repository.write(file, FileBasedDataSource.from(source), progressAware, replace, content.length);
	}
}
