package org.ixrato.data.db;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.sqlite.db.SupportSQLiteDatabase;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Adds the checksum of an update's apk. An update found before has none and can't be checked, so
 * the stored update check is reset to the installed version.
 */
@Singleton
public class Upgrade12To13 extends DatabaseUpgrade {

	private final Context context;

	@Inject
	public Upgrade12To13(Context context) {
		super(12, 13);
		this.context = context;
	}

	@Override
	protected void internalMigrate(SupportSQLiteDatabase db) {
		db.execSQL("ALTER TABLE UPDATE_CHECK_ENTITY ADD COLUMN APK_SHA256 TEXT");
		db.execSQL("UPDATE UPDATE_CHECK_ENTITY SET VERSION = ?, RELEASE_NOTE = NULL, URL_TO_APK = NULL, URL_TO_RELEASE_NOTE = NULL", new Object[] {installedVersion()});
	}

	private String installedVersion() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
