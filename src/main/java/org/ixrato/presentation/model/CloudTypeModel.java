package org.ixrato.presentation.model;

import org.ixrato.domain.CloudType;

/**
 * The kinds of storage a vault can live on, as the screens list them.
 */
public enum CloudTypeModel {

	DROPBOX, GOOGLE_DRIVE, ONEDRIVE, SHAREPOINT, PCLOUD, WEBDAV, S3, LOCAL, BOX, CRYPTO;

	public static CloudTypeModel valueOf(CloudType type) {
		return valueOf(type.name());
	}

	public static CloudType valueOf(CloudTypeModel type) {
		return CloudType.valueOf(type.name());
	}
}
