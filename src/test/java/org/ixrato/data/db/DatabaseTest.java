/*
 * Opens the app database through DatabaseModule with upgrade steps from version 1 to 17, and
 * checks both a fresh schema and an upgrade from a version 1 file written by hand. open builds the
 * upgrades and keeps the database in a field so that close can shut it after each test. DAO calls
 * run on a worker thread through offMainThread, and assertion failures there come back through the
 * future and fail the test.
 */
package org.ixrato.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.ixrato.data.db.dao.CloudDao;
import org.ixrato.data.db.dao.VaultDao;
import org.ixrato.data.db.entities.CachedFileEntity;
import org.ixrato.data.db.entities.CloudEntity;
import org.ixrato.data.db.entities.DocumentMetadataEntity;
import org.ixrato.data.db.entities.UpdateCheckEntity;
import org.ixrato.data.db.entities.VaultWithCloud;
import org.ixrato.data.db.mappers.CloudEntityMapper;
import org.ixrato.data.db.mappers.VaultEntityMapper;
import org.ixrato.domain.CloudType;
import org.ixrato.domain.Vault;
import org.ixrato.domain.WebDavCloud;
import org.ixrato.util.SharedPreferencesHandler;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private IxratoDatabase database;

	/**
	 * The steps are passed in version order. Several of them take the shared preferences, since
	 * opening the old file in the upgrade test changes the stored photo upload vault.
	 */
	private IxratoDatabase open() {
		SharedPreferencesHandler preferences = new SharedPreferencesHandler(context);
		DatabaseUpgrades upgrades = new DatabaseUpgrades(new Upgrade1To2(), new Upgrade2To3(context), new Upgrade3To4(), new Upgrade4To5(), new Upgrade5To6(), new Upgrade6To7(), new Upgrade7To8(), new Upgrade8To9(preferences), new Upgrade9To10(preferences), new Upgrade10To11(), new Upgrade11To12(preferences), new Upgrade12To13(context), new Upgrade13To14(preferences), new Upgrade14To15(), new Upgrade15To16(), new Upgrade16To17());
		database = new DatabaseModule().provideIxratoDatabase(context, upgrades);
		return database;
	}

	@After
	public void close() {
		// Each test must call open first, because the field is only set there.
		database.close();
	}

	// Room refuses queries on the main thread, which runs the test
	private static void offMainThread(Runnable body) throws Exception {
		// get blocks until the body finishes and rethrows its failure wrapped in an
		// ExecutionException, so a failed assertion inside still fails the test.
		Executors.newSingleThreadExecutor().submit(body).get();
	}

	@Test
	public void freshDatabaseStoresVaultWithCloudAndCascadesDeletes() throws Exception {
		DatabaseModule module = new DatabaseModule();
		IxratoDatabase db = open();
		CloudEntityMapper cloudMapper = new CloudEntityMapper();
		VaultEntityMapper vaultMapper = new VaultEntityMapper(cloudMapper);
		offMainThread(() -> {
			// A fresh database already holds the update-check row under its fixed id, so nothing
			// has to insert it first.
			assertNotNull(module.provideUpdateCheckDao(db).load(UpdateCheckEntity.ID));

			CloudDao clouds = module.provideCloudDao(db);
			CloudEntity cloud = clouds.store(cloudMapper.toEntity(WebDavCloud.aWebDavCloudCloud().withUrl("https://127.0.0.1/dav").withUsername("user").withPassword("old").build()));
			// a token refreshed meanwhile survives storing the cloud loaded before
			clouds.updateAccessToken(cloud.getId(), "refreshed");
			clouds.storeKeepingAccessToken(cloud);
			assertEquals("refreshed", clouds.load(cloud.getId()).getAccessToken());

			VaultDao vaults = module.provideVaultDao(db);
			// The vault round trip goes through the mapper: the stored entity receives an id, and
			// the loaded vault must carry that id, the path and the username of the cloud joined
			// in by loadAll.
			Vault vault = vaultMapper.fromEntity(vaults.store(vaultMapper.toEntity(Vault.aVault().withName("a").withPath("/vaults/a").withCloud(cloudMapper.fromEntity(cloud)).build())));
			Vault loaded = vaultMapper.fromEntity(vaults.loadAll().get(0));
			assertEquals(vault.getId(), loaded.getId());
			assertEquals("/vaults/a", loaded.getPath());
			assertEquals("user", ((WebDavCloud) loaded.getCloud()).username());
			// No format was set on the vault, so the stored vault reports -1.
			assertEquals(-1, loaded.getFormat());

			// A document record and a cached file are stored for the same vault and path, so that
			// their removal can be checked when the vault is deleted.
			DocumentMetadataEntity document = new DocumentMetadataEntity();
			document.setVaultId(vault.getId());
			document.setPath("doc.txt");
			document.setParentPath("");
			document.setName("doc.txt");
			document.setMimeType("text/plain");
			module.provideDocumentMetadataDao(db).insert(document);
			CachedFileEntity cached = new CachedFileEntity();
			cached.setVaultId(vault.getId());
			cached.setPath("doc.txt");
			cached.setLocalName("1");
			module.provideCachedFileDao(db).store(cached);

			// deleting the cloud keeps its vault, deleting the vault takes its documents
			clouds.delete(cloud);
			VaultWithCloud withoutCloud = vaults.load(vault.getId());
			assertNull(withoutCloud.getFolderCloud());
			// The mapper still yields WEBDAV as the cloud type after the cloud row is gone, so the
			// type is stored on the vault row itself.
			assertEquals(CloudType.WEBDAV, vaultMapper.fromEntity(withoutCloud).getCloudType());
			vaults.delete(withoutCloud);
			assertNull(module.provideDocumentMetadataDao(db).load(vault.getId(), "doc.txt"));
			assertNull(module.provideCachedFileDao(db).load(vault.getId(), "doc.txt"));
		});
	}

	@Test
	public void upgradesFromVersion1ToCurrentSchema() throws Exception {
		// The file is created under the name the module opens, with the version 1 tables written
		// by hand and marked as version 1, so open runs every upgrade from there.
		try (SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DatabaseModule.DATABASE_NAME), null)) {
			v1.execSQL("CREATE TABLE CLOUD_ENTITY (_id INTEGER PRIMARY KEY AUTOINCREMENT, TYPE TEXT NOT NULL, ACCESS_TOKEN TEXT, URL TEXT, USERNAME TEXT)");
			v1.execSQL("CREATE TABLE VAULT_ENTITY (_id INTEGER PRIMARY KEY AUTOINCREMENT, FOLDER_CLOUD_ID INTEGER, FOLDER_PATH TEXT, FOLDER_NAME TEXT, " //
					+ "CLOUD_TYPE TEXT NOT NULL, PASSWORD TEXT, FOREIGN KEY(FOLDER_CLOUD_ID) REFERENCES CLOUD_ENTITY(_id) ON DELETE SET NULL)");
			// Cloud id 5 is fixed so that the vault rows can refer to it by number.
			v1.execSQL("INSERT INTO CLOUD_ENTITY (_id, TYPE, URL) VALUES (5, 'WEBDAV', 'https://127.0.0.1/dav')");
			// the same folder added twice, and a vault without cloud
			v1.execSQL("INSERT INTO VAULT_ENTITY (FOLDER_CLOUD_ID, FOLDER_PATH, FOLDER_NAME, CLOUD_TYPE, PASSWORD) VALUES (5, '/a', 'a', 'WEBDAV', 'secret')");
			v1.execSQL("INSERT INTO VAULT_ENTITY (FOLDER_CLOUD_ID, FOLDER_PATH, FOLDER_NAME, CLOUD_TYPE) VALUES (NULL, '/b', 'b', 'LOCAL')");
			v1.execSQL("INSERT INTO VAULT_ENTITY (FOLDER_CLOUD_ID, FOLDER_PATH, FOLDER_NAME, CLOUD_TYPE) VALUES (5, '/a', 'a', 'WEBDAV')");
			v1.setVersion(1);
		}
		SharedPreferencesHandler preferences = new SharedPreferencesHandler(context);
		// Photo upload points at id 3, the third vault row, which duplicates the first.
		preferences.photoUploadVault(3);

		IxratoDatabase db = open();
		offMainThread(() -> {
			List<VaultWithCloud> vaults = db.vaultDao().loadAll();
			// Three rows go in and two come out, because the duplicate "/a" on cloud 5 is dropped.
			// The remaining vaults get positions 0 and 1 in load order, and the password stored
			// with the first vault is not kept.
			assertEquals(2, vaults.size());
			VaultWithCloud first = vaults.get(0);
			assertEquals("https://127.0.0.1/dav", first.getFolderCloud().getUrl());
			assertEquals(Integer.valueOf(0), first.getVault().getPosition());
			assertNull(first.getVault().getPassword());
			assertEquals(Integer.valueOf(1), vaults.get(1).getVault().getPosition());
			assertNotNull(db.updateCheckDao().load(UpdateCheckEntity.ID));
			// 17 is the version reached after the last step, Upgrade16To17.
			assertEquals(17, db.getOpenHelper().getReadableDatabase().getVersion());
		});
		// the photo upload follows the removed duplicate to the vault kept
		assertEquals(1, preferences.photoUploadVault());
	}
}
