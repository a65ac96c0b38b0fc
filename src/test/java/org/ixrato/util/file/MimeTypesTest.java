package org.ixrato.util.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MimeTypesTest {

	private final MimeTypes mimeTypes = new MimeTypes(new MimeTypeMap());

	@Test
	public void typeComesFromTheExtensionOfTheName() {
		assertEquals("application/pdf", mimeTypes.fromFilename("Report.2024.PDF").toString());
		assertEquals("image", mimeTypes.fromFilename("photo.jpg").getMediatype());
		assertEquals("text/plain", mimeTypes.fromFilename("notes.txt").toString());
		assertNull(mimeTypes.fromFilename("README"));
		assertNull(mimeTypes.fromFilename("archive."));
		assertNull(mimeTypes.fromFilename("data.nosuchextension"));
	}
}
