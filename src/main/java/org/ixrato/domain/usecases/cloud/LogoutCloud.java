/*
 * Runs two steps in a fixed order: first the content repository's logout for the live connection,
 * then a store of a rebuilt copy, and the stored result is what execute returns. If logout throws,
 * nothing is stored. The rebuilt copy keeps the id, so the store changes the existing connection
 * rather than adding a new one.
 */
package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.BoxCloud;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.DropboxCloud;
import org.ixrato.domain.GoogleDriveCloud;
import org.ixrato.domain.OnedriveCloud;
import org.ixrato.domain.PCloud;
import org.ixrato.domain.SharepointCloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.CloudRepository;

/**
 * Signs out of the cloud and stores the connection without the account's token and name, so it
 * shows as logged out. A connection whose credentials are its settings (WebDAV, S3, local storage)
 * is stored as it is.
 */
class LogoutCloud {

	private final CloudContentRepository cloudContentRepository;
	private final CloudRepository cloudRepository;
	private final Cloud cloud;

	public LogoutCloud(CloudContentRepository cloudContentRepository, CloudRepository cloudRepository, Cloud cloud) {
		this.cloudContentRepository = cloudContentRepository;
		this.cloudRepository = cloudRepository;
		this.cloud = cloud;
	}

	public Cloud execute() throws BackendException {
		cloudContentRepository.logout(cloud);
		return cloudRepository.store(loggedOut(cloud));
	}

	private static Cloud loggedOut(Cloud cloud) {
		// Each case builds a fresh object with the id copied. The pCloud case also copies the url,
		// and the SharePoint case copies the site url, drive id and drive name. Any other type
		// falls to default and is returned as given.
		switch (cloud.type()) {
			case DROPBOX:
				return DropboxCloud.aDropboxCloud().withId(cloud.id()).build();
			case GOOGLE_DRIVE:
				return GoogleDriveCloud.aGoogleDriveCloud().withId(cloud.id()).build();
			case ONEDRIVE:
				return OnedriveCloud.aOnedriveCloud().withId(cloud.id()).build();
			case BOX:
				return BoxCloud.aBoxCloud().withId(cloud.id()).build();
			case PCLOUD:
				return PCloud.aPCloud().withId(cloud.id()).withUrl(((PCloud) cloud).url()).build();
			case SHAREPOINT:
				SharepointCloud sharepointCloud = (SharepointCloud) cloud;
				return SharepointCloud.aSharepointCloud() //
						.withId(cloud.id()) //
						.withSiteUrl(sharepointCloud.siteUrl()) //
						.withDriveId(sharepointCloud.driveId()) //
						.withDriveName(sharepointCloud.driveName()) //
						.build();
			default:
				return cloud;
		}
	}
}
