package org.ixrato.util.file;

import javax.inject.Inject;

/**
 * The platform's table of file name extensions and media types.
 */
public class MimeTypeMap {

	@Inject
	public MimeTypeMap() {
	}

	/**
	 * Null for an unknown extension.
	 */
	public String getMimeTypeFromExtension(String extension) {
		return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
	}
}
