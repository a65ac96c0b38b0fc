package org.ixrato.presentation;

import static org.junit.Assert.assertEquals;
import static org.ixrato.presentation.Screens.awaitText;
import static org.ixrato.presentation.Screens.click;
import static org.ixrato.presentation.Screens.next;
import static org.ixrato.presentation.Screens.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.file.Files;

import org.ixrato.domain.Cloud;
import org.ixrato.presentation.ui.activity.BrowseFilesActivity;
import org.ixrato.presentation.ui.activity.ImagePreviewActivity;
import org.ixrato.presentation.ui.activity.LicenseCheckActivity;
import org.ixrato.presentation.ui.activity.SharedFilesActivity;
import org.ixrato.presentation.ui.activity.TextEditorActivity;
import org.ixrato.presentation.ui.activity.VaultListActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The text editor and the image preview opened from a vault, and files shared from another app.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Cloud local;

	@Before
	public void setUp() throws Exception {
		App.welcomed();
		local = App.localStorage(tmp.newFolder());
	}

	private <A extends Activity> A open(String file, Class<A> screen, String... files) {
		App.vault(local, "safe", "pw", true, files);
		VaultListActivity launcher = Screens.start(VaultListActivity.class, new Intent());
		awaitText(launcher, "safe");
		click(row(launcher, "safe"));
		BrowseFilesActivity browse = next(launcher, BrowseFilesActivity.class);
		awaitText(browse, file);
		click(row(browse, file));
		return next(browse, screen);
	}

	@Test
	public void textEditorShowsFileAndSavingNeedsLicence() {
		TextEditorActivity editor = open("note.txt", TextEditorActivity.class, "note.txt");
		awaitText(editor, "note.txt");
		Screens.type(editor, R.id.text_editor, "changed");
		Screens.menu(editor, editor.getString(R.string.text_editor_save));
		awaitText(next(editor, LicenseCheckActivity.class), editor.getString(R.string.locked_action_save_text_file));
	}

	@Test
	public void imagePreviewSwipesAndSharesImage() {
		ImagePreviewActivity preview = open("a.png", ImagePreviewActivity.class, "a.png", "b.png");
		ViewPager pager = Screens.view(preview, R.id.view_pager);
		Screens.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
		awaitText(preview, "a.png");
		pager.setCurrentItem(1, false);
		awaitText(preview, "b.png");
		click(Screens.view(preview, R.id.share_image));
		Screens.await(() -> shadowOf(preview.getApplication()).peekNextStartedActivity() != null);
		Intent share = shadowOf(preview.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
	}

	@Test
	public void receivesSharedFileForVaultAndSavingNeedsLicence() throws Exception {
		App.vault(local, "safe", "pw", true);
		File shared = new File(tmp.getRoot(), "shared.txt");
		Files.write(shared.toPath(), "from another app".getBytes());
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared));
		SharedFilesActivity sharedFiles = Screens.start(SharedFilesActivity.class, send);
		awaitText(sharedFiles, "shared.txt");
		awaitText(sharedFiles, "safe");
		click(Screens.view(sharedFiles, R.id.save_files));
		awaitText(next(sharedFiles, LicenseCheckActivity.class), sharedFiles.getString(R.string.locked_action_save_shared_files));
	}
}
