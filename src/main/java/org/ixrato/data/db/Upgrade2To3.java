package org.ixrato.data.db;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The server certificate a WebDAV connection accepts moves from a file per connection, named by its
 * id, into the database.
 */
@Singleton
public class Upgrade2To3 extends DatabaseUpgrade {

	private final Context context;

	@Inject
	public Upgrade2To3(Context context) {
		super(2, 3);
		this.context = context;
	}

	@Override
	protected void internalMigrate(SupportSQLiteDatabase db) {
		db.execSQL("ALTER TABLE CLOUD_ENTITY ADD COLUMN WEBDAV_CERTIFICATE TEXT");
		File[] certificates = new File(context.getFilesDir(), "webdav-certificates").listFiles();
		if (certificates == null) {
			return;
		}
		for (File certificate : certificates) {
			try {
				String pem = new String(Files.readAllBytes(certificate.toPath()), StandardCharsets.UTF_8);
				db.execSQL("UPDATE CLOUD_ENTITY SET WEBDAV_CERTIFICATE = ? WHERE _id = ? AND TYPE = ?", new Object[] {pem, certificate.getName(), "WEBDAV"});
			} catch (IOException e) {
				// the connection asks to accept its certificate again
			}
			certificate.delete();
		}
	}
}
