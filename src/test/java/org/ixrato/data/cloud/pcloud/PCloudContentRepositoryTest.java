/*
 * Runs the repository built for a PCloud account against a PCloudServer that keeps its content in
 * a temporary folder, so each cloud operation can be checked against the real files in that
 * folder. setUp starts the server and points the JVM trust store at the server's store. It then
 * fetches an access token over HTTPS and builds the cloud and the repository through the generated
 * factory. The tests share the cloud, the repository and the store directory, and tearDown stops
 * the server after each test.
 */
package org.ixrato.data.cloud.pcloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.ixrato.domain.CloudNode;
import org.ixrato.domain.PCloud;
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.exception.NoSuchCloudFileException;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.cloud.FileBasedDataSource;
import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.UploadState;
import org.ixrato.stubs.PCloudServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PCloudContentRepositoryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File store;
	private PCloudServer server;
	private PCloud cloud;
	private CloudContentRepository<PCloud, CloudNode, PCloudFolder, PCloudFile> repository;

	@Before
	public void setUp() throws Exception {
		// The server writes what it holds under this folder, so tests can assert on real paths in
		// it, such as "my docs/deep" after folders are created.
		store = tmp.newFolder("store");
		server = PCloudServer.start(store.toPath());
		// These properties must be set before the first HTTPS call, because the JVM reads them
		// when it first builds its default TLS context. Clients created after that then accept the
		// server's certificate.
		System.setProperty("javax.net.ssl.trustStore", PCloudServer.trustStore().getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", PCloudServer.PASSWORD);
		// as the sign-in page hands the app a token and the API host of the account
		try (Response response = new OkHttpClient().newCall(new Request.Builder().url("https://" + server.host() + "/oauth2_token?code=granted").build()).execute()) {
			// The token from the response body is the only credential the cloud carries, and
			// withUrl takes the same server host, so every repository call reaches this server.
			String token = new JSONObject(response.body().string()).getString("access_token");
			cloud = PCloud.aPCloud().withId(1L).withUrl(server.host()).withAccessToken(token).build();
		}
		// The factory generated for injection is built directly with the Robolectric application,
		// and supports must accept the cloud before a repository is made for it.
		PCloudContentRepositoryFactory factory = PCloudContentRepositoryFactory_Factory.newInstance(RuntimeEnvironment.getApplication());
		assertTrue(factory.supports(cloud));
		repository = factory.cloudContentRepositoryFor(cloud);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void signInCreateWriteReadListMoveAndDelete() throws Exception {
		assertEquals(PCloudServer.EMAIL, repository.checkAuthenticationAndRetrieveCurrentAccount(cloud));
		PCloudFolder root = repository.root(cloud);
		// create receives only the "deep" folder, yet the assertion checks that its parent "my
		// docs" is on disk as well.
		PCloudFolder deep = repository.create(repository.folder(repository.folder(root, "my docs"), "deep"));
		assertTrue(new File(store, "my docs/deep").isDirectory());

		List<Progress<UploadState>> progress = new ArrayList<>();
		// The 200,000 bytes are zero except the last one, set to 7, so the byte-for-byte
		// comparison after reading fails if the end of the file is lost.
		byte[] content = new byte[200_000];
		content[199_999] = 7;
		// The "&" in the name must come through the upload unchanged, because the file is read
		// back below under exactly this name.
		write(repository.file(deep, "a&b.txt"), content, progress::add, false);
		// The last progress entry is the completion event, so the entry before it must already
		// report 100 percent. With fewer than two entries, get throws.
		assertEquals(100, progress.get(progress.size() - 2).asPercentage());
		assertTrue(progress.get(progress.size() - 1).isCompleted());

		// resolve rebuilds the folder from the slash path alone, so the listing proves that the
		// created folder can be reached by path without reusing the earlier object.
		PCloudFolder resolved = repository.resolve(cloud, "/my docs/deep");
		List<CloudNode> listed = repository.list(resolved);
		assertEquals(1, listed.size());
		// The cast unboxes the size so that the long overload of assertEquals compares plain
		// numbers.
		assertEquals(200_000L, (long) ((PCloudFile) listed.get(0)).getSize());
		ByteArrayOutputStream read = new ByteArrayOutputStream();
		repository.read(repository.file(resolved, "a&b.txt"), read, ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD);
		assertArrayEquals(content, read.toByteArray());

		// Moving the file to root under "b.txt" changes both its folder and its name. The returned
		// file carries the new path, and the store shows all 200,000 bytes at the new place.
		PCloudFile moved = repository.move(repository.file(resolved, "a&b.txt"), repository.file(root, "b.txt"));
		assertEquals("/b.txt", moved.getPath());
		assertEquals(200_000, new File(store, "b.txt").length());
		// Renaming the folder has to carry its child along, which exists checks through "deep"
		// under the new name.
		PCloudFolder renamed = repository.move(repository.folder(root, "my docs"), repository.folder(root, "renamed"));
		assertTrue(repository.exists(repository.folder(renamed, "deep")));
		// Only the folder and the moved file are deleted, so the empty store afterwards shows that
		// the subfolder "deep" went with its parent.
		repository.delete(renamed);
		repository.delete(moved);
		assertFalse(repository.exists(renamed));
		assertEquals(0, store.list().length);
	}

	@Test
	public void takenNamesAndMissingNodes() throws Exception {
		PCloudFolder root = repository.root(cloud);
		PCloudFolder docs = repository.create(repository.folder(root, "docs"));
		write(repository.file(root, "a.txt"), "long content".getBytes(StandardCharsets.UTF_8), ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false);

		// With replace false, writing onto a taken name throws instead of overwriting. Creating an
		// existing folder fails the same way.
		assertThrows(CloudNodeAlreadyExistsException.class, () -> write(repository.file(root, "a.txt"), new byte[1], ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false));
		assertThrows(CloudNodeAlreadyExistsException.class, () -> repository.create(docs));
		// The source "none" does not exist, yet the taken target is what gets reported, so the
		// target is checked before the source is looked up.
		assertThrows(CloudNodeAlreadyExistsException.class, () -> repository.move(repository.file(docs, "none"), repository.file(root, "a.txt")));
		// With replace true the same name is overwritten, and the returned size is 3, the length
		// of "new", not the 12 bytes written before.
		PCloudFile replaced = write(repository.file(root, "a.txt"), "new".getBytes(StandardCharsets.UTF_8), ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, true);
		assertEquals(3L, (long) replaced.getSize());

		// metadata reports a missing file as null, while read, list and delete on a missing node
		// throw NoSuchCloudFileException instead.
		assertNull(repository.metadata(repository.file(docs, "none")));
		assertThrows(NoSuchCloudFileException.class, () -> repository.read(repository.file(root, "none"), new ByteArrayOutputStream(), ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD));
		assertThrows(NoSuchCloudFileException.class, () -> repository.list(repository.folder(root, "none")));
		assertThrows(NoSuchCloudFileException.class, () -> repository.delete(repository.file(root, "none")));
	}

	@Test
	public void refusedTokenAsksForSignIn() throws Exception {
		// Once the server refuses tokens, the account check, a listing and a delete each fail with
		// AuthenticationException. The first exception carries the same cloud that was passed in.
		server.revokeTokens();
		assertEquals(cloud, assertThrows(AuthenticationException.class, () -> repository.checkAuthenticationAndRetrieveCurrentAccount(cloud)).getCloud());
		assertThrows(AuthenticationException.class, () -> repository.list(repository.root(cloud)));
		assertThrows(AuthenticationException.class, () -> repository.delete(repository.file(repository.root(cloud), "a.txt")));
	}

	/**
	 * The bytes are copied into a new temporary file because the repository reads from a
	 * file-based source. content.length is passed as the expected size.
	 */
	private PCloudFile write(PCloudFile file, byte[] content, ProgressAware<UploadState> progressAware, boolean replace) throws Exception {
		File source = tmp.newFile();
		Files.write(source.toPath(), content);
		return repository.write(file, FileBasedDataSource.from(source), progressAware, replace, content.length);
	}
}
