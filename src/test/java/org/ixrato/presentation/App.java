package org.ixrato.presentation;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.common.base.Optional;

import java.io.ByteArrayOutputStream;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.LocalStorageCloud;
import org.ixrato.domain.Vault;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.cloud.FileBasedDataSource;
import org.ixrato.presentation.di.component.ApplicationComponent;
import org.ixrato.presentation.ui.activity.LicenseCheckActivity;
import org.ixrato.stubs.FolderDocumentsProvider;
import org.ixrato.util.SharedPreferencesHandler;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * What a test finds in place before it starts the app: the running Application's component, a
 * folder served as local storage, vaults in it.
 */
public final class App {

	private App() {
	}

	public static ApplicationComponent component() {
		return ((IxratoApp) RuntimeEnvironment.getApplication()).getComponent();
	}

	public static SharedPreferencesHandler preferences() {
		return new SharedPreferencesHandler(RuntimeEnvironment.getApplication());
	}

	/**
	 * A user who went through the welcome flow before and granted notifications.
	 */
	public static void welcomed() {
		preferences().welcomeFlowCompleted(true);
		preferences().askForScreenLock(false);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
	}

	/**
	 * On the licence screen that a locked action opened: the store (its stand-in, set by this call)
	 * knows a purchase of the full version, which the user restores there.
	 */
	public static void restorePurchase(LicenseCheckActivity licence) {
		component().productPricesCache().setPurchased(true);
		Screens.click(licence, "Restore purchase");
		Screens.awaitText(licence, licence.getString(R.string.dialog_restore_successful_title));
	}

	/**
	 * A local storage connection to the folder, through the storage provider stand-in.
	 */
	public static Cloud localStorage(File folder) throws Exception {
		FolderDocumentsProvider provider = FolderDocumentsProvider.register(folder);
		return offMain(() -> component().cloudRepository().store(LocalStorageCloud.aLocalStorage().withRootUri(provider.treeUri(folder).toString()).build()));
	}

	/**
	 * A vault created in the cloud's root and put in the list, holding text files at the given paths
	 * (each with its path as content); unlocked when asked to.
	 */
	public static Vault vault(Cloud cloud, String name, String password, boolean unlocked, String... files) {
		return offMain(() -> {
			CloudContentRepository content = component().cloudContentRepository();
			CloudFolder folder = content.create(content.folder(content.root(cloud), name));
			component().cloudRepository().create(folder, password);
			int position = component().vaultRepository().vaults().size();
			Vault vault = component().vaultRepository().store(Vault.aVault().withName(name).withPath(folder.getPath()).withCloud(cloud).withPosition(position).build());
			component().cloudRepository().unlock(vault, Optional.absent(), password, () -> false);
			for (String file : files) {
				write(vault, file, file.endsWith(".png") ? png() : file.getBytes());
			}
			if (!unlocked) {
				component().cloudRepository().lock(vault);
			}
			return component().vaultRepository().load(vault.getId());
		});
	}

	/**
	 * Writes the file at the path (and the folders on it) into the unlocked vault, as stored in the
	 * cloud.
	 */
	public static void write(Vault vault, String path, byte[] bytes) {
		offMain(() -> {
			CloudContentRepository content = component().cloudContentRepository();
			File plain = File.createTempFile("plain", ".txt");
			Files.write(plain.toPath(), bytes);
			String[] names = path.split("/");
			CloudFolder parent = content.root(component().cloudRepository().decryptedViewOf(vault));
			for (int i = 0; i < names.length - 1; i++) {
				CloudFolder sub = content.folder(parent, names[i]);
				parent = content.exists(sub) ? sub : content.create(sub);
			}
			return content.write(content.file(parent, names[names.length - 1]), FileBasedDataSource.from(plain), ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false, plain.length());
		});
	}

	/**
	 * The content of the unlocked vault's file at the path, as stored in the cloud; null when there
	 * is none.
	 */
	public static String read(Vault vault, String path) {
		return offMain(() -> {
			CloudContentRepository content = component().cloudContentRepository();
			String[] names = path.split("/");
			CloudFolder parent = content.root(component().cloudRepository().decryptedViewOf(vault));
			for (int i = 0; i < names.length - 1; i++) {
				parent = content.folder(parent, names[i]);
			}
			CloudFile file = content.file(parent, names[names.length - 1]);
			if (!content.exists(file)) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			content.read(file, out, ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD);
			return out.toString("UTF-8");
		});
	}

	/**
	 * A small picture (a real one in the NATIVE graphics mode).
	 */
	public static byte[] png() {
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Room refuses queries on the main thread, which runs the test.
	 */
	public static <T> T offMain(Callable<T> body) {
		try {
			return Executors.newSingleThreadExecutor().submit(body).get();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
