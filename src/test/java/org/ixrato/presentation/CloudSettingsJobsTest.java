/*
 * Adds, logs into, uses, changes and removes cloud connections of each backend type, starting from
 * the launcher's settings. Each test starts a server for the backend, points the app at it through
 * system properties, and clears those properties in a finally block so later tests keep the
 * default endpoints. After an account is added, App.vault creates a vault on it, and the test
 * checks for vault.cfg in the server's folder or counts the stored vaults. Connections are then
 * edited where the screen allows, and removed together with their vaults or logged out by tapping
 * the service again. signIn replays a sign-in redirect into the authentication screens without a
 * browser, reusing the state value from the screen's own sign-in request.
 */
package org.ixrato.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.ixrato.presentation.Screens.click;
import static org.ixrato.presentation.Screens.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.accounts.AccountManager;
import android.content.Intent;
import android.net.Uri;

import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.view.menu.MenuItemImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.ixrato.data.cloud.StandInServer;
import org.ixrato.data.cloud.box.BoxTokenStore;
import org.ixrato.data.cloud.dropbox.DropboxCloudContentRepositoryFactory;
import org.ixrato.data.cloud.googledrive.GoogleDriveCloudContentRepositoryFactory;
import org.ixrato.data.cloud.microsoftgraph.MicrosoftGraphClient;
import org.ixrato.domain.DropboxCloud;
import org.ixrato.domain.GoogleDriveCloud;
import org.ixrato.domain.OnedriveCloud;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudType;
import org.ixrato.domain.S3Cloud;
import org.ixrato.domain.SharepointCloud;
import org.ixrato.domain.Vault;
import org.ixrato.domain.WebDavCloud;
import org.ixrato.presentation.ui.activity.AuthenticateBoxActivity;
import org.ixrato.presentation.ui.activity.AuthenticateCloudActivity;
import org.ixrato.presentation.ui.activity.AuthenticatePCloudActivity;
import org.ixrato.presentation.ui.activity.CloudConnectionListActivity;
import org.ixrato.presentation.ui.activity.S3AddOrChangeActivity;
import org.ixrato.presentation.ui.activity.CloudSettingsActivity;
import org.ixrato.presentation.ui.activity.SettingsActivity;
import org.ixrato.presentation.ui.activity.VaultListActivity;
import org.ixrato.presentation.ui.activity.WebDavAddOrChangeActivity;
import org.ixrato.stubs.BoxServer;
import org.ixrato.stubs.DropboxServer;
import org.ixrato.stubs.FolderServer;
import org.ixrato.stubs.FolderDocumentsProvider;
import org.ixrato.stubs.GoogleDriveServer;
import org.ixrato.stubs.GraphServer;
import org.ixrato.stubs.PCloudServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The cloud connections' jobs: from the launcher's settings, an account of each backend type is
 * added or logged in, holds a vault, is changed where the screen allows, and is removed or logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSettingsJobsTest {

	/**
	 * Each test gets fresh folders for the server data and the local storage tree.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() {
		App.welcomed();
	}

	/**
	 * Launcher, its menu's Settings, then cloud services.
	 */
	private static CloudSettingsActivity cloudSettings() {
		VaultListActivity launcher = Screens.start(VaultListActivity.class, new Intent());
		// Builds the launcher's options menu off screen and invokes its first item directly, which
		// relies on Settings being that first item; otherwise the next step waits for the wrong
		// screen.
		MenuBuilder menu = new MenuBuilder(launcher);
		launcher.onCreateOptionsMenu(menu);
		((MenuItemImpl) menu.getItem(0)).invoke();
		SettingsActivity settings = Screens.next(launcher, SettingsActivity.class);
		click(Screens.view(settings, R.id.btn_cloud_services));
		CloudSettingsActivity clouds = Screens.next(settings, CloudSettingsActivity.class);
		// Waits until the list of services is filled before the caller scrolls or clicks.
		Screens.awaitText(clouds, "Dropbox");
		return clouds;
	}

	/**
	 * Scrolls the screen's list until the row showing the text is laid out.
	 */
	private static void scrollTo(Activity activity, String text) {
		// The list is found as the parent of the row showing the screen's second text, so that
		// text must sit in a direct row of the list.
		RecyclerView list = (RecyclerView) row(activity, Screens.texts(activity).get(1)).getParent();
		// Stops as soon as the text is found, or after every adapter position has been tried once.
		for (int i = 0; i < list.getAdapter().getItemCount() && Screens.find(list, text) == null; i++) {
			list.scrollToPosition(i);
			// Measuring and laying out at the same size binds the rows for the new position at
			// once, so find can see them within the same pass.
			list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
			list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		}
	}

	/**
	 * Opens the connection list for the named type, scrolling first in case that row is off
	 * screen.
	 */
	private static CloudConnectionListActivity connections(String type) {
		CloudSettingsActivity clouds = cloudSettings();
		scrollTo(clouds, type);
		Screens.click(clouds, type);
		return Screens.next(clouds, CloudConnectionListActivity.class);
	}

	/**
	 * Fills a new WebDAV form with the user "alice" and presses Save, returning the form so the
	 * caller can check its toasts or confirm its dialog.
	 */
	private static WebDavAddOrChangeActivity webDavForm(CloudConnectionListActivity list, String url, String password) {
		WebDavAddOrChangeActivity form = Screens.next(list, WebDavAddOrChangeActivity.class);
		Screens.type(form, R.id.url_port_edit_text, url);
		Screens.type(form, R.id.user_name_edit_text, "alice");
		Screens.type(form, R.id.password_edit_text, password);
		Screens.click(form, "Save");
		return form;
	}

	private static List<Cloud> stored(CloudType type) {
		// Copies the repository's clouds of one type into a new list, reading them off the main
		// thread.
		return App.offMain(() -> new ArrayList<>(App.component().cloudRepository().clouds(type)));
	}

	@Test
	public void refusesEmptyAndMalformedWebDavUrl() {
		CloudConnectionListActivity list = connections("WebDAV");
		click(Screens.view(list, R.id.floating_action_button));
		// A URL of a single space counts as empty, and the toast says so.
		WebDavAddOrChangeActivity form = webDavForm(list, " ", "secret");
		assertEquals(form.getString(R.string.screen_webdav_settings_url_empty), ShadowToast.getTextOfLatestToast());
		Screens.type(form, R.id.url_port_edit_text, "no url");
		Screens.click(form, "Save");
		assertEquals(form.getString(R.string.screen_webdav_settings_url_malformed), ShadowToast.getTextOfLatestToast());
		// Neither refused save may leave a WebDAV connection behind.
		assertTrue(stored(CloudType.WEBDAV).isEmpty());
	}

	@Test
	public void addsHoldsChangesAndRemovesWebDavConnection() throws Exception {
		File dav = tmp.newFolder();
		// The server serves the dav folder and takes the user "alice" with password "secret", so
		// its files can be checked straight on disk.
		try (StandInServer server = new StandInServer("webdav.js", dav.getPath(), "alice", "secret")) {
			String url = "http://127.0.0.1:" + server.port + "/";
			CloudConnectionListActivity list = connections("WebDAV");
			click(Screens.view(list, R.id.floating_action_button));
			WebDavAddOrChangeActivity form = webDavForm(list, url, "secret");
			// The plain-HTTP URL raises a security dialog that must be confirmed before the form
			// can finish.
			Screens.click(form, form.getString(R.string.dialog_http_security_positive_button));
			Screens.await(form::isFinishing);
			Screens.returnTo(list, form);
			Screens.awaitText(list, url);
			WebDavCloud cloud = (WebDavCloud) stored(CloudType.WEBDAV).get(0);
			App.vault(cloud, "held", "pw", false);
			// The vault created through the connection shows up as held/vault.cfg in the served
			// folder.
			assertTrue(new File(dav, "held/vault.cfg").isFile());
			// Creates the folder that the edited URL below points to.
			new File(dav, "sub").mkdir();

			click(row(list, url).findViewById(R.id.settings));
			Screens.click(list, "Edit connection");
			WebDavAddOrChangeActivity change = Screens.next(list, WebDavAddOrChangeActivity.class);
			Screens.type(change, R.id.url_port_edit_text, url + "sub/");
			Screens.click(change, "Save");
			Screens.click(change, change.getString(R.string.dialog_http_security_positive_button));
			Screens.await(change::isFinishing);
			Screens.returnTo(list, change);
			Screens.awaitText(list, url + "sub/");
			// Editing keeps the same id, so the connection is changed in place and not replaced.
			assertEquals(cloud.id(), stored(CloudType.WEBDAV).get(0).id());

			click(row(list, url + "sub/").findViewById(R.id.settings));
			removeWithVaults(list);
			Screens.await(() -> stored(CloudType.WEBDAV).isEmpty());
			// Removing the connection also removes the vault that lived on it.
			assertTrue(App.offMain(() -> App.component().vaultRepository().vaults()).isEmpty());
		}
	}

	@Test
	public void addsHoldsAndRemovesLocalStorage() throws Exception {
		File folder = tmp.newFolder("local");
		// Registers a documents provider over the folder so the tree picker can be answered with
		// its tree Uri.
		FolderDocumentsProvider provider = FolderDocumentsProvider.register(folder);
		CloudConnectionListActivity list = connections("Local storage");
		click(Screens.view(list, R.id.floating_action_button));
		assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, Screens.answer(list, new Intent().setData(provider.treeUri(folder))).getAction());
		// The new connection's row is shown under a name beginning with root:.
		Screens.awaitText(list, "root:");
		App.vault(stored(CloudType.LOCAL).get(0), "held", "pw", false);
		assertTrue(new File(folder, "held/vault.cfg").isFile());

		click(row(list, "root:").findViewById(R.id.settings));
		removeWithVaults(list);
		Screens.await(() -> stored(CloudType.LOCAL).isEmpty());
		assertTrue(App.offMain(() -> App.component().vaultRepository().vaults()).isEmpty());
	}

	@Test
	public void addsHoldsChangesAndRemovesS3Connection() throws Exception {
		File bucket = tmp.newFolder();
		// The server keeps the bucket "vault" in the bucket folder and accepts the keys typed
		// below.
		try (StandInServer server = new StandInServer("s3.js", bucket.getPath(), "vault")) {
			CloudConnectionListActivity list = connections("S3");
			click(Screens.view(list, R.id.floating_action_button));
			S3AddOrChangeActivity form = Screens.next(list, S3AddOrChangeActivity.class);
			Screens.type(form, R.id.display_name_edit_text, "Stand-in");
			Screens.type(form, R.id.access_key_edit_text, "S3RVER");
			Screens.type(form, R.id.secret_key_edit_text, "S3RVER");
			Screens.type(form, R.id.bucket_edit_text, "vault");
			Screens.type(form, R.id.endpoint_edit_text, "http://127.0.0.1:" + server.port);
			Screens.click(form, "Save");
			Screens.await(form::isFinishing);
			Screens.returnTo(list, form);
			Screens.awaitText(list, "Stand-in");
			App.vault(stored(CloudType.S3).get(0), "held", "pw", false);
			// Exactly one vault must exist, the one created on this connection.
			assertTrue(App.offMain(() -> App.component().vaultRepository().vaults()).size() == 1);

			click(row(list, "Stand-in").findViewById(R.id.settings));
			Screens.click(list, "Edit connection");
			S3AddOrChangeActivity change = Screens.next(list, S3AddOrChangeActivity.class);
			Screens.type(change, R.id.display_name_edit_text, "Renamed");
			Screens.click(change, "Save");
			Screens.await(change::isFinishing);
			Screens.returnTo(list, change);
			Screens.awaitText(list, "Renamed");
			// The edit keeps a single S3 connection and stores its new display name.
			assertEquals("Renamed", ((S3Cloud) stored(CloudType.S3).get(0)).displayName());

			click(row(list, "Renamed").findViewById(R.id.settings));
			removeWithVaults(list);
			Screens.await(() -> stored(CloudType.S3).isEmpty());
		}
	}

	@Test
	public void logsInHoldsAndLogsOutDropbox() throws Exception {
		try (DropboxServer server = new DropboxServer(tmp.newFolder("dropbox"))) {
			// Points the content repository at the server for this test only; finally clears it
			// again.
			System.setProperty(DropboxCloudContentRepositoryFactory.BASE_URL_PROPERTY, server.url());
			CloudSettingsActivity clouds = cloudSettings();
			Screens.click(clouds, "Dropbox");
			// a redirect with another state than the sign-in page was opened with is refused
			Screens.returnTo(clouds, signIn(clouds, "ixrato-auth://cloud#access_token=" + server.signIn("me@example.org") + "&state=another"));
			assertTrue(stored(CloudType.DROPBOX).isEmpty());
			Screens.click(clouds, "Dropbox");
			// The access token is the one the server issued for the account, so the app can read
			// the account's name with it.
			Activity auth = signIn(clouds, "ixrato-auth://cloud#access_token=" + server.signIn("me@example.org"));
			Screens.returnTo(clouds, auth);
			Cloud cloud = stored(CloudType.DROPBOX).get(0);
			assertEquals("me@example.org", ((DropboxCloud) cloud).username());
			App.vault(cloud, "held", "pw", false);
			assertTrue(new File(tmp.getRoot(), "dropbox/held/vault.cfg").isFile());

			// Tapping a logged-in service logs it out: the connection stays stored, but its
			// username becomes null.
			Screens.click(clouds, "Dropbox");
			Screens.await(() -> ((DropboxCloud) stored(CloudType.DROPBOX).get(0)).username() == null);
		} finally {
			System.clearProperty(DropboxCloudContentRepositoryFactory.BASE_URL_PROPERTY);
		}
	}

	@Test
	public void logsInHoldsAndLogsOutGoogleDrive() throws Exception {
		try (GoogleDriveServer server = new GoogleDriveServer(tmp.newFolder("drive"))) {
			System.setProperty(GoogleDriveCloudContentRepositoryFactory.ROOT_URL_PROPERTY, server.url());
			// Signs the account in on the server with the application before the settings screens
			// start.
			server.signIn(RuntimeEnvironment.getApplication(), "me@example.org");
			CloudSettingsActivity clouds = cloudSettings();
			Screens.click(clouds, "Google Drive");
			Screens.await(() -> shadowOf(clouds).peekNextStartedActivity() != null);
			// Starts the authentication screen with the intent that the tap produced, then answers
			// its pending request with the account name, as an account picker's result would.
			AuthenticateCloudActivity auth = Screens.start(AuthenticateCloudActivity.class, shadowOf(clouds).getNextStartedActivity());
			Screens.answer(auth, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@example.org"));
			Screens.await(auth::isFinishing);
			Screens.returnTo(clouds, auth);
			Cloud cloud = stored(CloudType.GOOGLE_DRIVE).get(0);
			assertEquals("me@example.org", ((GoogleDriveCloud) cloud).username());
			App.vault(cloud, "held", "pw", false);
			assertTrue(new File(tmp.getRoot(), "drive/held/vault.cfg").isFile());

			Screens.click(clouds, "Google Drive");
			Screens.await(() -> ((GoogleDriveCloud) stored(CloudType.GOOGLE_DRIVE).get(0)).username() == null);
		} finally {
			System.clearProperty(GoogleDriveCloudContentRepositoryFactory.ROOT_URL_PROPERTY);
		}
	}

	@Test
	public void logsInHoldsAndLogsOutOneDrive() throws Exception {
		File drives = tmp.newFolder("graph");
		try (GraphServer server = new GraphServer(drives, "token")) {
			// The sign-in redirect below carries the same token the server was started with, so
			// the app's calls are accepted.
			System.setProperty(MicrosoftGraphClient.GRAPH_URL, server.baseUrl());
			CloudSettingsActivity clouds = cloudSettings();
			Screens.click(clouds, "OneDrive");
			Screens.returnTo(clouds, signIn(clouds, "ixrato-auth://cloud#access_token=token"));
			Cloud cloud = stored(CloudType.ONEDRIVE).get(0);
			App.vault(cloud, "held", "pw", false);
			// One vault must exist after App.vault, the one on this connection.
			assertEquals(1, App.offMain(() -> App.component().vaultRepository().vaults()).size());

			Screens.click(clouds, "OneDrive");
			// As with the other services, a second tap logs out and clears the username.
			Screens.await(() -> ((OnedriveCloud) stored(CloudType.ONEDRIVE).get(0)).username() == null);
		} finally {
			System.clearProperty(MicrosoftGraphClient.GRAPH_URL);
		}
	}

	@Test
	public void logsInHoldsAndRemovesPCloudAndBox() throws Exception {
		PCloudServer pcloud = PCloudServer.start(tmp.newFolder("pcloud").toPath());
		BoxServer box = BoxServer.start(tmp.newFolder("box").toPath());
		// Points the JVM's default TLS trust store at FolderServer's store and password, so that
		// HTTPS connections to both servers complete.
		System.setProperty("javax.net.ssl.trustStore", FolderServer.trustStore().getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", FolderServer.PASSWORD);
		System.setProperty(BoxTokenStore.API_URL, box.url());
		try {
			CloudConnectionListActivity list = connections("pCloud");
			click(Screens.view(list, R.id.floating_action_button));
			// an API host that is not pCloud's gets no code
			Activity refused = signIn(list, AuthenticatePCloudActivity.class, "ixrato-auth://pcloud?code=granted&hostname=" + pcloud.host());
			// The refused screen finishes with RESULT_CANCELED and no connection is added.
			assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
			Screens.returnTo(list, refused);
			// Listing the server's host as an API host makes the same redirect succeed on the
			// second try.
			System.setProperty(AuthenticatePCloudActivity.API_HOSTS, pcloud.host());
			click(Screens.view(list, R.id.floating_action_button));
			Screens.returnTo(list, signIn(list, AuthenticatePCloudActivity.class, "ixrato-auth://pcloud?code=granted&hostname=" + pcloud.host()));
			Screens.awaitText(list, PCloudServer.EMAIL);
			App.vault(stored(CloudType.PCLOUD).get(0), "held", "pw", false);
			assertTrue(new File(tmp.getRoot(), "pcloud/held/vault.cfg").isFile());
			click(row(list, PCloudServer.EMAIL).findViewById(R.id.settings));
			removeWithVaults(list);
			Screens.await(() -> stored(CloudType.PCLOUD).isEmpty());

			list = connections("Box");
			click(Screens.view(list, R.id.floating_action_button));
			// The Box redirect carries only a code, with no host.
			Screens.returnTo(list, signIn(list, AuthenticateBoxActivity.class, "ixrato-auth://box?code=granted"));
			Screens.awaitText(list, BoxServer.LOGIN);
			App.vault(stored(CloudType.BOX).get(0), "held", "pw", false);
			assertTrue(new File(tmp.getRoot(), "box/held/vault.cfg").isFile());
			click(row(list, BoxServer.LOGIN).findViewById(R.id.settings));
			removeWithVaults(list);
			Screens.await(() -> stored(CloudType.BOX).isEmpty());
		} finally {
			System.clearProperty(BoxTokenStore.API_URL);
			System.clearProperty(AuthenticatePCloudActivity.API_HOSTS);
			pcloud.stop();
			box.stop();
		}
	}

	@Test
	public void addsHoldsChangesAndRemovesSharePointDrive() throws Exception {
		try (GraphServer server = new GraphServer(tmp.newFolder("graph"), "token")) {
			System.setProperty(MicrosoftGraphClient.GRAPH_URL, server.baseUrl());
			CloudConnectionListActivity list = connections("SharePoint");
			click(Screens.view(list, R.id.floating_action_button));
			// After sign-in, the list asks for a SharePoint site URL and then offers that site's
			// drives.
			Screens.returnTo(list, signIn(list, AuthenticateCloudActivity.class, "ixrato-auth://cloud#access_token=token"));
			Screens.type(list, R.id.et_sharepoint_url, GraphServer.SITE_URL);
			Screens.click(list, list.getString(android.R.string.ok));
			Screens.awaitText(list, "Documents");
			Screens.click(list, "Documents");
			// The connection is stored only once a drive has been picked.
			Screens.await(() -> !stored(CloudType.SHAREPOINT).isEmpty());
			Screens.awaitText(list, "Documents");
			Cloud cloud = stored(CloudType.SHAREPOINT).get(0);
			App.vault(cloud, "held", "pw", false);

			click(row(list, "Documents").findViewById(R.id.settings));
			Screens.click(list, "Edit connection");
			// OK without retyping accepts the site URL already in the dialog, and the drive list
			// comes back.
			Screens.click(list, list.getString(android.R.string.ok));
			Screens.awaitText(list, "Archive");
			Screens.click(list, "Archive");
			// Picking another drive changes the stored drive name of the same connection, as the
			// id check below confirms.
			Screens.await(() -> "Archive".equals(((SharepointCloud) stored(CloudType.SHAREPOINT).get(0)).driveName()));
			Screens.awaitText(list, "Archive");
			assertEquals(cloud.id(), stored(CloudType.SHAREPOINT).get(0).id());

			click(row(list, "Archive").findViewById(R.id.settings));
			removeWithVaults(list);
			Screens.await(() -> stored(CloudType.SHAREPOINT).isEmpty());
		} finally {
			System.clearProperty(MicrosoftGraphClient.GRAPH_URL);
		}
	}

	/**
	 * The connection holds a vault, so removal asks whether to delete it with its vaults; the
	 * button's text is awaited before it is clicked.
	 */
	private static void removeWithVaults(Activity list) {
		Screens.click(list, "Remove connection");
		Screens.awaitText(list, list.getString(R.string.dialog_delete_cloud_connection_with_vaults_positive_button));
		Screens.click(list, list.getString(R.string.dialog_delete_cloud_connection_with_vaults_positive_button));
	}

	/**
	 * The screen that started the sign-in headlessly gets the sign-in page's redirect.
	 */
	private static Activity signIn(Activity from, String redirect) {
		return signIn(from, AuthenticateCloudActivity.class, redirect);
	}

	/**
	 * Waits for the intent that from started, builds the authentication screen with it and runs
	 * setup, then idles so the screen opens its sign-in page. The redirect is delivered as an
	 * ACTION_VIEW intent to the running screen, and the finished screen is returned so the caller
	 * can check its result or hand it back with returnTo.
	 */
	private static <A extends Activity> A signIn(Activity from, Class<A> screen, String redirect) {
		Screens.await(() -> shadowOf(from).peekNextStartedActivity() != null);
		ActivityController<A> controller = Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup();
		Screens.idle();
		// the sign-in page hands back the state it was opened with
		String state = shadowOf(controller.get()).getNextStartedActivity().getData().getQueryParameter("state");
		// The real state is appended after whatever the redirect already holds.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect + "&state=" + state)));
		Screens.await(controller.get()::isFinishing);
		return controller.get();
	}
}
