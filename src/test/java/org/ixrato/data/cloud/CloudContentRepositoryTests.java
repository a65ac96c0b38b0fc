/*
 * Abstract JUnit suite that runs the same checks against any CloudContentRepository. Subclasses
 * supply a Cloud with right or wrong credentials and a repository for it. One test expects an
 * AuthenticationException naming the exact Cloud passed in. The other walks a whole lifecycle in a
 * fixed order: sign in, create a nested folder, upload with progress, read back, move a file and
 * then its ancestor folder, list, and delete. Each step relies on the state the previous ones
 * left, so reordering them breaks the test.
 */
package org.ixrato.data.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.exception.NoSuchCloudFileException;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.cloud.FileBasedDataSource;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of a backend against its stand-in server; a subclass per backend gives the clouds.
 */
public abstract class CloudContentRepositoryTests {

	/**
	 * Class-level rule: one temporary folder is shared by all tests of a run and removed after the
	 * last one.
	 */
	@ClassRule
	public static final TemporaryFolder temp = new TemporaryFolder();

	/**
	 * With false, the returned cloud must be one that the repository refuses at the account check.
	 */
	protected abstract Cloud cloud(boolean rightCredentials);

	protected abstract CloudContentRepository repository(Cloud cloud);

	@Test
	public void wrongCredentialsAreRefused() {
		Cloud cloud = cloud(false);
		// assertSame requires the exception to carry the very Cloud instance passed in, not an
		// equal copy.
		AuthenticationException refused = assertThrows(AuthenticationException.class, () -> repository(cloud).checkAuthenticationAndRetrieveCurrentAccount(cloud));
		assertSame(cloud, refused.getCloud());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void foldersAndFilesAreCreatedWrittenReadListedMovedAndDeleted() throws Exception {
		Cloud cloud = cloud(true);
		CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile> repository = repository(cloud);
		repository.checkAuthenticationAndRetrieveCurrentAccount(cloud);
		CloudFolder root = repository.root(cloud);
		// folder only builds references, and create is called for the innermost one alone. The
		// backend must therefore make the missing parent "a b" too, which also tests a name with a
		// space.
		CloudFolder folder = repository.create(repository.folder(repository.folder(root, "a b"), "c"));
		byte[] content = new byte[300_000];
		// The fixed seed 1 makes the 300,000 random bytes identical on every run.
		new Random(1).nextBytes(content);
		File source = temp.newFile();
		Files.write(source.toPath(), content);
		List<Integer> percentages = new ArrayList<>();
		CloudFile file = repository.write(repository.file(folder, "f.bin"), FileBasedDataSource.from(source), progress -> percentages.add(progress.asPercentage()), false, content.length);

		assertEquals(content.length, (long) file.getSize());
		// An upload this large must report at least one percentage strictly between 0 and 100, and
		// its last report must be exactly 100.
		assertTrue(percentages.stream().anyMatch(percentage -> percentage > 0 && percentage < 100));
		assertEquals(100, (int) percentages.get(percentages.size() - 1));
		// Writing over an existing file with replace set to false must fail.
		assertThrows(CloudNodeAlreadyExistsException.class, () -> repository.write(file, FileBasedDataSource.from(source), ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false, content.length));
		ByteArrayOutputStream read = new ByteArrayOutputStream();
		repository.read(file, read, ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD);
		assertArrayEquals(content, read.toByteArray());

		repository.move(file, repository.file(folder, "g.bin"));
		// Moving the parent folder must carry g.bin along, which the resolve of /d/c below then
		// checks.
		CloudFolder moved = repository.move(repository.folder(root, "a b"), repository.folder(root, "d"));
		// Root must hold only d, so the old "a b" is gone. This assumes root starts empty.
		assertEquals(List.of("d"), names(repository.list(root)));
		assertEquals(List.of("g.bin"), names(repository.list(repository.resolve(cloud, "/d/c"))));

		repository.delete(moved);
		// The delete removes the whole tree. Listing the deleted folder must then throw rather
		// than return an empty list.
		assertFalse(repository.exists(moved));
		assertThrows(NoSuchCloudFileException.class, () -> repository.list(moved));
	}

	private static List<String> names(List<CloudNode> nodes) {
		return nodes.stream().map(CloudNode::getName).collect(Collectors.toList());
	}
}
