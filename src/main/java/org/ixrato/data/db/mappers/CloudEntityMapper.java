/*
 * Converts stored CloudEntity rows to domain Cloud subtypes and back, choosing the subtype from
 * the type name kept as a string. fromEntity parses that string with CloudType.valueOf and fills
 * the matching builder. toEntity writes the enum name and copies the subtype's fields into the
 * same columns. Several generic columns are reused per type: url holds a root URI, site URL, Box
 * user id, S3 endpoint or server URL, and accessToken also holds an S3 access key or a WebDAV
 * password. The two switches must read and write the same columns for each type, or a round trip
 * loses data.
 */
package org.ixrato.data.db.mappers;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.data.db.entities.CloudEntity;
import org.ixrato.domain.BoxCloud;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudType;
import org.ixrato.domain.DropboxCloud;
import org.ixrato.domain.GoogleDriveCloud;
import org.ixrato.domain.LocalStorageCloud;
import org.ixrato.domain.OnedriveCloud;
import org.ixrato.domain.PCloud;
import org.ixrato.domain.S3Cloud;
import org.ixrato.domain.SharepointCloud;
import org.ixrato.domain.WebDavCloud;

@Singleton
public class CloudEntityMapper extends EntityMapper<CloudEntity, Cloud> {

	@Inject
	public CloudEntityMapper() {
	}

	@Override
	public Cloud fromEntity(CloudEntity e) {
		// Enum valueOf throws IllegalArgumentException for a stored name that is no CloudType
		// constant and NullPointerException for a null type.
		CloudType cloudType = CloudType.valueOf(e.getType());
		switch (cloudType) {
			case DROPBOX:
				return DropboxCloud.aDropboxCloud() //
						.withId(e.getId()) //
						.withAccessToken(e.getAccessToken()) //
						.withUsername(e.getUsername()) //
						.build();
			// Only id and username are restored for this type, matching the single column written
			// in toEntity.
			case GOOGLE_DRIVE:
				return GoogleDriveCloud.aGoogleDriveCloud() //
						.withId(e.getId()) //
						.withUsername(e.getUsername()) //
						.build();
			// The url column carries the local root URI here, not a network address.
			case LOCAL:
				return LocalStorageCloud.aLocalStorage() //
						.withId(e.getId()) //
						.withRootUri(e.getUrl()) //
						.build();
			case ONEDRIVE:
				return OnedriveCloud.aOnedriveCloud() //
						.withId(e.getId()) //
						.withAccessToken(e.getAccessToken()) //
						.withUsername(e.getUsername()) //
						.build();
			case SHAREPOINT:
				return SharepointCloud.aSharepointCloud() //
						.withId(e.getId()) //
						.withAccessToken(e.getAccessToken()) //
						.withUsername(e.getUsername()) //
						.withSiteUrl(e.getUrl()) //
						.withDriveId(e.getSharepointDriveId()) //
						.withDriveName(e.getSharepointDriveName()) //
						.build();
			case PCLOUD:
				return PCloud.aPCloud() //
						.withId(e.getId()) //
						.withUrl(e.getUrl()) //
						.withAccessToken(e.getAccessToken()) //
						.withUsername(e.getUsername()) //
						.build();
			// The Box user id is kept in the url column, so the two switches must agree on that
			// column.
			case BOX:
				return BoxCloud.aBoxCloud() //
						.withId(e.getId()) //
						.withUserId(e.getUrl()) //
						.withUsername(e.getUsername()) //
						.build();
			// Columns are renamed here: accessToken becomes the access key and username becomes
			// the display name.
			case S3:
				return S3Cloud.aS3Cloud() //
						.withId(e.getId()) //
						.withS3Endpoint(e.getUrl()) //
						.withS3Region(e.getS3Region()) //
						.withAccessKey(e.getAccessToken()) //
						.withSecretKey(e.getS3SecretKey()) //
						.withS3Bucket(e.getS3Bucket()) //
						.withDisplayName(e.getUsername()) //
						.build();
			// The accessToken column holds the WebDAV password for this type.
			case WEBDAV:
				return WebDavCloud.aWebDavCloudCloud() //
						.withId(e.getId()) //
						.withUrl(e.getUrl()) //
						.withUsername(e.getUsername()) //
						.withPassword(e.getAccessToken()) //
						.withCertificate(e.getWebdavCertificate()) //
						.build();
		}
		// Reached only when a CloudType constant has no case above, since every listed case
		// returns.
		throw new IllegalStateException("Unhandled enum constant " + cloudType);
	}

	@Override
	public CloudEntity toEntity(Cloud vault) {
		// Id and type name are set for every type before the switch, so fromEntity can later pick
		// the subtype from getType().
		CloudEntity e = new CloudEntity();
		e.setId(vault.id());
		e.setType(vault.type().name());
		switch (vault.type()) {
			case DROPBOX: {
				// The cast relies on type() matching the object's class; a mismatch throws
				// ClassCastException.
				DropboxCloud dropboxCloud = (DropboxCloud) vault;
				e.setAccessToken(dropboxCloud.accessToken());
				e.setUsername(dropboxCloud.username());
				return e;
			}
			// Only the username is stored for this type, so the token and url columns keep their
			// defaults.
			case GOOGLE_DRIVE:
				GoogleDriveCloud googleDriveCloud = (GoogleDriveCloud) vault;
				e.setUsername(googleDriveCloud.username());
				return e;
			case LOCAL: {
				LocalStorageCloud localStorageCloud = (LocalStorageCloud) vault;
				e.setUrl(localStorageCloud.rootUri());
				return e;
			}
			case ONEDRIVE: {
				OnedriveCloud onedriveCloud = (OnedriveCloud) vault;
				e.setAccessToken(onedriveCloud.accessToken());
				e.setUsername(onedriveCloud.username());
				return e;
			}
			case SHAREPOINT:
				SharepointCloud sharepointCloud = (SharepointCloud) vault;
				e.setAccessToken(sharepointCloud.accessToken());
				e.setUsername(sharepointCloud.username());
				e.setUrl(sharepointCloud.siteUrl());
				e.setSharepointDriveId(sharepointCloud.driveId());
				e.setSharepointDriveName(sharepointCloud.driveName());
				return e;
			case PCLOUD: {
				PCloud pCloud = (PCloud) vault;
				e.setAccessToken(pCloud.accessToken());
				e.setUrl(pCloud.url());
				e.setUsername(pCloud.username());
				return e;
			}
			case BOX: {
				BoxCloud boxCloud = (BoxCloud) vault;
				// The user id is stored in url, read back by fromEntity with
				// withUserId(e.getUrl()).
				e.setUrl(boxCloud.userId());
				e.setUsername(boxCloud.username());
				return e;
			}
			case S3: {
				S3Cloud s3Cloud = (S3Cloud) vault;
				e.setUrl(s3Cloud.s3Endpoint());
				e.setS3Region(s3Cloud.s3Region());
				e.setAccessToken(s3Cloud.accessKey());
				e.setS3SecretKey(s3Cloud.secretKey());
				e.setS3Bucket(s3Cloud.s3Bucket());
				e.setUsername(s3Cloud.displayName());
				return e;
			}
			case WEBDAV: {
				WebDavCloud webDavCloud = (WebDavCloud) vault;
				e.setAccessToken(webDavCloud.password());
				e.setUrl(webDavCloud.url());
				e.setUsername(webDavCloud.username());
				e.setWebdavCertificate(webDavCloud.certificate());
				return e;
			}
		}
		// Same fallback as in fromEntity, for a type with no case in this switch.
		throw new IllegalStateException("Unhandled enum constant " + vault.type());
	}

}
