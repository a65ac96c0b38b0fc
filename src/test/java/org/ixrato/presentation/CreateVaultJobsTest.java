/*
 * Walks the create-vault and add-existing-vault workflows from the launcher's add-vault sheet
 * through choosing a cloud type, a connection and a folder, and for a new vault on to the
 * set-password screen. The fields hold the screens along this chain, so that later steps can hand
 * results back with returnTo in reverse order and wait for each screen to finish. toSetPassword
 * and chooseConnectionAndBrowse take a callback that adds the connection in the list screen when
 * the test has not stored one beforehand. Success is checked by vault.cfg in the backing folder
 * and by the vault's name on a newly started launcher.
 */
package org.ixrato.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.ixrato.presentation.Screens.awaitText;
import static org.ixrato.presentation.Screens.click;
import static org.ixrato.presentation.Screens.next;
import static org.ixrato.presentation.Screens.returnTo;
import static org.ixrato.presentation.Screens.row;
import static org.ixrato.presentation.Screens.type;

import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Arrays;
import java.util.function.Consumer;

import org.ixrato.data.cloud.StandInServer;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.LocalStorageCloud;
import org.ixrato.domain.WebDavCloud;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.presentation.ui.activity.BrowseFilesActivity;
import org.ixrato.presentation.ui.activity.ChooseCloudServiceActivity;
import org.ixrato.presentation.ui.activity.CloudConnectionListActivity;
import org.ixrato.presentation.ui.activity.CreateVaultActivity;
import org.ixrato.presentation.ui.activity.SetPasswordActivity;
import org.ixrato.presentation.ui.activity.VaultListActivity;
import org.ixrato.stubs.FolderDocumentsProvider;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Creating a vault and adding an existing one, from the launcher's add-vault sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateVaultJobsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Started in setUp; every test opens the add-vault sheet from it.
	 */
	private VaultListActivity launcher;
	/**
	 * Set by toSetPassword and read by createWith, so createWith only works after toSetPassword.
	 */
	private CreateVaultActivity create;
	/**
	 * Set by each workflow; both the browse and password steps return their results to it.
	 */
	private ChooseCloudServiceActivity choose;

	@Before
	public void setUp() {
		App.welcomed();
		launcher = launcher();
	}

	/**
	 * Waiting for any text means the vault list has loaded; a new launcher is started after each
	 * workflow so the list is read again from storage.
	 */
	private static VaultListActivity launcher() {
		VaultListActivity activity = Screens.start(VaultListActivity.class, new Intent());
		Screens.await(() -> !Screens.texts(activity).isEmpty());
		return activity;
	}

	@Test
	public void createsVaultInLocalStorageFolderAddedThroughPicker() throws Exception {
		File storage = tmp.newFolder("storage");
		FolderDocumentsProvider provider = FolderDocumentsProvider.register(storage);
		// The list shows a local connection by its tree document id, which is why that id is the
		// text to tap.
		SetPasswordActivity password = toSetPassword("fresh", "Local storage", DocumentsContract.getTreeDocumentId(provider.treeUri(storage)), list -> {
			click(Screens.view(list, R.id.floating_action_button));
			// The callback taps the add button and answers the tree picker with the provider's
			// tree Uri.
			assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, Screens.answer(list, new Intent().setData(provider.treeUri(storage))).getAction());
		});
		createWith(password, "long secret pw");
		assertTrue(new File(storage, "fresh/vault.cfg").isFile());
		awaitText(launcher(), "fresh");
	}

	@Test
	public void createsVaultOnWebDav() throws Exception {
		File served = tmp.newFolder("served");
		try (StandInServer server = new StandInServer("webdav.js", served.getPath(), "alice", "secret")) {
			String url = "http://127.0.0.1:" + server.port + "/";
			// The WebDAV connection is stored directly, so the callback adds nothing and the row
			// is found by its URL.
			App.offMain(() -> App.component().cloudRepository().store(WebDavCloud.aWebDavCloudCloud().withUrl(url).withUsername("alice").withPassword("secret").build()));
			createWith(toSetPassword("remote", "WebDAV", url, list -> {
			}), "long secret pw");
			assertTrue(new File(served, "remote/vault.cfg").isFile());
			awaitText(launcher(), "remote");
		}
	}

	@Test
	public void addsExistingVaultByItsConfigFile() throws Exception {
		Cloud local = App.localStorage(tmp.getRoot());
		App.offMain(() -> {
			CloudContentRepository content = App.component().cloudContentRepository();
			// Creates the vault "old" directly in local storage, so only the add-existing path is
			// driven through the screens.
			App.component().cloudRepository().create(content.create(content.folder(content.root(local), "old")), "pw");
			return null;
		});
		click(Screens.view(launcher, R.id.floating_action_button));
		Screens.click(launcher, "Add existing vault");
		choose = next(launcher, ChooseCloudServiceActivity.class);
		BrowseFilesActivity browse = chooseConnectionAndBrowse("Local storage", treeId(local), list -> {
		});
		awaitText(browse, "old");
		click(row(browse, "old"));
		awaitText(browse, "vault.cfg");
		// Tapping the vault's config file picks the vault, and the browse screen hands it back to
		// choose.
		click(row(browse, "vault.cfg"));
		returnTo(choose, browse);
		Screens.await(choose::isFinishing);
		awaitText(launcher(), "old");
	}

	@Test
	public void refusesEmptyAndMismatchedPassword() throws Exception {
		File storage = tmp.newFolder("storage");
		Cloud local = App.localStorage(storage);
		SetPasswordActivity password = toSetPassword("fresh", "Local storage", treeId(local), list -> {
		});
		click(Screens.view(password, R.id.create_vault_button));
		// Pressing create with both fields empty gives the empty-password toast.
		assertEquals(password.getString(R.string.error_password_empty), ShadowToast.getTextOfLatestToast());
		type(password, R.id.password_edit_text, "long secret pw");
		// The retyped text differs in its last letter, so the mismatch toast is expected.
		type(password, R.id.password_retyped_edit_text, "long secret pv");
		click(Screens.view(password, R.id.create_vault_button));
		assertEquals(password.getString(R.string.error_passwords_do_not_match), ShadowToast.getTextOfLatestToast());
		assertFalse(password.isFinishing());
		// Neither refusal may close the screen or create the vault folder.
		assertFalse(new File(storage, "fresh").exists());
	}

	/**
	 * From the add-vault sheet through the workflow's steps up to the set-password screen.
	 */
	private SetPasswordActivity toSetPassword(String name, String cloudType, String connection, Consumer<CloudConnectionListActivity> addConnection) throws Exception {
		click(Screens.view(launcher, R.id.floating_action_button));
		Screens.click(launcher, "Create new vault");
		create = next(launcher, CreateVaultActivity.class);
		type(create, R.id.vault_name_edit_text, name);
		click(Screens.view(create, R.id.create_vault_button));
		choose = next(create, ChooseCloudServiceActivity.class);
		BrowseFilesActivity browse = chooseConnectionAndBrowse(cloudType, connection, addConnection);
		// Waits for the choose-location button, which shows that the browse screen was opened to
		// pick where the vault goes.
		awaitText(browse, browse.getString(R.string.screen_choose_vault_location_button));
		Screens.click(browse, browse.getString(R.string.screen_choose_vault_location_button));
		returnTo(choose, browse);
		return next(choose, SetPasswordActivity.class);
	}

	private BrowseFilesActivity chooseConnectionAndBrowse(String cloudType, String connection, Consumer<CloudConnectionListActivity> addConnection) {
		awaitText(choose, "Dropbox");
		((RecyclerView) row(choose, "Dropbox").getParent()).scrollToPosition(Arrays.asList(choose.getResources().getStringArray(R.array.cloud_type_names)).indexOf(cloudType));
		awaitText(choose, cloudType);
		Screens.click(choose, cloudType);
		CloudConnectionListActivity list = next(choose, CloudConnectionListActivity.class);
		addConnection.accept(list);
		awaitText(list, connection);
		click(row(list, connection));
		// Tapping a connection finishes the list with its choice, and the result is handed back to
		// choose.
		Screens.await(list::isFinishing);
		returnTo(choose, list);
		return next(choose, BrowseFilesActivity.class);
	}

	/**
	 * Types the same text into both fields, creates the vault, then returns each finished screen's
	 * result to its parent: password to choose, choose to create.
	 */
	private void createWith(SetPasswordActivity password, String text) {
		type(password, R.id.password_edit_text, text);
		type(password, R.id.password_retyped_edit_text, text);
		click(Screens.view(password, R.id.create_vault_button));
		Screens.await(password::isFinishing);
		returnTo(choose, password);
		Screens.await(choose::isFinishing);
		returnTo(create, choose);
		Screens.await(create::isFinishing);
	}

	private static String treeId(Cloud local) {
		// The cast holds only for a local storage connection; its root Uri is taken as a document
		// tree Uri.
		return DocumentsContract.getTreeDocumentId(Uri.parse(((LocalStorageCloud) local).rootUri()));
	}
}
