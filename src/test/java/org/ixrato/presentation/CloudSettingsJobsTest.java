package org.ixrato.presentation;

import static org.junit.Assert.assertEquals;
import static org.ixrato.presentation.Screens.awaitText;
import static org.ixrato.presentation.Screens.next;

import android.accounts.AccountManager;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import org.ixrato.data.cloud.StandInServer;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudType;
import org.ixrato.domain.LocalStorageCloud;
import org.ixrato.domain.OnedriveCloud;
import org.ixrato.domain.S3Cloud;
import org.ixrato.domain.WebDavCloud;
import org.ixrato.presentation.ui.activity.AuthenticateCloudActivity;
import org.ixrato.presentation.ui.activity.CloudConnectionListActivity;
import org.ixrato.presentation.ui.activity.CloudSettingsActivity;
import org.ixrato.presentation.ui.activity.S3AddOrChangeActivity;
import org.ixrato.presentation.ui.activity.SettingsActivity;
import org.ixrato.presentation.ui.activity.VaultListActivity;
import org.ixrato.presentation.ui.activity.WebDavAddOrChangeActivity;
import org.ixrato.stubs.DropboxServer;
import org.ixrato.stubs.FolderDocumentsProvider;
import org.ixrato.stubs.GoogleDriveServer;
import org.ixrato.stubs.GraphServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Cloud connections, from the launcher through the settings: one job per kind of connection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CloudSettingsJobsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@ClassRule
	public static TemporaryFolder dropboxFolder = new TemporaryFolder();

	// the Dropbox backend reads its URL setting when the app's component makes it
	private static DropboxServer dropbox;

	private CloudSettingsActivity clouds;

	@BeforeClass
	public static void startDropbox() throws Exception {
		dropbox = new DropboxServer(dropboxFolder.getRoot());
		System.setProperty("ixrato.dropboxUrl", dropbox.url());
	}

	@AfterClass
	public static void stopDropbox() {
		System.clearProperty("ixrato.dropboxUrl");
		dropbox.close();
	}

	@Before
	public void setUp() {
		App.welcomed();
		VaultListActivity launcher = Screens.start(VaultListActivity.class, new Intent());
		Screens.menu(launcher, launcher.getString(R.string.screen_settings_title));
		SettingsActivity settings = next(launcher, SettingsActivity.class);
		Screens.click(settings, "Cloud services");
		clouds = next(settings, CloudSettingsActivity.class);
		awaitText(clouds, "WebDAV");
	}

	private CloudConnectionListActivity connections(String type) {
		Screens.click(clouds, type);
		CloudConnectionListActivity list = next(clouds, CloudConnectionListActivity.class);
		Screens.click(Screens.view(list, R.id.floating_action_button));
		return list;
	}

	private static List<Cloud> stored(CloudType type) {
		return App.offMain(() -> App.component().cloudRepository().clouds(type));
	}

	@Test
	public void addsWebDavConnectionAfterRefusingMalformedUrl() throws Exception {
		try (StandInServer server = new StandInServer("webdav.js", tmp.newFolder().getPath(), "alice", "secret")) {
			CloudConnectionListActivity list = connections("WebDAV");
			WebDavAddOrChangeActivity webDav = next(list, WebDavAddOrChangeActivity.class);
			Screens.type(webDav, R.id.url_port_edit_text, "not a url");
			Screens.click(webDav, "Save");
			awaitText(webDav, webDav.getString(R.string.screen_webdav_settings_url_malformed));

			String url = "http://127.0.0.1:" + server.port + "/";
			Screens.type(webDav, R.id.url_port_edit_text, url);
			Screens.type(webDav, R.id.user_name_edit_text, "alice");
			Screens.type(webDav, R.id.password_edit_text, "secret");
			Screens.click(webDav, "Save");
			Screens.click(Screens.view(webDav, R.id.cb_select_http));
			Screens.click(webDav, webDav.getString(R.string.dialog_http_security_positive_button));
			Screens.await(webDav::isFinishing);
			assertEquals(url, ((WebDavCloud) stored(CloudType.WEBDAV).get(0)).url());
			Screens.returnTo(list, webDav);
			awaitText(list, url);
		}
	}

	@Test
	public void addsS3Connection() throws Exception {
		try (StandInServer server = new StandInServer("s3.js", tmp.newFolder().getPath(), "vault")) {
			CloudConnectionListActivity list = connections("S3");
			S3AddOrChangeActivity s3 = next(list, S3AddOrChangeActivity.class);
			Screens.type(s3, R.id.display_name_edit_text, "stand-in");
			Screens.type(s3, R.id.access_key_edit_text, "S3RVER");
			Screens.type(s3, R.id.secret_key_edit_text, "S3RVER");
			Screens.type(s3, R.id.bucket_edit_text, "vault");
			Screens.type(s3, R.id.endpoint_edit_text, "http://127.0.0.1:" + server.port);
			Screens.click(s3, "Save");
			Screens.await(s3::isFinishing);
			assertEquals("vault", ((S3Cloud) stored(CloudType.S3).get(0)).s3Bucket());
		}
	}

	@Test
	public void addsLocalStorageFolderPickedInSystemPicker() throws Exception {
		FolderDocumentsProvider provider = FolderDocumentsProvider.register(tmp.getRoot());
		CloudConnectionListActivity list = connections("Local storage");
		Uri tree = provider.treeUri(tmp.newFolder("files"));
		Intent request = Screens.answer(list, new Intent().setData(tree));
		assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.getAction());
		Screens.await(() -> !stored(CloudType.LOCAL).isEmpty());
		assertEquals(tree.toString(), ((LocalStorageCloud) stored(CloudType.LOCAL).get(0)).rootUri());
	}

	@Test
	public void logsInToDropboxAndOut() {
		Screens.click(clouds, "Dropbox");
		AuthenticateCloudActivity authenticate = next(clouds, AuthenticateCloudActivity.class);
		Screens.newIntent(authenticate, new Intent(Intent.ACTION_VIEW, Uri.parse("ixrato-auth://cloud#access_token=" + dropbox.signIn("me@example.org"))));
		Screens.await(authenticate::isFinishing);
		Screens.returnTo(clouds, authenticate);
		awaitText(clouds, clouds.getString(R.string.screen_cloud_settings_log_out, "me@example.org"));
		Screens.click(clouds, "Dropbox");
		awaitText(clouds, clouds.getString(R.string.screen_cloud_settings_log_in));
	}

	@Test
	public void logsInToGoogleDriveWithDeviceAccount() throws Exception {
		try (GoogleDriveServer drive = new GoogleDriveServer(tmp.newFolder())) {
			System.setProperty("ixrato.googleDriveUrl", drive.url());
			drive.signIn(clouds, "me@gmail.example");
			Screens.click(clouds, "Google Drive");
			AuthenticateCloudActivity authenticate = next(clouds, AuthenticateCloudActivity.class);
			Screens.answer(authenticate, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@gmail.example"));
			Screens.await(authenticate::isFinishing);
			Screens.returnTo(clouds, authenticate);
			awaitText(clouds, clouds.getString(R.string.screen_cloud_settings_log_out, "me@gmail.example"));
		} finally {
			System.clearProperty("ixrato.googleDriveUrl");
		}
	}

	@Test
	public void logsInToOneDrive() throws Exception {
		try (GraphServer graph = new GraphServer(tmp.newFolder(), "graph token")) {
			System.setProperty("ixrato.graphUrl", graph.baseUrl());
			Screens.click(clouds, "OneDrive");
			AuthenticateCloudActivity authenticate = next(clouds, AuthenticateCloudActivity.class);
			Screens.newIntent(authenticate, new Intent(Intent.ACTION_VIEW, Uri.parse("ixrato-auth://cloud#access_token=graph%20token")));
			Screens.await(authenticate::isFinishing);
			Screens.returnTo(clouds, authenticate);
			String username = ((OnedriveCloud) stored(CloudType.ONEDRIVE).get(0)).username();
			awaitText(clouds, clouds.getString(R.string.screen_cloud_settings_log_out, username));
		} finally {
			System.clearProperty("ixrato.graphUrl");
		}
	}
}
