package org.ixrato.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.ixrato.presentation.Screens.awaitText;
import static org.ixrato.presentation.Screens.click;
import static org.ixrato.presentation.Screens.next;
import static org.ixrato.presentation.Screens.row;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.Vault;
import org.ixrato.presentation.ui.activity.BrowseFilesActivity;
import org.ixrato.presentation.ui.activity.TextEditorActivity;
import org.ixrato.presentation.ui.activity.VaultListActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Browsing an unlocked vault opened from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseFilesJobsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Cloud local;
	private Vault vault;

	@Before
	public void setUp() throws Exception {
		App.welcomed();
		local = App.localStorage(tmp.newFolder("storage"));
	}

	private BrowseFilesActivity browse(String... files) {
		vault = App.vault(local, "safe", "pw", true, files);
		VaultListActivity launcher = Screens.start(VaultListActivity.class, new Intent());
		awaitText(launcher, "safe");
		click(row(launcher, "safe"));
		BrowseFilesActivity browse = next(launcher, BrowseFilesActivity.class);
		awaitText(browse, files[0].split("/")[0]);
		return browse;
	}

	@Test
	public void listsFolderAndRefreshesIt() throws Exception {
		BrowseFilesActivity browse = browse("note.txt");
		App.offMain(() -> {
			File plain = tmp.newFile();
			return App.component().cloudContentRepository().write(App.component().cloudContentRepository().file(App.component().cloudContentRepository().root(App.component().cloudRepository().decryptedViewOf(vault)), "later.txt"),
					org.ixrato.domain.usecases.cloud.FileBasedDataSource.from(plain), org.ixrato.domain.usecases.ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, false, 0L);
		});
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
		browse.onBackPressed();
		awaitText(browse, "note.txt");
	}

	@Test
	public void exportsFile() throws Exception {
		BrowseFilesActivity browse = browse("note.txt");
		click(row(browse, "note.txt").findViewById(R.id.settings));
		Screens.click(browse, "Export");
		File target = new File(tmp.getRoot(), "exported.txt");
		Intent request = Screens.answer(browse, new Intent().setData(Uri.fromFile(target)));
		assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.getAction());
		Screens.await(() -> browse.getString(R.string.browse_files_exported).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("note.txt", new String(Files.readAllBytes(target.toPath())));
	}

	@Test
	public void sharesFile() {
		BrowseFilesActivity browse = browse("note.txt");
		click(row(browse, "note.txt").findViewById(R.id.settings));
		Screens.click(browse, "Share");
		Screens.await(() -> shadowOf(browse.getApplication()).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(browse.getApplication()).getNextStartedActivity();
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
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void showsThumbnailsOfPictures() {
		BrowseFilesActivity browse = browse("pic.png");
		Screens.await(() -> ((ImageView) row(browse, "pic.png").findViewById(R.id.cloud_node_image)).getDrawable() instanceof BitmapDrawable);
	}
}
