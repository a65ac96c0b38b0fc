package org.ixrato.presentation.util;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.util.file.MimeType;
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

	/**
	 * A chooser of the app to share the documents with (addresses and names in the same order).
	 */
	public Intent shareIntent(List<Uri> uris, List<String> names) {
		Intent intent;
		if (uris.size() == 1) {
			MimeType mimeType = mimeTypes.fromFilename(names.get(0));
			intent = new Intent(Intent.ACTION_SEND) //
					.putExtra(Intent.EXTRA_STREAM, uris.get(0)) //
					.setType(mimeType == null ? MimeType.APPLICATION_OCTET_STREAM.toString() : mimeType.toString());
		} else {
			intent = new Intent(Intent.ACTION_SEND_MULTIPLE) //
					.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris)) //
					.setType("*/*");
		}
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return Intent.createChooser(intent, null);
	}
}
