/*
 * Immutable value holding a media type split into its two parts, which toString joins with a
 * slash.
 */
package org.ixrato.util.file;

/**
 * A media type, "type/subtype".
 */
public class MimeType {

	/**
	 * Shared constant whose toString yields application/octet-stream.
	 */
	public static final MimeType APPLICATION_OCTET_STREAM = new MimeType("application", "octet-stream");

	private final String mediatype;
	private final String subtype;

	public MimeType(String mediatype, String subtype) {
		this.mediatype = mediatype;
		this.subtype = subtype;
	}

	public String getMediatype() {
		return mediatype;
	}

	public String getSubtype() {
		return subtype;
	}

	@Override
	public String toString() {
		// No validation is done, so a null part prints as the text null.
		return mediatype + "/" + subtype;
	}
}
