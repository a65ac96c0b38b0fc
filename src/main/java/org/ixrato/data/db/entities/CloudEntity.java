/*
 * Holds one connection's columns as plain mutable fields, set and read without checks. The schema
 * upgrades add columns over time, so rows from before an upgrade hold null in the columns it
 * added.
 */
package org.ixrato.data.db.entities;

/**
 * A row of CLOUD_ENTITY: one cloud connection. Which columns a type uses is decided by
 * CloudEntityMapper.
 */
public class CloudEntity {

	/**
	 * Null until CloudDao.store inserts the row and sets this from the id that insert returns; a
	 * non-null id makes store update instead.
	 */
	private Long id;
	/**
	 * Matched as plain strings by the upgrades, such as "WEBDAV" and "DROPBOX".
	 */
	private String type;
	/**
	 * CloudDao.storeKeepingAccessToken replaces this with the stored value before saving, so a
	 * stale copy doesn't overwrite a token changed through updateAccessToken. Upgrade7To8 cleared
	 * it for Dropbox rows.
	 */
	private String accessToken;
	/**
	 * Null for tokens stored before Upgrade14To15 added this column.
	 */
	private String accessTokenCryptoMode;
	private String url;
	private String username;
	/**
	 * Upgrade2To3 filled this with the text of the certificate file named by the row's id, for
	 * WEBDAV rows only.
	 */
	private String webdavCertificate;
	/**
	 * Added by Upgrade16To17, so null for connections stored before it.
	 */
	private String webdavProvider;
	private String s3Bucket;
	private String s3Region;
	private String s3SecretKey;
	private String s3SecretKeyCryptoMode;
	private String s3Provider;
	private String sharepointDriveId;
	private String sharepointDriveName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessTokenCryptoMode() {
		return accessTokenCryptoMode;
	}

	public void setAccessTokenCryptoMode(String accessTokenCryptoMode) {
		this.accessTokenCryptoMode = accessTokenCryptoMode;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getWebdavCertificate() {
		return webdavCertificate;
	}

	public void setWebdavCertificate(String webdavCertificate) {
		this.webdavCertificate = webdavCertificate;
	}

	public String getWebdavProvider() {
		return webdavProvider;
	}

	public void setWebdavProvider(String webdavProvider) {
		this.webdavProvider = webdavProvider;
	}

	public String getS3Bucket() {
		return s3Bucket;
	}

	public void setS3Bucket(String s3Bucket) {
		this.s3Bucket = s3Bucket;
	}

	public String getS3Region() {
		return s3Region;
	}

	public void setS3Region(String s3Region) {
		this.s3Region = s3Region;
	}

	public String getS3SecretKey() {
		return s3SecretKey;
	}

	public void setS3SecretKey(String s3SecretKey) {
		this.s3SecretKey = s3SecretKey;
	}

	public String getS3SecretKeyCryptoMode() {
		return s3SecretKeyCryptoMode;
	}

	public void setS3SecretKeyCryptoMode(String s3SecretKeyCryptoMode) {
		this.s3SecretKeyCryptoMode = s3SecretKeyCryptoMode;
	}

	public String getS3Provider() {
		return s3Provider;
	}

	public void setS3Provider(String s3Provider) {
		this.s3Provider = s3Provider;
	}

	public String getSharepointDriveId() {
		return sharepointDriveId;
	}

	public void setSharepointDriveId(String sharepointDriveId) {
		this.sharepointDriveId = sharepointDriveId;
	}

	public String getSharepointDriveName() {
		return sharepointDriveName;
	}

	public void setSharepointDriveName(String sharepointDriveName) {
		this.sharepointDriveName = sharepointDriveName;
	}
}
