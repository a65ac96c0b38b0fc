/*
 * Checks that CancelAwareDataSource passes size and bytes through from the wrapped source until
 * the given flag turns true, after which the next read throws CancellationException.
 */
package org.ixrato.domain.usecases.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CancelAwareDataSourceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readingStopsOnceTheFlagIsSet() throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), new byte[] {1, 2, 3});
		AtomicBoolean cancelled = new AtomicBoolean();
		// The flag is read through cancelled::get, so setting it mid-stream takes effect on the
		// next read.
		DataSource dataSource = CancelAwareDataSource.wrap(FileBasedDataSource.from(file), cancelled::get);

		// The wrapped file's 3 bytes are reported unchanged.
		assertEquals(3L, (long) dataSource.size(null));
		try (InputStream in = dataSource.open(null)) {
			assertEquals(1, in.read());
			cancelled.set(true);
			// The first read after the flag is set must throw; fail is reached only if it does
			// not.
			in.read(new byte[2]);
			fail("read after cancellation");
		} catch (CancellationException expected) {
		}
	}
}
