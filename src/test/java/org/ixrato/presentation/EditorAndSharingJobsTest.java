/*
 * Drives the app's screens under Robolectric against a real folder served as local storage. Each
 * test builds a vault through App, moves between screens with Screens, and checks the result in
 * the vault's stored files, the preferences, the intents started or the latest toast. Screens
 * start one another, so a test fetches each following screen with next and hands results back with
 * returnTo or answer. Locked writes are tried twice, before and after App.restorePurchase, and the
 * screen is resumed in between.
 */
package org.ixrato.presentation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.ixrato.presentation.Screens.awaitText;
import static org.ixrato.presentation.Screens.click;
import static org.ixrato.presentation.Screens.next;
import static org.ixrato.presentation.Screens.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.file.Files;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudType;
import org.ixrato.domain.LocalStorageCloud;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.presentation.ui.activity.AuthenticateCloudActivity;
import org.ixrato.presentation.ui.activity.AutoUploadChooseVaultActivity;
import org.ixrato.presentation.ui.activity.AutoUploadRefreshTokenActivity;
import org.ixrato.presentation.ui.activity.BrowseFilesActivity;
import org.ixrato.presentation.ui.activity.ImagePreviewActivity;
import org.ixrato.presentation.ui.activity.LicenseCheckActivity;
import org.ixrato.presentation.ui.activity.SharedFilesActivity;
import org.ixrato.presentation.ui.activity.TextEditorActivity;
import org.ixrato.presentation.ui.activity.UnlockVaultActivity;
import org.ixrato.presentation.ui.activity.VaultListActivity;
import org.ixrato.stubs.FolderDocumentsProvider;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The text editor and image preview opened from a vault's folder, files shared into a vault by
 * another app, the vault chosen for automatic photo upload and the login its notification renews.
 * Writes stay behind the licence until a purchase is restored.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorAndSharingJobsTest {

	/**
	 * Gives each test a fresh storage folder and export target, so no vault or file carries over
	 * from one test to the next.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File storage;
	private Cloud local;
	/**
	 * Set by browse and by the shared-file test, so that App.read can check what a screen wrote
	 * into this vault.
	 */
	private Vault vault;

	@Before
	public void setUp() throws Exception {
		// Marks the welcome flow done and turns the screen-lock advice off before any screen
		// starts, so the vault list opens straight on its content.
		App.welcomed();
		storage = tmp.newFolder("storage");
		local = App.localStorage(storage);
	}

	/**
	 * Creates an unlocked vault named "safe" holding the files and opens it from the vault list;
	 * it waits for files[0] to show, so at least one file must be given.
	 */
	private BrowseFilesActivity browse(String... files) {
		vault = App.vault(local, "safe", "pw", true, files);
		VaultListActivity launcher = Screens.start(VaultListActivity.class, new Intent());
		awaitText(launcher, "safe");
		click(row(launcher, "safe"));
		BrowseFilesActivity browse = next(launcher, BrowseFilesActivity.class);
		awaitText(browse, files[0]);
		return browse;
	}

	private TextEditorActivity editor() {
		BrowseFilesActivity browse = browse("long text.txt");
		click(row(browse, "long text.txt"));
		TextEditorActivity editor = next(browse, TextEditorActivity.class);
		EditText text = Screens.view(editor, R.id.text_editor);
		// Each file App writes holds its own path as content, so the editor has loaded once its
		// text equals the file name; the wait is needed before the text can be checked.
		Screens.await(() -> "long text.txt".equals(text.getText().toString()));
		return editor;
	}

	@Test
	public void editorShowsAndSearchesText() {
		TextEditorActivity editor = editor();
		Toolbar toolbar = Screens.view(editor, R.id.mt_toolbar);
		SearchView search = (SearchView) toolbar.getMenu().getItem(0).getActionView();
		// In "long text.txt" the only "text" starts after the five characters of "long ", so a
		// search for "TEXT" that ignores case selects 5 to 9.
		search.setQuery("TEXT", true);
		Screens.idle();
		EditText text = Screens.view(editor, R.id.text_editor);
		assertEquals(5, text.getSelectionStart());
		assertEquals(9, text.getSelectionEnd());
	}

	@Test
	public void editorSavesTextOnlyWithLicence() {
		TextEditorActivity editor = editor();
		Screens.type(editor, R.id.text_editor, "changed");
		// Menu.FIRST + 1 is the item that saves; without a licence it opens the licence screen
		// instead, and the file keeps its old content.
		shadowOf(editor).clickMenuItem(android.view.Menu.FIRST + 1);
		LicenseCheckActivity licence = next(editor, LicenseCheckActivity.class);
		awaitText(licence, licence.getString(R.string.locked_action_save_text_file));
		assertEquals("long text.txt", App.read(vault, "long text.txt"));

		App.restorePurchase(licence);
		// Brings the editor back to the front after the licence screen, so the second click
		// reaches it with the purchase now recorded.
		Screens.resume(editor);
		shadowOf(editor).clickMenuItem(android.view.Menu.FIRST + 1);
		Screens.await(() -> editor.getString(R.string.text_editor_saved).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("changed", App.read(vault, "long text.txt"));
	}

	private ImagePreviewActivity preview() {
		// Two pictures, so the pager has a second page to swipe to and a page left after a
		// deletion.
		BrowseFilesActivity browse = browse("a.png", "b.png");
		click(row(browse, "a.png"));
		ImagePreviewActivity preview = next(browse, ImagePreviewActivity.class);
		awaitText(preview, "a.png");
		return preview;
	}

	@Test
	public void previewSwipesAndShares() {
		ImagePreviewActivity preview = preview();
		Screens.<ViewPager>view(preview, R.id.view_pager).setCurrentItem(1);
		awaitText(preview, "b.png");
		click(Screens.view(preview, R.id.share_image));
		Screens.await(() -> shadowOf(preview.getApplication()).peekNextStartedActivity() != null);
		// The started activity is the chooser; the share intent rides in its EXTRA_INTENT, and a
		// single picture gives ACTION_SEND with one Uri stream.
		Intent share = shadowOf(preview.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) instanceof Uri);
	}

	@Test
	public void previewExportsImage() throws Exception {
		ImagePreviewActivity preview = preview();
		click(Screens.view(preview, R.id.export_image));
		File target = new File(tmp.getRoot(), "exported.png");
		// The request that answer returns is the one the screen started; the result handed back
		// names the target file.
		Intent request = Screens.answer(preview, new Intent().setData(Uri.fromFile(target)));
		assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.getAction());
		Screens.await(() -> preview.getString(R.string.image_preview_exported).equals(ShadowToast.getTextOfLatestToast()));
		// Compares with a fresh png(), which relies on the same red bitmap encoding to the same
		// bytes each time; any change by decryption or export would show here.
		assertArrayEquals(App.png(), Files.readAllBytes(target.toPath()));
	}

	@Test
	public void previewDeletesImage() {
		ImagePreviewActivity preview = preview();
		click(Screens.view(preview, R.id.delete_image));
		Screens.click(preview, preview.getString(R.string.dialog_delete_node_positive_button));
		// Deleting a.png after the confirmation leaves one page, which must then show b.png.
		Screens.await(() -> Screens.<ViewPager>view(preview, R.id.view_pager).getAdapter().getCount() == 1);
		awaitText(preview, "b.png");
	}

	/**
	 * Chooses the folder "docs" in the browse screen the chooser started (which shows folders only).
	 */
	private void chooseDocs(Activity chooser, String button) {
		BrowseFilesActivity browse = next(chooser, BrowseFilesActivity.class);
		awaitText(browse, "docs");
		click(row(browse, "docs"));
		// docs holds only x.txt and a folder chooser lists no files, so the empty-folder text
		// marks that docs has opened.
		awaitText(browse, "This folder is empty.");
		Screens.click(browse, button);
		Screens.await(browse::isFinishing);
		// Hands the finished browse screen's result back to the chooser, which then shows the
		// chosen path.
		Screens.returnTo(chooser, browse);
		awaitText(chooser, "/docs");
	}

	@Test
	public void sharedFileIsSavedToChosenFolderOnlyWithLicence() throws Exception {
		// The vault starts locked, so choosing a folder in it first asks for the password;
		// docs/x.txt makes the folder docs exist.
		vault = App.vault(local, "safe", "pw", false, "docs/x.txt");
		File shared = new File(storage, "shared.txt");
		Files.write(shared.toPath(), "hello".getBytes());
		// A document address of shared.txt served by FolderDocumentsProvider, as another app would
		// hand it over.
		Uri uri = DocumentsContract.buildDocumentUri(FolderDocumentsProvider.AUTHORITY, DocumentsContract.getTreeDocumentId(FolderDocumentsProvider.register(storage).treeUri(shared)));
		Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, uri);
		// Resolving the intent first checks that the manifest routes a text share to
		// SharedFilesActivity, not only that the activity works when started directly.
		ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0).activityInfo;
		assertEquals(SharedFilesActivity.class.getName(), target.name);
		share.setClassName(target.packageName, target.name);
		SharedFilesActivity activity = Screens.start(SharedFilesActivity.class, share);
		awaitText(activity, "shared.txt");
		awaitText(activity, "safe");

		click(row(activity, "safe").findViewById(R.id.choose_folder_location));
		UnlockVaultActivity unlock = next(activity, UnlockVaultActivity.class);
		awaitText(unlock, "Password");
		Screens.type(unlock, R.id.et_password, "pw");
		Screens.click(unlock, unlock.getString(R.string.dialog_enter_password_positive_button));
		Screens.await(unlock::isFinishing);
		Screens.returnTo(activity, unlock);
		chooseDocs(activity, activity.getString(R.string.shared_files_choose_location_button));

		click(Screens.view(activity, R.id.save_files));
		LicenseCheckActivity licence = next(activity, LicenseCheckActivity.class);
		awaitText(licence, licence.getString(R.string.locked_action_save_shared_files));

		App.restorePurchase(licence);
		// The share screen comes back to the front from the licence screen before the second save,
		// which finishes it and writes the file into docs.
		Screens.resume(activity);
		click(Screens.view(activity, R.id.save_files));
		Screens.await(activity::isFinishing);
		assertEquals(activity.getString(R.string.shared_files_saved), ShadowToast.getTextOfLatestToast());
		assertEquals("hello", App.read(vault, "docs/shared.txt"));
	}

	@Test
	public void autoUploadKeepsChosenVaultAndFolder() {
		Vault vault = App.vault(local, "safe", "pw", true, "docs/x.txt");
		AutoUploadChooseVaultActivity activity = Screens.start(AutoUploadChooseVaultActivity.class, new Intent(RuntimeEnvironment.getApplication(), AutoUploadChooseVaultActivity.class));
		awaitText(activity, "safe");
		click(row(activity, "safe").findViewById(R.id.choose_folder_location));
		chooseDocs(activity, activity.getString(R.string.auto_upload_choose_location_button));
		click(activity, activity.getString(R.string.auto_upload_choose_vault_button));
		Screens.await(activity::isFinishing);
		// The cast makes both sides long, matching the primitive that photoUploadVault returns.
		assertEquals((long) vault.getId(), App.preferences().photoUploadVault());
		assertEquals("/docs", App.preferences().photoUploadVaultFolder());
	}

	@Test
	public void uploadNotificationRenewsAccessToRefusingCloud() throws Exception {
		File moved = new File(storage, "moved");
		moved.mkdir();
		Intent notification = new Intent(RuntimeEnvironment.getApplication(), AutoUploadRefreshTokenActivity.class) //
				.putExtra(AutoUploadRefreshTokenActivity.AUTHENTICATION_EXCEPTION, new AuthenticationException(local, new Exception("access lost")));
		AutoUploadRefreshTokenActivity refresh = Screens.start(AutoUploadRefreshTokenActivity.class, notification);
		AuthenticateCloudActivity auth = next(refresh, AuthenticateCloudActivity.class);
		Uri tree = FolderDocumentsProvider.register(storage).treeUri(moved);
		// Local storage authenticates again by asking for a document tree; answering with the
		// folder moved stands for the user picking a new root.
		assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, Screens.answer(auth, new Intent().setData(tree)).getAction());
		Screens.await(auth::isFinishing);
		Screens.returnTo(refresh, auth);
		Screens.await(refresh::isFinishing);
		// get(0) expects the cloud setUp stored; its unchanged id with the new root shows that the
		// stored cloud was updated in place rather than added again.
		LocalStorageCloud renewed = (LocalStorageCloud) App.offMain(() -> App.component().cloudRepository().clouds(CloudType.LOCAL)).get(0);
		assertEquals(local.id(), renewed.id());
		assertEquals(tree.toString(), renewed.rootUri());
	}
}
