/*
 * Exercises the vault list's own actions under Robolectric: order and drag reorder, remove, lock,
 * rename behind the licence check, dropping CBC-stored passwords, and the update dialog. setUp
 * skips the welcome flow, makes a local cloud in a temporary folder and serves a release folder
 * whose version is the app's own. The launcher's update check reads its server from the
 * "ixrato.updateServer" system property, and tearDown puts the prior value back. Each test adds
 * its vaults, opens a fresh launcher, drives the list through Screens, then checks the repository
 * and the files on disk.
 */
package org.ixrato.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.ixrato.presentation.Screens.awaitText;
import static org.ixrato.presentation.Screens.click;
import static org.ixrato.presentation.Screens.next;
import static org.ixrato.presentation.Screens.row;
import static org.ixrato.presentation.Screens.type;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.Vault;
import org.ixrato.presentation.ui.activity.LicenseCheckActivity;
import org.ixrato.presentation.ui.activity.VaultListActivity;
import org.ixrato.stubs.UpdateServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The vault list's jobs, from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultListJobsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Cloud local;
	/**
	 * The property's value before this test, read at construction, so tearDown can restore it.
	 */
	private final String updateServerSetting = System.getProperty("ixrato.updateServer");
	private UpdateServer updateServer;
	private File release;

	@Before
	public void setUp() throws Exception {
		App.welcomed();
		local = App.localStorage(tmp.getRoot());
		// the launcher checks for updates at every start: against the stand-in, which has this version
		release = Files.createTempDirectory("release").toFile();
		// With the app's own version served, the start-up check finds nothing newer and shows no
		// update dialog in the other tests.
		release(BuildConfig.VERSION_NAME);
		updateServer = new UpdateServer(release, 0);
		System.setProperty("ixrato.updateServer", updateServer.url());
	}

	@After
	public void tearDown() {
		updateServer.close();
		System.setProperty("ixrato.updateServer", updateServerSetting);
	}

	/**
	 * Writes the release folder's three files: version, the apk, and release notes whose text
	 * names the version; a later call overwrites them.
	 */
	private void release(String version) throws Exception {
		Files.write(new File(release, "version").toPath(), version.getBytes());
		Files.write(new File(release, "ixrato.apk").toPath(), "apk".getBytes());
		Files.write(new File(release, "release-notes.txt").toPath(), ("What is new in " + version).getBytes());
	}

	/**
	 * Opens a new vault list and waits until it shows any text, since the list loads
	 * asynchronously.
	 */
	private static VaultListActivity launcher() {
		VaultListActivity activity = Screens.start(VaultListActivity.class, new Intent());
		Screens.await(() -> !Screens.texts(activity).isEmpty());
		return activity;
	}

	@Test
	public void listsVaultsInOrderAndReordersByDrag() throws Exception {
		App.vault(local, "first", "pw", false);
		App.vault(local, "second", "pw", false);
		VaultListActivity activity = launcher();
		awaitText(activity, "second");
		// Vaults are listed in the order they were added: "first" comes before "second".
		assertTrue(Screens.texts(activity).indexOf("first") < Screens.texts(activity).indexOf("second"));

		RecyclerView list = (RecyclerView) row(activity, "first").getParent();
		ItemTouchHelper.Callback drag = dragCallback(list);
		RecyclerView.ViewHolder first = list.getChildViewHolder(row(activity, "first"));
		// onMove then clearView mimic a finished drag of "first" onto "second"; the new order is
		// saved once the drag ends.
		drag.onMove(list, first, list.getChildViewHolder(row(activity, "second")));
		drag.clearView(list, first);
		// The saved positions must swap: "second" at 0, "first" at 1.
		Screens.await(() -> positionOf("second") == 0 && positionOf("first") == 1);
	}

	@Test
	public void removesVaultAfterConfirmation() throws Exception {
		App.vault(local, "gone", "pw", false);
		VaultListActivity activity = launcher();
		awaitText(activity, "gone");
		click(row(activity, "gone").findViewById(R.id.settings));
		Screens.click(activity, "Remove vault");
		Screens.click(activity, activity.getString(R.string.dialog_delete_vault_positive_button));
		Screens.await(() -> !Screens.texts(activity).contains("gone"));
		assertTrue(App.offMain(() -> App.component().vaultRepository().vaults()).isEmpty());
		// Removing drops the vault from the repository, while its folder stays on disk.
		assertTrue(new File(tmp.getRoot(), "gone").isDirectory());
	}

	@Test
	public void locksUnlockedVault() throws Exception {
		Vault vault = App.vault(local, "open", "pw", true);
		VaultListActivity activity = launcher();
		awaitText(activity, "open");
		assertTrue(row(activity, "open").findViewById(R.id.unlocked_image).isShown());
		click(row(activity, "open").findViewById(R.id.settings));
		Screens.click(activity, "Lock vault");
		Screens.await(() -> !row(activity, "open").findViewById(R.id.unlocked_image).isShown());
		assertFalse(App.offMain(() -> App.component().vaultRepository().load(vault.getId())).isUnlocked());
	}

	@Test
	public void renamesVaultAfterRestoringPurchase() {
		Vault vault = App.vault(local, "named", "pw", false);
		VaultListActivity activity = launcher();
		awaitText(activity, "named");
		click(row(activity, "named").findViewById(R.id.settings));
		Screens.click(activity, "Rename");
		// Rename is locked without a licence, so the first try opens the licence screen naming
		// that action.
		LicenseCheckActivity licence = next(activity, LicenseCheckActivity.class);
		awaitText(licence, activity.getString(R.string.locked_action_rename_vault));
		App.restorePurchase(licence);
		Screens.resume(activity);

		click(row(activity, "named").findViewById(R.id.settings));
		Screens.click(activity, "Rename");
		awaitText(activity, activity.getString(R.string.dialog_rename_vault_title));
		// A single space counts as an empty name and keeps the dialog open with the error.
		type(activity, R.id.et_rename, " ");
		Screens.click(activity, activity.getString(R.string.dialog_rename_vault_positive_button));
		awaitText(activity, activity.getString(R.string.vault_list_error_empty_name));
		type(activity, R.id.et_rename, "renamed");
		Screens.click(activity, activity.getString(R.string.dialog_rename_vault_positive_button));
		Screens.await(() -> !Screens.texts(activity).contains("named"));
		row(activity, "renamed");
		assertEquals("renamed", App.offMain(() -> App.component().vaultRepository().load(vault.getId())).getName());
		// The rename also renames the vault's folder on disk.
		assertTrue(new File(tmp.getRoot(), "renamed").isDirectory());
	}

	@Test
	public void removesStoredPasswordsKeptInOldCbcModeAfterTellingSo() {
		Vault old = App.vault(local, "old", "pw", false);
		Vault current = App.vault(local, "current", "pw", false);
		// One vault's password is stored in CBC mode and the other's in GCM; at start only the CBC
		// one is cleared.
		App.offMain(() -> App.component().vaultRepository().store(Vault.aCopyOf(old).withPassword("stored in CBC").withPasswordCryptoMode("CBC").build()));
		App.offMain(() -> App.component().vaultRepository().store(Vault.aCopyOf(current).withPassword("stored in GCM").withPasswordCryptoMode("GCM").build()));
		VaultListActivity activity = launcher();
		awaitText(activity, activity.getString(R.string.dialog_cbc_password_vaults_migration_title));
		Screens.click(activity, activity.getString(android.R.string.ok));
		// After the notice is confirmed, a message lists the vaults whose stored password was
		// removed: here only "old".
		awaitText(activity, activity.getString(R.string.dialog_vaults_removed_during_migration_message, "old"));
		Vault migrated = App.offMain(() -> App.component().vaultRepository().load(old.getId()));
		assertNull(migrated.getPassword());
		assertNull(migrated.getPasswordCryptoMode());
		assertEquals("stored in GCM", App.offMain(() -> App.component().vaultRepository().load(current.getId())).getPassword());
	}

	@Test
	public void showsUpdateDialogAtStartWhenNewerVersionIsOut() throws Exception {
		// A newer version on the server makes the start-up check show the update dialog with its
		// release notes.
		release("99.0.0");
		VaultListActivity activity = launcher();
		awaitText(activity, activity.getString(R.string.dialog_update_available_title, "99.0.0"));
		awaitText(activity, "What is new in 99.0.0");
	}

	/**
	 * Reads a vault's saved position from the repository off the main thread; a missing name
	 * throws an AssertionError carrying it.
	 */
	private static int positionOf(String name) {
		for (Vault vault : App.offMain(() -> App.component().vaultRepository().vaults())) {
			if (vault.getName().equals(name)) {
				return vault.getPosition();
			}
		}
		throw new AssertionError(name);
	}

	/**
	 * Reads ItemTouchHelper's private mCallback by reflection; ItemTouchHelper attaches itself as
	 * an item decoration, so this takes the first decoration to be it.
	 */
	private static ItemTouchHelper.Callback dragCallback(RecyclerView list) throws Exception {
		Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
		callback.setAccessible(true);
		return (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0));
	}
}
