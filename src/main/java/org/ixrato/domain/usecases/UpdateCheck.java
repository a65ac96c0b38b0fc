package org.ixrato.domain.usecases;

/**
 * Release details; getApkSha256 is the digest of the file at getUrlApk.
 */
public interface UpdateCheck {

	/**
	 * Download URL to APK file
	 */
	String getUrlApk();

	/**
	 * URL to release notes
	 */
	String getUrlReleaseNote();

	/**
	 * Version number of current release
	 */
	String getVersion();

	/**
	 * Release note
	 */
	String releaseNote();

	/**
	 * SHA256 digest of the APK
	 */
	String getApkSha256();
}
