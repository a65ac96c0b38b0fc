/*
 * Fetches latest-version.json from the update server, records the result, and offers the release
 * only when its version is higher than the running one. update() then downloads that release's APK
 * and checks its SHA-256. getUpdateCheck must have run first: update() reads the release from the
 * UpdateCheckDao row, falls back to the in-memory lastCheck, and fails if neither holds one.
 * download() serves both steps, streaming into any OutputStream and optionally into a digest.
 */
package org.ixrato.data.repository;

import android.content.Context;

import com.google.common.base.Optional;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.data.db.dao.UpdateCheckDao;
import org.ixrato.data.db.entities.UpdateCheckEntity;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.update.GeneralUpdateErrorException;
import org.ixrato.domain.repository.UpdateCheckRepository;
import org.ixrato.domain.usecases.UpdateCheck;

/**
 * Asks the update server for its latest release, a JSON object with version, apkUrl, apkSha256,
 * releaseNoteUrl and releaseNote, and keeps what it found in UPDATE_CHECK_ENTITY for the download.
 * The system property ixrato.updateServer names the server.
 */
@Singleton
public class UpdateCheckRepositoryImpl implements UpdateCheckRepository {

	/**
	 * Read with System.getProperty on each check; when the property is unset,
	 * DEFAULT_UPDATE_SERVER is used.
	 */
	static final String UPDATE_SERVER = "ixrato.updateServer";
	private static final String DEFAULT_UPDATE_SERVER = "https://ixrato.org/android/";

	private final UpdateCheckDao updateCheckDao;
	private final Context context;

	// the last check, for when the table has no row to keep it in
	private volatile UpdateCheckEntity lastCheck;

	@Inject
	public UpdateCheckRepositoryImpl(UpdateCheckDao updateCheckDao, Context context) {
		this.updateCheckDao = updateCheckDao;
		this.context = context;
	}

	/**
	 * The latest release if it is newer than versionName.
	 */
	@Override
	public Optional<UpdateCheck> getUpdateCheck(String versionName) throws BackendException {
		UpdateCheckEntity release = new UpdateCheckEntity();
		try {
			URL server = new URL(System.getProperty(UPDATE_SERVER, DEFAULT_UPDATE_SERVER));
			ByteArrayOutputStream json = new ByteArrayOutputStream();
			// Resolved against the server URL, so the server value needs a trailing '/'. With
			// /android/ this fetches /android/latest-version.json; without the slash, the last
			// segment would be replaced.
			download(new URL(server, "latest-version.json"), json, null);
			JSONObject latest = new JSONObject(json.toString(StandardCharsets.UTF_8.name()));
			release.setId(UpdateCheckEntity.ID);
			release.setVersion(latest.getString("version"));
			// apkUrl may be relative to the server or absolute; either way, the stored value is
			// absolute.
			release.setUrlToApk(new URL(server, latest.getString("apkUrl")).toString());
			release.setApkSha256(latest.getString("apkSha256"));
			// releaseNoteUrl stays null when absent and releaseNote becomes empty. version, apkUrl
			// and apkSha256 are required, and a missing one ends in GeneralUpdateErrorException.
			release.setUrlToReleaseNote(latest.optString("releaseNoteUrl", null));
			release.setReleaseNote(latest.optString("releaseNote", ""));
		} catch (IOException | JSONException e) {
			throw new GeneralUpdateErrorException(e);
		}
		// The result is kept even when it is not newer, so it replaces any older check.
		lastCheck = release;
		updateCheckDao.update(release);
		// Example: latest 3.10.0 against running 3.9.2 compares 10 with 9, which is positive, so
		// the update is offered. An equal or lower version yields absent.
		if (compareVersions(release.getVersion(), versionName) <= 0) {
			return Optional.absent();
		}
		return Optional.of(new UpdateCheckImpl(release));
	}

	/**
	 * Downloads the APK of the release last found into file and checks its SHA-256.
	 */
	@Override
	public void update(File file) throws GeneralUpdateErrorException {
		UpdateCheckEntity release = updateCheckDao.load(UpdateCheckEntity.ID);
		// A row without an APK URL counts as no row.
		if (release == null || release.getUrlToApk() == null) {
			release = lastCheck;
		}
		if (release == null) {
			throw new GeneralUpdateErrorException("No update found yet");
		}
		String sha256;
		// The digest is fed the same chunks as the file, so the hash covers exactly the bytes
		// written.
		try (OutputStream out = new FileOutputStream(file)) {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			download(new URL(release.getUrlToApk()), out, digest);
			sha256 = hex(digest.digest());
		} catch (IOException | NoSuchAlgorithmException e) {
			// The partial file is removed before the error propagates.
			file.delete();
			throw new GeneralUpdateErrorException(e);
		}
		// The computed hash is lowercase hex, and the comparison ignores case. A release with no
		// apkSha256 never matches, so its file is deleted.
		if (!sha256.equalsIgnoreCase(release.getApkSha256())) {
			file.delete();
			throw new GeneralUpdateErrorException("SHA-256 of the downloaded APK does not match the release's");
		}
	}

	private static void download(URL url, OutputStream out, MessageDigest digest) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			// Only 200 is accepted; any other code, 204 included, fails as IOException.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("Update server answered " + connection.getResponseCode() + " for " + url);
			}
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
					if (digest != null) {
						digest.update(buffer, 0, n);
					}
				}
			}
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Compares dotted versions number by number; what follows a number (as in "3.1.0-beta") is not
	 * compared.
	 */
	static int compareVersions(String a, String b) {
		// Example: 3.1 against 3.1.0 runs three rounds with the missing part counted as 0, so the
		// two are equal. 3.1.0-beta against 3.1.0 also gives 0.
		String[] as = a.split("\\.");
		String[] bs = b.split("\\.");
		for (int i = 0; i < Math.max(as.length, bs.length); i++) {
			int difference = Integer.compare(number(as, i), number(bs, i));
			if (difference != 0) {
				return difference;
			}
		}
		return 0;
	}

	private static int number(String[] parts, int i) {
		// Keeps the leading digits of the part: 0-beta gives 0, and beta gives an empty run, which
		// also counts as 0. A digit run past the int range makes parseInt throw
		// NumberFormatException.
		String digits = i < parts.length ? parts[i].replaceAll("^(\\d*).*", "$1") : "";
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	private static String hex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			// A negative byte formats as its unsigned value (-1 gives ff), so 32 digest bytes give
			// 64 characters.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	/**
	 * Read-only view of a stored release, handed out by getUpdateCheck.
	 */
	private static class UpdateCheckImpl implements UpdateCheck {

		private final UpdateCheckEntity release;

		UpdateCheckImpl(UpdateCheckEntity release) {
			this.release = release;
		}

		@Override
		public String getUrlApk() {
			return release.getUrlToApk();
		}

		@Override
		public String getUrlReleaseNote() {
			return release.getUrlToReleaseNote();
		}

		@Override
		public String getVersion() {
			return release.getVersion();
		}

		@Override
		public String releaseNote() {
			return release.getReleaseNote();
		}

		@Override
		public String getApkSha256() {
			return release.getApkSha256();
		}
	}
}
