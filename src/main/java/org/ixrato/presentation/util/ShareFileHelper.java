package org.ixrato.presentation.util;

import javax.inject.Inject;

import org.ixrato.util.file.MimeTypes;

/**
 * Builds the intents that share decrypted files with other apps.
 */
public class ShareFileHelper {

	private final MimeTypes mimeTypes;

	@Inject
	public ShareFileHelper(MimeTypes mimeTypes) {
		this.mimeTypes = mimeTypes;
	}
}
