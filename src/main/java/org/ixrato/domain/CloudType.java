package org.ixrato.domain;

/**
 * Stored by name in the database: renaming a constant breaks the rows that hold it.
 */
public enum CloudType {

	DROPBOX, GOOGLE_DRIVE, ONEDRIVE, SHAREPOINT, PCLOUD, WEBDAV, S3, LOCAL, BOX, CRYPTO
}
