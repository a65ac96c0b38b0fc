/*
 * Wires the real data layer by hand against the Robolectric application and checks it end to end:
 * clouds and vaults stored through Room, and a vault created, unlocked, written, read and locked
 * on a local storage backend. wire builds the database with its whole upgrade chain and a
 * dispatching content repository whose crypto factory is filled in after creation. It then hands
 * that one dispatcher and one crypto factory to both the cloud and the vault repository. Each test
 * body runs through offMainThread, and close releases the database after every test.
 */
package org.ixrato.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.google.common.base.Optional;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import org.ixrato.data.cloud.CloudContentRepositoryFactories;
import org.ixrato.data.cloud.crypto.CryptoCloudContentRepositoryFactory;
import org.ixrato.data.cloud.crypto.CryptoCloudContentRepositoryFactory_Factory;
import org.ixrato.data.cloud.crypto.CryptoCloudFactory;
import org.ixrato.data.cloud.crypto.Cryptors;
import org.ixrato.data.cloud.local.LocalStorageContentRepositoryFactory;
import org.ixrato.data.db.DatabaseModule;
import org.ixrato.data.db.DatabaseUpgrades_Factory;
import org.ixrato.data.db.IxratoDatabase;
import org.ixrato.data.db.Upgrade10To11;
import org.ixrato.data.db.Upgrade11To12;
import org.ixrato.data.db.Upgrade12To13;
import org.ixrato.data.db.Upgrade13To14;
import org.ixrato.data.db.Upgrade14To15;
import org.ixrato.data.db.Upgrade15To16;
import org.ixrato.data.db.Upgrade16To17;
import org.ixrato.data.db.Upgrade1To2;
import org.ixrato.data.db.Upgrade2To3;
import org.ixrato.data.db.Upgrade3To4;
import org.ixrato.data.db.Upgrade4To5;
import org.ixrato.data.db.Upgrade5To6;
import org.ixrato.data.db.Upgrade6To7;
import org.ixrato.data.db.Upgrade7To8;
import org.ixrato.data.db.Upgrade8To9;
import org.ixrato.data.db.Upgrade9To10;
import org.ixrato.data.db.mappers.CloudEntityMapper;
import org.ixrato.data.db.mappers.VaultEntityMapper;
import org.ixrato.data.util.NetworkConnectionCheck;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.CloudType;
import org.ixrato.domain.LocalStorageCloud;
import org.ixrato.domain.UnverifiedVaultConfig;
import org.ixrato.domain.Vault;
import org.ixrato.domain.WebDavCloud;
import org.ixrato.domain.exception.InvalidPasswordException;
import org.ixrato.domain.exception.MissingCryptorException;
import org.ixrato.domain.exception.NoNetworkConnectionException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.cloud.FileBasedDataSource;
import org.ixrato.domain.usecases.vault.UnlockToken;
import org.ixrato.stubs.FolderDocumentsProvider;
import org.ixrato.util.SharedPreferencesHandler;
import org.ixrato.util.file.MimeTypeMap;
import org.ixrato.util.file.MimeTypes;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Robolectric supplies the Application, its content resolver and the connectivity shadow that the
 * second test switches offline.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

	/**
	 * Holds the folder served as local storage and the plain files written into the vault; JUnit
	 * deletes it after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Opened in wire and closed in close; the DAOs of both repositories come from it.
	 */
	private IxratoDatabase database;
	/**
	 * The dispatcher itself, so each call picks its backend from the cloud it is given, including
	 * the decrypted view of an unlocked vault.
	 */
	private CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile> content;
	private CloudRepositoryImpl clouds;
	private VaultRepositoryImpl vaults;

	@Before
	public void wire() {
		SharedPreferencesHandler preferences = new SharedPreferencesHandler(context);
		DatabaseModule databaseModule = new DatabaseModule();
		// The upgrade steps are passed in ascending order, some needing the context or the
		// preferences to do their work.
		database = databaseModule.provideIxratoDatabase(context, DatabaseUpgrades_Factory.newInstance(new Upgrade1To2(), new Upgrade2To3(context), new Upgrade3To4(), new Upgrade4To5(), new Upgrade5To6(), new Upgrade6To7(), new Upgrade7To8(), new Upgrade8To9(preferences), new Upgrade9To10(preferences), new Upgrade10To11(), new Upgrade11To12(preferences), new Upgrade12To13(context), new Upgrade13To14(preferences), new Upgrade14To15(), new Upgrade15To16(), new Upgrade16To17()));
		// as DaggerApplicationComponent closes the cycle between the dispatcher and the vaults' factory; local storage is the one backend
		LocalStorageContentRepositoryFactory local = new LocalStorageContentRepositoryFactory(context, new MimeTypes(new MimeTypeMap()));
		// Empty until setDelegate below, so nothing may call crypto.get() before then; the
		// factories provider only calls it lazily, on its first get.
		DelegateFactory<CryptoCloudContentRepositoryFactory> crypto = new DelegateFactory<>();
		Provider<CloudContentRepositoryFactories> factories = DoubleCheck.provider(() -> new CloudContentRepositoryFactories(crypto.get(), local));
		// DoubleCheck makes every dispatching.get() below return the same dispatcher, which shares
		// the crypto provider with the vaults' factory.
		Provider<DispatchingCloudContentRepository> dispatching = DoubleCheck.provider(DispatchingCloudContentRepository_Factory.create(factories, () -> new NetworkConnectionCheck(context), crypto));
		// The crypto factory reaches the dispatcher through dispatching::get, so the cycle is only
		// followed when used, after both providers exist.
		DelegateFactory.setDelegate(crypto, DoubleCheck.provider(CryptoCloudContentRepositoryFactory_Factory.create(dispatching::get, Cryptors::new, () -> context)));
		// Built from the same dispatcher and crypto factory as the repositories, so a vault
		// unlocked through clouds is seen unlocked through vaults.
		CryptoCloudFactory cryptoCloudFactory = new CryptoCloudFactory(dispatching.get(), crypto.get());
		content = dispatching.get();
		clouds = CloudRepositoryImpl_Factory.newInstance(new CloudEntityMapper(), cryptoCloudFactory, databaseModule.provideCloudDao(database), dispatching.get());
		vaults = VaultRepositoryImpl_Factory.newInstance(new VaultEntityMapper(new CloudEntityMapper()), crypto.get(), cryptoCloudFactory, dispatching.get(), databaseModule.provideVaultDao(database));
	}

	@After
	public void close() {
		// Releases the database opened in wire so each test gets its own.
		database.close();
	}

	@Test
	public void storeListAndDeleteCloudsAndVaults() throws Exception {
		// Room calls must leave the test thread; failures inside the body surface here through the
		// future.
		offMainThread(() -> {
			Cloud webDav = clouds.store(WebDavCloud.aWebDavCloudCloud().withUrl("https://127.0.0.1/dav").withUsername("user").withPassword("pw").build());
			Cloud local = clouds.store(LocalStorageCloud.aLocalStorage().withRootUri("content://tree").build());
			// Exactly the two clouds just stored are expected.
			assertEquals(2, clouds.allClouds().size());
			List<Cloud> webDavs = clouds.clouds(CloudType.WEBDAV);
			assertEquals(webDav.id(), webDavs.get(0).id());
			// The WebDAV password read back matches the one stored.
			assertEquals("pw", ((WebDavCloud) webDavs.get(0)).password());

			Vault vault = vaults.store(Vault.aVault().withName("v").withPath("/v").withCloud(local).withPosition(3).build());
			Vault loaded = vaults.vaults().get(0);
			assertEquals(vault.getId(), loaded.getId());
			// load resolves the vault's cloud again, and its root Uri survives the round trip.
			assertEquals("content://tree", ((LocalStorageCloud) vaults.load(vault.getId()).getCloud()).rootUri());
			// A freshly stored vault is reported locked.
			assertFalse(loaded.isUnlocked());

			// delete returns the id of the vault it removed.
			assertEquals(vault.getId(), vaults.delete(loaded));
			assertTrue(vaults.vaults().isEmpty());
			clouds.delete(webDav);
			// Only the first remaining cloud's type is compared, expected to be the local one
			// after the WebDAV cloud is deleted.
			assertEquals(List.of(CloudType.LOCAL), List.of(clouds.allClouds().get(0).type()));
			return null;
		});
	}

	@Test
	public void vaultCreatedUnlockedAndLockedOnLocalStorageRemoteBackendsNeedNetwork() throws Exception {
		// The provider serves the whole temporary root, while the cloud's tree Uri points at the
		// granted subfolder only.
		File granted = tmp.newFolder("granted");
		Uri tree = FolderDocumentsProvider.register(tmp.getRoot()).treeUri(granted);
		// The local storage cloud below is rooted at this tree, so read and write permission on it
		// is taken first.
		context.getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		// offline: local storage and the vault's decrypted view still work
		Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		offMainThread(() -> {
			Cloud local = clouds.store(LocalStorageCloud.aLocalStorage().withRootUri(tree.toString()).build());
			// folder() only names the child of the root; create makes it, and the returned folder
			// is used as the vault's location.
			CloudFolder folder = content.create(content.folder(content.root(local), "vault"));
			// Turns the folder into a vault protected by the password "secret".
			clouds.create(folder, "secret");
			Vault vault = vaults.store(Vault.aVault().withName(folder.getName()).withPath(folder.getPath()).withCloud(local).build());

			// The same config is handed to prepareUnlock and to both unlock attempts.
			Optional<UnverifiedVaultConfig> config = clouds.unverifiedVaultConfig(vault);
			UnlockToken token = clouds.prepareUnlock(vault, config);
			// A wrong password fails without spoiling the token, which the next line unlocks with.
			assertThrows(InvalidPasswordException.class, () -> clouds.unlock(token, config, "wrong", () -> false));
			Cloud decrypted = clouds.unlock(token, config, "secret", () -> false);
			// Seen through vaults.load because both repositories share one crypto factory.
			assertTrue(vaults.load(vault.getId()).isUnlocked());

			File plain = tmp.newFile();
			Files.write(plain.toPath(), "clear text".getBytes(StandardCharsets.UTF_8));
			CloudFolder root = content.root(decrypted);
			// Written in clear through the decrypted view; the plain file's length is passed as
			// the size.
			content.write(content.file(root, "note.txt"), FileBasedDataSource.from(plain), ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false, plain.length());
			ByteArrayOutputStream read = new ByteArrayOutputStream();
			// Read back through a fresh decryptedViewOf rather than decrypted, proving both views
			// reach the same stored file.
			content.read(content.file(content.root(clouds.decryptedViewOf(vault)), "note.txt"), read, ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD);
			assertEquals("clear text", read.toString(StandardCharsets.UTF_8.name()));

			// After lock, both the vault repository and the cloud repository refuse the vault with
			// MissingCryptorException.
			clouds.lock(vault);
			assertThrows(MissingCryptorException.class, () -> vaults.assertUnlocked(vault));
			assertThrows(MissingCryptorException.class, () -> clouds.decryptedViewOf(vault));
			// The WebDAV cloud was never stored; only remote backends check the network, so root
			// fails here while the local calls above worked offline.
			assertThrows(NoNetworkConnectionException.class, () -> content.root(WebDavCloud.aWebDavCloudCloud().withUrl("https://127.0.0.1/dav").build()));
			return null;
		});
	}

	// Room refuses queries on the main thread, which runs the test
	private static void offMainThread(Callable<Void> body) throws Exception {
		// get blocks until the body ends and rethrows its exception wrapped in an
		// ExecutionException, so an assertion failing inside still fails the test.
		Executors.newSingleThreadExecutor().submit(body).get();
	}
}
