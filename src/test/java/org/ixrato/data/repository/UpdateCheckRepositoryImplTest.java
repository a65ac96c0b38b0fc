/*
 * Serves a release folder through the UpdateServer stub and checks that UpdateCheckRepositoryImpl
 * offers only a newer version with its release notes, downloads the apk byte for byte, and refuses
 * a download once the served apk changes. The server's address reaches the repository through a
 * system property, set before the repository is used and cleared in finally together with closing
 * the database.
 */
package org.ixrato.data.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import androidx.room.Room;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

import org.ixrato.data.db.IxratoDatabase;
import org.ixrato.domain.exception.update.GeneralUpdateErrorException;
import org.ixrato.domain.usecases.UpdateCheck;
import org.ixrato.stubs.UpdateServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckRepositoryImplTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void findsNewerReleaseAndRejectsTamperedApk() throws Exception {
		File release = tmp.newFolder("release");
		byte[] apk = "the release's apk".getBytes(StandardCharsets.UTF_8);
		// The trailing newline must not end up in the version, which is compared as "3.10.0"
		// below.
		Files.write(new File(release, "version").toPath(), "3.10.0\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(release, "ixrato.apk").toPath(), apk);
		// Quotes and a line break in the notes must come back verbatim.
		Files.write(new File(release, "release-notes.txt").toPath(), "Fixes \"sync\"\nand more".getBytes(StandardCharsets.UTF_8));
		Context context = RuntimeEnvironment.getApplication();
		// built without the app's creation callback, so UPDATE_CHECK_ENTITY has no row
		IxratoDatabase database = Room.inMemoryDatabaseBuilder(context, IxratoDatabase.class).build();
		// try-with-resources stops the server even when an assertion fails.
		try (UpdateServer server = new UpdateServer(release, 0)) {
			System.setProperty(UpdateCheckRepositoryImpl.UPDATE_SERVER, server.url());
			UpdateCheckRepositoryImpl repository = new UpdateCheckRepositoryImpl(database.updateCheckDao(), context);
			// Room refuses queries on the main thread, which runs the test
			Executors.newSingleThreadExecutor().submit(() -> {
				// The served version equals the installed one, so nothing is offered.
				assertFalse(repository.getUpdateCheck("3.10.0").isPresent());
				// 3.10.0 counts as newer than 3.9.2, which needs a comparison part by part: as
				// plain strings, "3.9.2" would sort after "3.10.0".
				UpdateCheck update = repository.getUpdateCheck("3.9.2").get();
				assertEquals("3.10.0", update.getVersion());
				assertEquals("Fixes \"sync\"\nand more", update.releaseNote());

				File downloaded = tmp.newFile();
				// The first download must match the served apk exactly.
				repository.update(downloaded);
				assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));

				// The apk is replaced after the version was checked, so the second download no
				// longer matches and update throws.
				Files.write(new File(release, "ixrato.apk").toPath(), "tampered".getBytes(StandardCharsets.UTF_8));
				assertThrows(GeneralUpdateErrorException.class, () -> repository.update(tmp.newFile()));
				return null;
			}).get();
		} finally {
			// Cleared so no later test in the same JVM talks to the stopped server.
			System.clearProperty(UpdateCheckRepositoryImpl.UPDATE_SERVER);
			database.close();
		}
	}
}
