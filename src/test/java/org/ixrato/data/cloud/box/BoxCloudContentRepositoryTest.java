/*
 * Robolectric test of the Box content repository against a local BoxServer that keeps its files in
 * a temporary store folder, so assertions can inspect that folder directly. setUp wires the real
 * pieces by hand, in dependency order: an in-memory Room database, the token store, the cloud
 * repository and the Box repository. It then signs in and asks the factory for a content
 * repository. tearDown stops the server, closes the database and clears the API URL property. The
 * tests cover the file lifecycle, name collisions and missing nodes, and token revocation followed
 * by signing in again and logging out.
 */
package org.ixrato.data.cloud.box;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.ixrato.data.db.IxratoDatabase;
import org.ixrato.data.db.mappers.CloudEntityMapper;
import org.ixrato.data.repository.BoxRepositoryImpl_Factory;
import org.ixrato.data.repository.CloudRepositoryImpl_Factory;
import org.ixrato.domain.BoxCloud;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.exception.NoSuchCloudFileException;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.domain.repository.BoxRepository;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.cloud.FileBasedDataSource;
import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.UploadState;
import org.ixrato.stubs.BoxServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoxCloudContentRepositoryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File store;
	private BoxServer server;
	private IxratoDatabase database;
	private BoxRepository boxRepository;
	private BoxCloud cloud;
	private CloudContentRepository<BoxCloud, CloudNode, BoxCloudFolder, BoxCloudFile> repository;

	@Before
	public void setUp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		store = tmp.newFolder("store");
		server = BoxServer.start(store.toPath());
		// These JVM-wide TLS properties make HTTPS calls accept the server's certificate. They
		// must be set before any connection is made.
		System.setProperty("javax.net.ssl.trustStore", BoxServer.trustStore().getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", BoxServer.PASSWORD);
		// Points the Box API calls at the local server. tearDown clears it again.
		System.setProperty(BoxTokenStore.API_URL, server.url());
		// allowMainThreadQueries is needed because the DAOs are called on the test thread.
		database = Room.inMemoryDatabaseBuilder(context, IxratoDatabase.class).allowMainThreadQueries().build();
		BoxTokenStore tokenStore = BoxTokenStore_Factory.newInstance(context, database.cloudDao());
		CloudRepository clouds = CloudRepositoryImpl_Factory.newInstance(new CloudEntityMapper(), null, database.cloudDao(), null);
		boxRepository = BoxRepositoryImpl_Factory.newInstance(context, clouds, tokenStore);
		// Signs in with a code the server grants. The returned cloud is the one every test works
		// on.
		cloud = boxRepository.authenticate("granted");
		BoxCloudContentRepositoryFactory factory = BoxCloudContentRepositoryFactory_Factory.newInstance(context, tokenStore);
		// Stops setup early if the factory would not serve this cloud.
		assertTrue(factory.supports(cloud));
		repository = factory.cloudContentRepositoryFor(cloud);
	}

	@After
	public void tearDown() {
		server.stop();
		database.close();
		System.clearProperty(BoxTokenStore.API_URL);
	}

	@Test
	public void signInCreateWriteReadListMoveAndDelete() throws Exception {
		assertEquals(BoxServer.USER_ID, cloud.userId());
		assertEquals(BoxServer.LOGIN, repository.checkAuthenticationAndRetrieveCurrentAccount(cloud));
		BoxCloudFolder root = repository.root(cloud);
		// Only the innermost folder is created, yet the store must then hold docs/deep. This shows
		// that parents are made along the way and that remote paths map onto store paths.
		BoxCloudFolder deep = repository.create(repository.folder(repository.folder(root, "docs"), "deep"));
		assertTrue(new File(store, "docs/deep").isDirectory());

		List<Progress<UploadState>> progress = new ArrayList<>();
		byte[] content = new byte[200_000];
		// A single nonzero last byte lets the comparison catch a download that was cut short.
		content[199_999] = 7;
		write(repository.file(deep, "a.txt"), content, progress::add, false);
		// The last progress event must be marked completed.
		assertTrue(progress.get(progress.size() - 1).isCompleted());

		// Works from fresh nodes built from a path string rather than from the nodes that create
		// returned.
		BoxCloudFolder resolved = repository.resolve(cloud, "/docs/deep");
		List<CloudNode> listed = repository.list(resolved);
		assertEquals(1, listed.size());
		assertEquals(200_000L, (long) ((BoxCloudFile) listed.get(0)).getSize());
		ByteArrayOutputStream read = new ByteArrayOutputStream();
		repository.read(repository.file(resolved, "a.txt"), read, ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD);
		assertArrayEquals(content, read.toByteArray());

		BoxCloudFile moved = repository.move(repository.file(resolved, "a.txt"), repository.file(root, "b.txt"));
		// The moved file lies directly under root, so its path is /b.txt, and all 200,000 bytes
		// must sit in the store.
		assertEquals("/b.txt", moved.getPath());
		assertEquals(200_000, new File(store, "b.txt").length());
		BoxCloudFolder renamed = repository.move(repository.folder(root, "docs"), repository.folder(root, "renamed"));
		// Renaming docs must keep its child folder deep.
		assertTrue(repository.exists(repository.folder(renamed, "deep")));
		repository.delete(renamed);
		repository.delete(moved);
		assertFalse(repository.exists(renamed));
		// After both deletes the store folder must be empty, so nothing remains on disk.
		assertEquals(0, store.list().length);
	}

	@Test
	public void takenNamesAndMissingNodes() throws Exception {
		BoxCloudFolder root = repository.root(cloud);
		BoxCloudFolder docs = repository.create(repository.folder(root, "docs"));
		write(repository.file(root, "a.txt"), "long content".getBytes(StandardCharsets.UTF_8), ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false);

		// Each collision must throw CloudNodeAlreadyExistsException: a file over a file without
		// replace, a folder over a folder, and a folder moved onto a file's name.
		assertThrows(CloudNodeAlreadyExistsException.class, () -> write(repository.file(root, "a.txt"), new byte[1], ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false));
		assertThrows(CloudNodeAlreadyExistsException.class, () -> repository.create(repository.folder(root, "docs")));
		assertThrows(CloudNodeAlreadyExistsException.class, () -> repository.move(docs, repository.folder(root, "a.txt")));
		// With replace set to true, the 3-byte content overwrites the 12-byte "long content" both
		// in the returned size and in the store.
		BoxCloudFile replaced = write(repository.file(root, "a.txt"), "new".getBytes(StandardCharsets.UTF_8), ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, true);
		assertEquals(3L, (long) replaced.getSize());
		assertEquals("new", new String(Files.readAllBytes(new File(store, "a.txt").toPath()), StandardCharsets.UTF_8));

		// metadata of a file under a missing folder returns null instead of throwing. read and
		// list of missing nodes must throw instead.
		assertNull(repository.metadata(repository.file(repository.folder(root, "none"), "none")));
		assertThrows(NoSuchCloudFileException.class, () -> repository.read(repository.file(root, "none"), new ByteArrayOutputStream(), ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD));
		assertThrows(NoSuchCloudFileException.class, () -> repository.list(repository.folder(root, "none")));
	}

	@Test
	public void refusedTokenAsksForSignInAgain() throws Exception {
		// An empty authorization code must be refused.
		assertThrows(AuthenticationException.class, () -> boxRepository.authenticate(""));
		// After the server revokes tokens, repository calls fail with an AuthenticationException
		// that names the signed-in cloud.
		server.revokeTokens();
		assertEquals(cloud, assertThrows(AuthenticationException.class, () -> repository.list(repository.root(cloud))).getCloud());

		// reauthenticate must keep the same database id, so the stored entry is updated rather
		// than duplicated.
		BoxCloud again = boxRepository.reauthenticate(cloud, "granted again");
		assertEquals(cloud.id(), again.id());
		assertEquals(BoxServer.LOGIN, repository.checkAuthenticationAndRetrieveCurrentAccount(again));
		// signing in to the stored account again keeps its entry
		assertEquals(cloud.id(), boxRepository.authenticate("granted").id());

		// After logout, the account check must fail again.
		repository.logout(again);
		assertThrows(AuthenticationException.class, () -> repository.checkAuthenticationAndRetrieveCurrentAccount(again));
	}

	/**
	 * Writes the bytes to a fresh temporary file and uploads from it, because the repository takes
	 * a file-based data source with the size given separately.
	 */
	private BoxCloudFile write(BoxCloudFile file, byte[] content, ProgressAware<UploadState> progressAware, boolean replace) throws Exception {
		File source = tmp.newFile();
		Files.write(source.toPath(), content);
		return repository.write(file, FileBasedDataSource.from(source), progressAware, replace, content.length);
	}
}
