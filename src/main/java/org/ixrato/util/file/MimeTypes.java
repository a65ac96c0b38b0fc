package org.ixrato.util.file;

import java.util.Locale;

import javax.inject.Inject;

public class MimeTypes {

	private final MimeTypeMap mimeTypeMap;

	@Inject
	public MimeTypes(MimeTypeMap mimeTypeMap) {
		this.mimeTypeMap = mimeTypeMap;
	}

	/**
	 * The type that the extension of filename names ("a.PDF" gives application/pdf); null for a name
	 * without extension or an unknown one.
	 */
	public MimeType fromFilename(String filename) {
		int dot = filename.lastIndexOf('.');
		if (dot < 0 || dot == filename.length() - 1) {
			return null;
		}
		String mimeType = mimeTypeMap.getMimeTypeFromExtension(filename.substring(dot + 1).toLowerCase(Locale.ROOT));
		int slash = mimeType == null ? -1 : mimeType.indexOf('/');
		if (slash < 0) {
			return null;
		}
		return new MimeType(mimeType.substring(0, slash), mimeType.substring(slash + 1));
	}
}
