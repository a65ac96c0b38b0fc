/*
 * Runs a local-storage CloudContentRepository over a document tree served by a stub documents
 * provider rooted in a temporary folder. setUp registers the provider, takes a persistable read
 * and write grant on the tree for the granted folder, and builds a cloud whose root is that tree
 * URI. The tests cover the full create, write, read, move and delete cycle, refusing taken names
 * unless replace is set, and missing nodes. A final check shows that once the grant is released,
 * authentication fails.
 */
package org.ixrato.data.cloud.local;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.CloudNode;
import org.ixrato.domain.LocalStorageCloud;
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.exception.NoSuchCloudFileException;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.cloud.FileBasedDataSource;
import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.UploadState;
import org.ixrato.stubs.FolderDocumentsProvider;
import org.ixrato.util.file.MimeTypeMap;
import org.ixrato.util.file.MimeTypes;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageContentRepositoryTest {

	/**
	 * Both grants are taken together in setUp and released together in the last test.
	 */
	private static final int READ_AND_WRITE = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File granted;
	private Uri tree;
	private LocalStorageCloud cloud;
	private CloudContentRepository<LocalStorageCloud, CloudNode, LocalStorageFolder, LocalStorageFile> repository;

	@Before
	public void setUp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Only this subfolder of the temporary root is exposed as the tree the repository works
		// in.
		granted = tmp.newFolder("granted");
		// as the folder picker hands out the tree and the app keeps the permission
		tree = FolderDocumentsProvider.register(tmp.getRoot()).treeUri(granted);
		context.getContentResolver().takePersistableUriPermission(tree, READ_AND_WRITE);
		// The tree URI string is the cloud's root, and the account check later returns that same
		// string.
		cloud = LocalStorageCloud.aLocalStorage().withId(1L).withRootUri(tree.toString()).build();
		// The factory needs MIME types, which are given a fresh MimeTypeMap.
		LocalStorageContentRepositoryFactory factory = LocalStorageContentRepositoryFactory_Factory.newInstance(context, new MimeTypes(new MimeTypeMap()));
		assertTrue(factory.supports(cloud));
		repository = factory.cloudContentRepositoryFor(cloud);
	}

	@Test
	public void createWriteReadListMoveAndDelete() throws Exception {
		LocalStorageFolder root = repository.root(cloud);
		LocalStorageFolder docs = repository.create(repository.folder(repository.folder(root, "docs"), "deep"));
		assertTrue(new File(granted, "docs/deep").isDirectory());

		List<Progress<UploadState>> progress = new ArrayList<>();
		byte[] content = new byte[200_000];
		// Writes 200,000 zero bytes into docs/deep, recording every progress update.
		write(repository.file(docs, "a.txt"), content, progress::add, false);
		// The next-to-last progress entry is 100 percent and the last one is the completed state.
		assertEquals(100, progress.get(progress.size() - 2).asPercentage());
		assertTrue(progress.get(progress.size() - 1).isCompleted());

		LocalStorageFolder resolved = repository.resolve(cloud, "/docs/deep");
		List<CloudNode> listed = repository.list(resolved);
		assertEquals(1, listed.size());
		assertEquals(200_000L, (long) ((LocalStorageFile) listed.get(0)).getSize());
		ByteArrayOutputStream read = new ByteArrayOutputStream();
		repository.read(repository.file(resolved, "a.txt"), read, ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD);
		assertArrayEquals(content, read.toByteArray());

		// the target folder holds the source's name: renamed before it is moved
		write(repository.file(root, "a.txt"), new byte[1], ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false);
		// root already holds a 1-byte a.txt, so the move must not collide on the source's name
		// while it carries the file to root/b.txt.
		LocalStorageFile moved = repository.move(repository.file(resolved, "a.txt"), repository.file(root, "b.txt"));
		assertEquals("/b.txt", moved.getPath());
		// Length 200,000 rather than 1 shows that b.txt is the file moved out of deep, not the
		// root's a.txt.
		assertEquals(200_000, new File(granted, "b.txt").length());
		// The source is gone from docs/deep after the move.
		assertFalse(repository.exists(repository.file(resolved, "a.txt")));

		LocalStorageFolder renamed = repository.move(repository.folder(root, "docs"), repository.folder(root, "renamed"));
		assertTrue(repository.exists(repository.folder(renamed, "deep")));
		repository.delete(renamed);
		assertFalse(new File(granted, "renamed").exists());
		assertFalse(repository.exists(renamed));
		// Deleting the renamed folder leaves the moved file at the root alone.
		assertTrue(repository.exists(moved));
	}

	@Test
	public void takenNameIsRefusedUnlessReplaced() throws Exception {
		LocalStorageFolder root = repository.root(cloud);
		LocalStorageFolder docs = repository.create(repository.folder(root, "docs"));
		// "long content" is 12 bytes, so a replace that kept the old tail would show up in the
		// size and text checks below.
		write(repository.file(root, "a.txt"), "long content".getBytes(StandardCharsets.UTF_8), ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false);

		// A taken name is refused for a file write without replace, for creating a folder, and for
		// moving a folder onto a file's name.
		assertThrows(CloudNodeAlreadyExistsException.class, () -> write(repository.file(root, "a.txt"), new byte[1], ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false));
		assertThrows(CloudNodeAlreadyExistsException.class, () -> repository.create(repository.folder(root, "docs")));
		assertThrows(CloudNodeAlreadyExistsException.class, () -> repository.move(docs, repository.folder(root, "a.txt")));

		LocalStorageFile replaced = write(repository.file(root, "a.txt"), "new".getBytes(StandardCharsets.UTF_8), ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, true);
		// The replaced file is 3 bytes, and the file on disk reads exactly "new", so the old 12
		// bytes did not survive.
		assertEquals(3L, (long) replaced.getSize());
		assertEquals("new", new String(Files.readAllBytes(new File(granted, "a.txt").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void missingNodesAndLostPermission() throws Exception {
		LocalStorageFolder root = repository.root(cloud);
		assertTrue(repository.exists(root));
		// Metadata for a missing file is null, while reading it or listing a missing folder throws
		// NoSuchCloudFileException.
		assertNull(repository.metadata(repository.file(root, "none")));
		assertThrows(NoSuchCloudFileException.class, () -> repository.read(repository.file(root, "none"), new ByteArrayOutputStream(), ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD));
		assertThrows(NoSuchCloudFileException.class, () -> repository.list(repository.folder(root, "none")));

		// While the grant is held, the account is the tree URI itself.
		assertEquals(tree.toString(), repository.checkAuthenticationAndRetrieveCurrentAccount(cloud));
		ContentResolver contentResolver = RuntimeEnvironment.getApplication().getContentResolver();
		// Releasing the persisted grant makes the next account check fail with the cloud attached
		// to the exception.
		contentResolver.releasePersistableUriPermission(tree, READ_AND_WRITE);
		assertEquals(cloud, assertThrows(AuthenticationException.class, () -> repository.checkAuthenticationAndRetrieveCurrentAccount(cloud)).getCloud());
	}

	/**
	 * Stages the bytes in a temporary file and writes them through the repository, declaring their
	 * length as the size.
	 */
	private LocalStorageFile write(LocalStorageFile file, byte[] content, ProgressAware<UploadState> progressAware, boolean replace) throws Exception {
		File source = tmp.newFile();
		Files.write(source.toPath(), content);
		return repository.write(file, FileBasedDataSource.from(source), progressAware, replace, content.length);
	}
}
