/*
 * Drives the file browser of an unlocked vault under Robolectric, each test starting on the vault
 * list and tapping into a vault kept in the local storage connection that setUp makes. browse()
 * creates the vault with the given files and waits for the first entry's top-level name, so every
 * test begins on the vault's root listing. For actions behind the licence gate, the test tries
 * once, goes through passGate, and then repeats the action, because the first try is expected to
 * open the licence screen. Each result is checked both on screen and in the vault's stored files
 * through App helpers, with Screens.await polling for work that finishes later.
 */
package org.ixrato.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.ixrato.presentation.Screens.awaitText;
import static org.ixrato.presentation.Screens.click;
import static org.ixrato.presentation.Screens.next;
import static org.ixrato.presentation.Screens.row;
import static org.ixrato.presentation.Screens.type;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.Vault;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.presentation.ui.activity.BrowseFilesActivity;
import org.ixrato.presentation.ui.activity.LicenseCheckActivity;
import org.ixrato.presentation.ui.activity.TextEditorActivity;
import org.ixrato.presentation.ui.activity.VaultListActivity;
import org.ixrato.stubs.FolderDocumentsProvider;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Browsing an unlocked vault opened from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseFilesJobsTest {

	/**
	 * Gives each test a fresh directory that holds the storage folder and the export and upload
	 * files, so no test sees another's files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Local storage connection rooted at tmp/storage, made in setUp so that browse() can create
	 * the vault on it.
	 */
	private Cloud local;
	/**
	 * Set by browse(); tests use it with App.read and App.write to check or change the vault's
	 * files behind the screen's back.
	 */
	private Vault vault;

	@Before
	public void setUp() throws Exception {
		App.welcomed();
		// Runs after App.welcomed() and before any screen is started, so the launcher finds this
		// connection.
		local = App.localStorage(tmp.newFolder("storage"));
	}

	/**
	 * Creates the vault "safe" with password "pw" holding the given paths, where a slash puts a
	 * file in a folder. At least one path is required, because files[0] is read; an empty call
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private BrowseFilesActivity browse(String... files) {
		vault = App.vault(local, "safe", "pw", true, files);
		VaultListActivity launcher = Screens.start(VaultListActivity.class, new Intent());
		awaitText(launcher, "safe");
		click(row(launcher, "safe"));
		BrowseFilesActivity browse = next(launcher, BrowseFilesActivity.class);
		// Waits for the first path's top-level name: "docs/inner.txt" gives "docs" and "note.txt"
		// gives "note.txt", so the root listing is known to be loaded.
		awaitText(browse, files[0].split("/")[0]);
		return browse;
	}

	/**
	 * Searches the whole window for a view showing the name. Tests put it inside Screens.await to
	 * wait for an entry to appear or to disappear.
	 */
	private static boolean shown(BrowseFilesActivity browse, String name) {
		return Screens.find(browse.getWindow().getDecorView(), name) != null;
	}

	/**
	 * Opens the floating button's menu and picks the entry with the given text.
	 */
	private void add(BrowseFilesActivity browse, String action) {
		click(Screens.view(browse, R.id.floating_action_button));
		Screens.click(browse, action);
	}

	/**
	 * The row's settings button opens that file's own menu, from which the action is picked by its
	 * text.
	 */
	private void fileSettings(BrowseFilesActivity browse, String file, String action) {
		click(row(browse, file).findViewById(R.id.settings));
		Screens.click(browse, action);
	}

	/**
	 * The locked action opened the licence screen, which names it; a restored purchase opens the
	 * gate, and the user is back on the browse screen.
	 */
	private void passGate(BrowseFilesActivity browse, int action) {
		LicenseCheckActivity licence = next(browse, LicenseCheckActivity.class);
		// The licence screen must show the text of this action's string resource, which proves the
		// gate was hit for the expected action.
		awaitText(licence, browse.getString(action));
		App.restorePurchase(licence);
		// Brings the browse screen back to the foreground so the repeated action lands on it.
		Screens.resume(browse);
	}

	@Test
	public void listsFolderAndRefreshesIt() throws Exception {
		BrowseFilesActivity browse = browse("note.txt");
		// The file is written after the listing has loaded, so it can only appear on screen
		// through the refresh below.
		App.write(vault, "later.txt", new byte[0]);
		// SwipeRefreshLayout keeps its listener in the private field mListener; reflection calls
		// onRefresh directly instead of simulating a swipe. This breaks if the library renames
		// that field.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(Screens.view(browse, R.id.swipe_refresh_layout))).onRefresh();
		awaitText(browse, "later.txt");
	}

	@Test
	public void opensSubfolderAndGoesBack() {
		BrowseFilesActivity browse = browse("docs/inner.txt", "note.txt");
		click(row(browse, "docs"));
		awaitText(browse, "inner.txt");
		// Back from a subfolder must return to the parent listing instead of closing the screen.
		browse.onBackPressed();
		awaitText(browse, "note.txt");
	}

	@Test
	public void exportsFile() throws Exception {
		BrowseFilesActivity browse = browse("note.txt");
		click(row(browse, "note.txt").findViewById(R.id.settings));
		Screens.click(browse, "Export");
		File target = new File(tmp.getRoot(), "exported.txt");
		// Answers the screen's pending document request with a file under tmp and returns that
		// request, so its action can be checked.
		Intent request = Screens.answer(browse, new Intent().setData(Uri.fromFile(target)));
		assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.getAction());
		Screens.await(() -> browse.getString(R.string.browse_files_exported).equals(ShadowToast.getTextOfLatestToast()));
		// Each seeded file's content is its own name, as the read-back checks in the rename and
		// move tests also rely on.
		assertEquals("note.txt", new String(Files.readAllBytes(target.toPath())));
	}

	@Test
	public void sharesFile() {
		BrowseFilesActivity browse = browse("note.txt");
		click(row(browse, "note.txt").findViewById(R.id.settings));
		Screens.click(browse, "Share");
		// The share chooser is started through the application, so the application's shadow is
		// polled instead of the activity's.
		Screens.await(() -> shadowOf(browse.getApplication()).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(browse.getApplication()).getNextStartedActivity();
		// The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, and the shared file
		// travels as a content Uri in EXTRA_STREAM.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) instanceof Uri);
	}

	@Test
	public void opensTextFileInEditor() {
		BrowseFilesActivity browse = browse("note.txt");
		click(row(browse, "note.txt"));
		TextEditorActivity editor = next(browse, TextEditorActivity.class);
		awaitText(editor, "note.txt");
	}

	@Test
	public void opensFileInOtherAppReadOnlyWithoutLicence() throws Exception {
		BrowseFilesActivity browse = browse("doc.pdf");
		click(row(browse, "doc.pdf"));
		// At the first tap no installed app handles PDF, so the screen shows the unsupported-type
		// dialog.
		awaitText(browse, browse.getString(R.string.dialog_file_type_not_supported_title));
		Screens.click(browse, "OK");
		ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
		// Registers a viewer activity with an ACTION_VIEW filter for application/pdf, so the
		// second tap finds an app to open the file with.
		shadowOf(browse.getPackageManager()).addActivityIfNotPresent(viewer);
		IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
		pdf.addCategory(Intent.CATEGORY_DEFAULT);
		pdf.addDataType("application/pdf");
		shadowOf(browse.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
		click(row(browse, "doc.pdf"));
		Screens.await(() -> shadowOf(browse).peekNextStartedActivity() != null);
		Intent view = shadowOf(browse).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The write-grant bit must be clear, so the viewer gets the file read-only.
		assertEquals(0, view.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		// Reads through the Uri handed to the viewer and expects the file's own content.
		// App.offMain runs the read off the main thread and returns its value.
		assertEquals("doc.pdf", App.offMain(() -> {
			try (InputStream in = browse.getContentResolver().openInputStream(view.getData())) {
				return new String(in.readAllBytes());
			}
		}));
	}

	@Test
	public void createsFolderRefusingEmptyAndBlacklistedNames() {
		BrowseFilesActivity browse = browse("note.txt");
		add(browse, "Create new folder");
		passGate(browse, R.string.locked_action_create_folder);
		add(browse, "Create new folder");
		click(Screens.view(browse, android.R.id.button1));
		// OK with an empty field must show the empty-name error and leave the dialog open.
		awaitText(browse, browse.getString(R.string.browse_files_error_empty_name));
		// A name ending in a dot is refused as illegal, while the plain "docs" below is accepted.
		type(browse, R.id.et_folder_name, "docs.");
		click(Screens.view(browse, android.R.id.button1));
		awaitText(browse, browse.getString(R.string.error_illegal_file_name));
		type(browse, R.id.et_folder_name, "docs");
		click(Screens.view(browse, android.R.id.button1));
		Screens.await(() -> shown(browse, "docs"));
		// Checks the folder in the vault's decrypted view through the repositories, not only on
		// screen.
		Screens.await(() -> App.offMain(() -> {
			CloudContentRepository content = App.component().cloudContentRepository();
			return content.exists(content.folder(content.root(App.component().cloudRepository().decryptedViewOf(vault)), "docs"));
		}));
	}

	@Test
	public void uploadsPickedFileKeepingBothOnNameConflict() throws Exception {
		BrowseFilesActivity browse = browse("note.txt");
		// The picked file has the same name as the vault's note.txt but different content, so the
		// upload meets a name conflict.
		File picked = new File(tmp.getRoot(), "storage/picked/note.txt");
		picked.getParentFile().mkdirs();
		Files.write(picked.toPath(), "picked".getBytes());
		add(browse, "Upload files");
		passGate(browse, R.string.locked_action_upload);
		add(browse, "Upload files");
		// Answers the open-document request with a document Uri for the picked file.
		Intent request = Screens.answer(browse, new Intent().setData(DocumentsContract.buildDocumentUri(FolderDocumentsProvider.AUTHORITY, "root:picked/note.txt")));
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
		awaitText(browse, browse.getString(R.string.dialog_existing_file_title));
		// the question outlives the screen's recreation, and so do the files it is about
		BrowseFilesActivity recreated = Screens.recreate(browse);
		awaitText(recreated, recreated.getString(R.string.dialog_existing_file_title));
		// Keeping both must store the upload as "note (1).txt" and leave the original note.txt
		// unchanged, as the next checks read back.
		Screens.click(recreated, recreated.getString(R.string.dialog_existing_file_keep_both));
		Screens.await(() -> shown(recreated, "note (1).txt"));
		Screens.await(() -> "picked".equals(App.read(vault, "note (1).txt")));
		assertEquals("note.txt", App.read(vault, "note.txt"));
		String progress = recreated.getString(R.string.dialog_upload_title);
		// ShadowDialog keeps every dialog shown during the test, so this proves the upload
		// progress dialog appeared at some point, even if it is closed by now.
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> Screens.find(dialog.getWindow().getDecorView(), progress) != null));
	}

	@Test
	public void renamesFile() {
		BrowseFilesActivity browse = browse("note.txt");
		fileSettings(browse, "note.txt", "Rename");
		passGate(browse, R.string.locked_action_rename);
		fileSettings(browse, "note.txt", "Rename");
		type(browse, R.id.et_rename, "renamed.txt");
		click(Screens.view(browse, android.R.id.button1));
		Screens.await(() -> shown(browse, "renamed.txt"));
		// The content must move under the new name, and App.read returns null for the old name
		// once it is gone.
		Screens.await(() -> "note.txt".equals(App.read(vault, "renamed.txt")) && App.read(vault, "note.txt") == null);
	}

	@Test
	public void movesFileToChosenFolder() {
		BrowseFilesActivity browse = browse("docs/inner.txt", "note.txt");
		fileSettings(browse, "note.txt", "Move");
		passGate(browse, R.string.locked_action_move);
		fileSettings(browse, "note.txt", "Move");
		// The move target is picked in a second browse screen opened for choosing a folder.
		BrowseFilesActivity chooser = next(browse, BrowseFilesActivity.class);
		awaitText(chooser, "docs");
		click(row(chooser, "docs"));
		Screens.click(chooser, chooser.getString(R.string.browse_files_move_button));
		// Hands the chooser's result back to the first browse screen, which then carries out the
		// move.
		Screens.returnTo(browse, chooser);
		Screens.await(() -> !shown(browse, "note.txt"));
		Screens.await(() -> "note.txt".equals(App.read(vault, "docs/note.txt")) && App.read(vault, "note.txt") == null);
	}

	@Test
	public void deletesFileAfterConfirmation() {
		BrowseFilesActivity browse = browse("note.txt");
		fileSettings(browse, "note.txt", "Delete");
		passGate(browse, R.string.locked_action_delete);
		fileSettings(browse, "note.txt", "Delete");
		// The confirmation title is formatted with the file's name.
		awaitText(browse, browse.getString(R.string.dialog_delete_node_title, "note.txt"));
		click(Screens.view(browse, android.R.id.button1));
		Screens.await(() -> !shown(browse, "note.txt"));
		Screens.await(() -> App.read(vault, "note.txt") == null);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void showsThumbnailsOfPictures() {
		BrowseFilesActivity browse = browse("pic.png");
		// The row's image becomes a BitmapDrawable only once a thumbnail has been made from the
		// picture.
		Screens.await(() -> ((ImageView) row(browse, "pic.png").findViewById(R.id.cloud_node_image)).getDrawable() instanceof BitmapDrawable);
	}
}
