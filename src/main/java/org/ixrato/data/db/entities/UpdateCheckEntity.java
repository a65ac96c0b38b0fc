package org.ixrato.data.db.entities;

/**
 * The one row of UPDATE_CHECK_ENTITY: what the last update check found.
 */
public class UpdateCheckEntity {

	/**
	 * The id of the one row, which exists from the database's creation on.
	 */
	public static final long ID = 1L;

	private Long id;
	private String releaseNote;
	private String version;
	private String urlToApk;
	private String apkSha256;
	private String urlToReleaseNote;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getReleaseNote() {
		return releaseNote;
	}

	public void setReleaseNote(String releaseNote) {
		this.releaseNote = releaseNote;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrlToApk() {
		return urlToApk;
	}

	public void setUrlToApk(String urlToApk) {
		this.urlToApk = urlToApk;
	}

	public String getApkSha256() {
		return apkSha256;
	}

	public void setApkSha256(String apkSha256) {
		this.apkSha256 = apkSha256;
	}

	public String getUrlToReleaseNote() {
		return urlToReleaseNote;
	}

	public void setUrlToReleaseNote(String urlToReleaseNote) {
		this.urlToReleaseNote = urlToReleaseNote;
	}
}
