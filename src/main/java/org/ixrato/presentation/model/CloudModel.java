package org.ixrato.presentation.model;

import java.io.Serializable;

import org.ixrato.domain.BoxCloud;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.DropboxCloud;
import org.ixrato.domain.GoogleDriveCloud;
import org.ixrato.domain.OnedriveCloud;
import org.ixrato.domain.PCloud;
import org.ixrato.domain.SharepointCloud;
import org.ixrato.domain.WebDavCloud;

/**
 * A cloud connection as the screens show it; clouds whose settings screens read have their own
 * model.
 */
public class CloudModel implements Serializable {

	private final Cloud cloud;

	public CloudModel(Cloud cloud) {
		this.cloud = cloud;
	}

	public Cloud toCloud() {
		return cloud;
	}

	public CloudTypeModel cloudType() {
		return CloudTypeModel.valueOf(cloud.type());
	}

	/**
	 * The account the connection is logged in to; null while logged out and for clouds without
	 * accounts (S3, local storage).
	 */
	public String username() {
		switch (cloud.type()) {
			case DROPBOX:
				return ((DropboxCloud) cloud).username();
			case GOOGLE_DRIVE:
				return ((GoogleDriveCloud) cloud).username();
			case ONEDRIVE:
				return ((OnedriveCloud) cloud).username();
			case SHAREPOINT:
				return ((SharepointCloud) cloud).username();
			case PCLOUD:
				return ((PCloud) cloud).username();
			case BOX:
				return ((BoxCloud) cloud).username();
			case WEBDAV:
				return ((WebDavCloud) cloud).username();
			default:
				return null;
		}
	}
}
