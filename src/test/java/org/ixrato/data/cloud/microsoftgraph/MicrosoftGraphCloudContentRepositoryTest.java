/*
 * Runs Microsoft Graph-backed CloudContentRepositories for OneDrive and SharePoint against a stub
 * Graph server whose drives are subfolders of a temporary folder. setUp starts the stub with the
 * token it accepts, points the Graph URL property at it and builds the factory; tearDown clears
 * the property and closes the server. The SharePoint test lists the site's drives through
 * SharepointRepositoryImpl and picks the second one. It then writes a small file and a large one,
 * reads both back, moves and deletes, and checks that the other drive stays untouched. Further
 * tests cover the OneDrive account, taken names, missing nodes, refused tokens and an unknown
 * site.
 */
package org.ixrato.data.cloud.microsoftgraph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.ixrato.data.repository.SharepointRepositoryImpl;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.OnedriveCloud;
import org.ixrato.domain.SharepointCloud;
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.exception.NoSuchCloudFileException;
import org.ixrato.domain.exception.NotFoundException;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.cloud.FileBasedDataSource;
import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.UploadState;
import org.ixrato.stubs.GraphServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MicrosoftGraphCloudContentRepositoryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();
	private File drives;
	private GraphServer server;
	private MicrosoftGraphCloudContentRepositoryFactory factory;
	/**
	 * Carries only the site URL and no drive; the drive choices are obtained from it in the
	 * SharePoint test.
	 */
	private final SharepointCloud site = SharepointCloud.aSharepointCloud().withId(2L).withAccessToken("token").withUsername("user").withSiteUrl(GraphServer.SITE_URL).build();

	@Before
	public void setUp() throws Exception {
		drives = tmp.newFolder("graph");
		// Any token other than "token" is turned down by the stub.
		server = new GraphServer(drives, "token");
		// Set before the factory is built and cleared in tearDown, since system properties are
		// shared by the whole JVM.
		System.setProperty(MicrosoftGraphClient.GRAPH_URL, server.baseUrl());
		factory = MicrosoftGraphCloudContentRepositoryFactory_Factory.newInstance(context);
	}

	@After
	public void tearDown() {
		System.clearProperty(MicrosoftGraphClient.GRAPH_URL);
		server.close();
	}

	@Test
	public void sharepointDrivesAndTheirContent() throws Exception {
		// The stub lists the drives of GraphServer.SITE_URL in order: "Documents" first, then
		// "Archive".
		List<SharepointCloud> choices = new SharepointRepositoryImpl(context).drives(site);
		assertEquals("Documents", choices.get(0).driveName());
		SharepointCloud archive = choices.get(1);
		assertEquals("Archive", archive.driveName());
		// The chosen drive keeps the site URL it came from.
		assertEquals(GraphServer.SITE_URL, archive.siteUrl());
		CloudContentRepository<Cloud, CloudNode, MicrosoftGraphFolder, MicrosoftGraphFile> repository = repository(archive);

		MicrosoftGraphFolder root = repository.root(archive);
		MicrosoftGraphFolder deep = repository.create(repository.folder(repository.folder(root, "my docs"), "deep"));
		// Each drive's files sit under a folder named by the drive id, and the space in "my docs"
		// comes through unchanged.
		assertTrue(new File(drives, archive.driveId() + "/my docs/deep").isDirectory());

		List<Progress<UploadState>> progress = new ArrayList<>();
		byte[] small = new byte[100_000];
		// 5 MiB plus 7 bytes, that is 5,242,887 bytes, so the last chunk is a short one.
		byte[] large = new byte[5 * 1024 * 1024 + 7];
		// A fixed seed fills the bytes the same way on every run, so corrupted or reordered chunks
		// fail the comparison.
		new Random(1).nextBytes(large);
		write(repository, repository.file(deep, "a.txt"), small, progress::add, false);
		assertEquals(100, progress.get(progress.size() - 2).asPercentage());
		// past the simple upload limit: an upload session in chunks
		write(repository, repository.file(deep, "b.bin"), large, ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false);

		MicrosoftGraphFolder resolved = repository.resolve(archive, "/my docs/deep");
		List<CloudNode> listed = repository.list(resolved);
		assertEquals(2, listed.size());
		// Index 1 is b.bin, after a.txt, and its size equals the full large array length.
		assertEquals((long) large.length, (long) ((MicrosoftGraphFile) listed.get(1)).getSize());
		assertArrayEquals(small, read(repository, repository.file(resolved, "a.txt")));
		assertArrayEquals(large, read(repository, repository.file(resolved, "b.bin")));

		MicrosoftGraphFile moved = repository.move(repository.file(resolved, "a.txt"), repository.file(root, "c.txt"));
		assertEquals("/c.txt", moved.getPath());
		// The moved file on disk has the small file's 100,000 bytes.
		assertEquals(100_000, new File(drives, archive.driveId() + "/c.txt").length());
		MicrosoftGraphFolder renamed = repository.move(repository.folder(root, "my docs"), repository.folder(root, "renamed"));
		// Renaming a folder carries its subfolder and the large file along.
		assertTrue(repository.exists(repository.file(repository.folder(renamed, "deep"), "b.bin")));
		repository.delete(renamed);
		assertFalse(new File(drives, archive.driveId() + "/renamed").exists());
		assertFalse(repository.exists(renamed));
		// The Documents drive folder is still empty, so every write above went only to the Archive
		// drive.
		assertEquals(0, new File(drives, choices.get(0).driveId()).list().length);
	}

	@Test
	public void onedriveAccountTakenNamesAndMissingNodes() throws Exception {
		OnedriveCloud cloud = OnedriveCloud.aOnedriveCloud().withId(1L).withAccessToken("token").build();
		CloudContentRepository<Cloud, CloudNode, MicrosoftGraphFolder, MicrosoftGraphFile> repository = repository(cloud);
		// The stub reports this address as the account behind the accepted token.
		assertEquals("user@example.com", repository.checkAuthenticationAndRetrieveCurrentAccount(cloud));

		MicrosoftGraphFolder root = repository.root(cloud);
		MicrosoftGraphFolder docs = repository.create(repository.folder(root, "docs"));
		write(repository, repository.file(root, "a.txt"), new byte[10], ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false);
		assertThrows(CloudNodeAlreadyExistsException.class, () -> write(repository, repository.file(root, "a.txt"), new byte[1], ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false));
		assertThrows(CloudNodeAlreadyExistsException.class, () -> repository.create(repository.folder(root, "docs")));
		assertThrows(CloudNodeAlreadyExistsException.class, () -> repository.move(docs, repository.folder(root, "a.txt")));
		// A 3-byte write with replace overwrites the 10-byte file, and the metadata and the file
		// under the stub's "me" folder both show 3 bytes.
		assertEquals(3L, (long) write(repository, repository.file(root, "a.txt"), new byte[3], ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, true).getSize());
		assertEquals(3L, (long) repository.metadata(repository.file(root, "a.txt")).getSize());
		assertEquals(3, new File(drives, "me/a.txt").length());

		// A missing file has null metadata, while reading it or listing a missing folder throws
		// NoSuchCloudFileException.
		assertNull(repository.metadata(repository.file(root, "none")));
		assertThrows(NoSuchCloudFileException.class, () -> read(repository, repository.file(root, "none")));
		assertThrows(NoSuchCloudFileException.class, () -> repository.list(repository.folder(root, "none")));
	}

	@Test
	public void refusedTokenAndUnknownSite() throws Exception {
		OnedriveCloud cloud = OnedriveCloud.aOnedriveCloud().withId(1L).withAccessToken("expired").build();
		CloudContentRepository<Cloud, CloudNode, MicrosoftGraphFolder, MicrosoftGraphFile> repository = repository(cloud);
		// An unaccepted token fails the first listing with an exception that carries the cloud.
		assertEquals(cloud, assertThrows(AuthenticationException.class, () -> repository.list(repository.root(cloud))).getCloud());

		SharepointRepositoryImpl sharepoint = new SharepointRepositoryImpl(context);
		SharepointCloud refused = SharepointCloud.aSharepointCloud().withAccessToken("expired").withSiteUrl(GraphServer.SITE_URL).build();
		// Listing drives with an unaccepted token also fails with the SharePoint cloud attached.
		assertEquals(refused, assertThrows(AuthenticationException.class, () -> sharepoint.drives(refused)).getCloud());
		// A site URL the stub does not know gives NotFoundException rather than an authentication
		// error.
		assertThrows(NotFoundException.class, () -> sharepoint.drives(SharepointCloud.aSharepointCloud().withAccessToken("token").withSiteUrl("https://example.sharepoint.com/sites/other").build()));
	}

	/**
	 * Checks that the factory supports the cloud first, then uses its repository with the general
	 * Cloud type, so one helper serves both OneDrive and SharePoint.
	 */
	@SuppressWarnings("unchecked")
	private CloudContentRepository<Cloud, CloudNode, MicrosoftGraphFolder, MicrosoftGraphFile> repository(Cloud cloud) {
		assertTrue(factory.supports(cloud));
		return factory.cloudContentRepositoryFor(cloud);
	}

	/**
	 * Stages the bytes in a temporary file and writes them, declaring their length as the size.
	 */
	private MicrosoftGraphFile write(CloudContentRepository<Cloud, CloudNode, MicrosoftGraphFolder, MicrosoftGraphFile> repository, MicrosoftGraphFile file, byte[] content, ProgressAware<UploadState> progressAware, boolean replace) throws Exception {
		File source = tmp.newFile();
		Files.write(source.toPath(), content);
		return repository.write(file, FileBasedDataSource.from(source), progressAware, replace, content.length);
	}

	/**
	 * Reads the whole file into memory and returns its bytes for array comparison.
	 */
	private static byte[] read(CloudContentRepository<Cloud, CloudNode, MicrosoftGraphFolder, MicrosoftGraphFile> repository, MicrosoftGraphFile file) throws Exception {
		ByteArrayOutputStream read = new ByteArrayOutputStream();
		repository.read(file, read, ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD);
		return read.toByteArray();
	}
}
