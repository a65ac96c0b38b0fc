package org.ixrato.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.ixrato.presentation.Screens.awaitText;
import static org.ixrato.presentation.Screens.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.ui.activity.BrowseFilesActivity;
import org.ixrato.presentation.ui.activity.IxratoVariantsActivity;
import org.ixrato.presentation.ui.activity.LicenseCheckActivity;
import org.ixrato.presentation.ui.activity.LicensesActivity;
import org.ixrato.presentation.ui.activity.SettingsActivity;
import org.ixrato.presentation.ui.activity.TextEditorActivity;
import org.ixrato.presentation.ui.activity.VaultListActivity;
import org.ixrato.presentation.ui.activity.WelcomeActivity;
import org.ixrato.stubs.UpdateServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first-run welcome flow, and the settings and the screens they lead to.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final String updateServerSetting = System.getProperty("ixrato.updateServer");
	private UpdateServer updateServer;
	private File release;

	@Before
	public void setUp() throws Exception {
		release = tmp.newFolder("release");
		release(BuildConfig.VERSION_NAME, "same apk");
		updateServer = new UpdateServer(release, 0);
		System.setProperty("ixrato.updateServer", updateServer.url());
		// FileProvider keeps the folders of an earlier test's app in a static cache
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
	}

	@After
	public void tearDown() {
		updateServer.close();
		System.setProperty("ixrato.updateServer", updateServerSetting);
	}

	private void release(String version, String apk) throws Exception {
		Files.write(new File(release, "version").toPath(), version.getBytes());
		Files.write(new File(release, "ixrato.apk").toPath(), apk.getBytes());
		Files.write(new File(release, "release-notes.txt").toPath(), ("What is new in " + version).getBytes());
	}

	@Test
	public void firstStartRunsWelcomeFlowOnce() {
		VaultListActivity launcher = Screens.start(VaultListActivity.class, new Intent());
		WelcomeActivity welcome = next(launcher, WelcomeActivity.class);
		awaitText(welcome, "Welcome");
		String done = welcome.getString(R.string.welcome_done);
		while (!Screens.texts(welcome).contains(done)) {
			Screens.click(welcome, welcome.getString(R.string.welcome_next));
		}
		Screens.click(welcome, done);
		assertTrue(welcome.isFinishing());
		Screens.returnTo(launcher, welcome);
		assertTrue(App.preferences().welcomeFlowCompleted());
	}

	private static SettingsActivity settings() {
		App.welcomed();
		VaultListActivity launcher = Screens.start(VaultListActivity.class, new Intent());
		Screens.menu(launcher, launcher.getString(R.string.screen_settings_title));
		SettingsActivity settings = next(launcher, SettingsActivity.class);
		awaitText(settings, "Clear cache");
		return settings;
	}

	@Test
	public void refusesLicenseKeyThatDoesNotVerify() {
		SettingsActivity settings = settings();
		Screens.click(settings, "License");
		LicenseCheckActivity license = next(settings, LicenseCheckActivity.class);
		Screens.click(license, "Enter license");
		Screens.type(license, R.id.et_license, "eyJhbGciOiJFUzI1NiJ9.eyJtYWlsIjoibWVAZXhhbXBsZS5vcmcifQ.c2lnbmF0dXJl");
		Screens.click(license, license.getString(R.string.dialog_enter_license_positive_button));
		awaitText(license, license.getString(R.string.error_license_not_valid));
		assertEquals(null, App.preferences().licenseToken());
	}

	@Test
	public void restoringPurchaseTheStoreDoesNotKnowKeepsActionsLocked() {
		SettingsActivity settings = settings();
		Screens.click(settings, "License");
		LicenseCheckActivity license = next(settings, LicenseCheckActivity.class);
		Screens.click(license, "Restore purchase");
		awaitText(license, license.getString(R.string.dialog_restore_failed_title));
		assertFalse(new LicenseEnforcer(App.preferences()).hasWriteAccess());
	}

	@Test
	public void listsThirdPartyLicenses() {
		SettingsActivity settings = settings();
		Screens.click(settings, "Third-party licenses");
		LicensesActivity licenses = next(settings, LicensesActivity.class);
		awaitText(licenses, "Dagger — Apache License 2.0");
	}

	@Test
	public void findsNewerVersionAndInstallsItsApkOnlyWithMatchingSha256() throws Exception {
		SettingsActivity settings = settings();
		release("99.0.0", "new apk");
		Screens.click(settings, "Check for updates");
		awaitText(settings, settings.getString(R.string.dialog_update_available_title, "99.0.0"));
		awaitText(settings, "What is new in 99.0.0");
		release("99.0.0", "tampered apk");
		Screens.click(settings, settings.getString(R.string.dialog_update_available_positive_button));
		awaitText(settings, settings.getString(R.string.error_update_failed));
		assertNull(shadowOf(settings).getNextStartedActivity());

		release("99.0.0", "new apk");
		Screens.click(settings, settings.getString(R.string.dialog_update_app_positive_button));
		assertEquals("new apk", installed(settings));
	}

	@Test
	public void installsWebsiteVariantFromUpdateServer() throws Exception {
		SettingsActivity settings = settings();
		Screens.click(settings, "App variants");
		IxratoVariantsActivity variants = next(settings, IxratoVariantsActivity.class);
		release(BuildConfig.VERSION_NAME, "website apk");
		Screens.click(variants, "Install website variant");
		assertEquals("website apk", installed(variants));
	}

	@Test
	public void turnsDebugModeOnOnlyAfterDisclaimer() {
		SettingsActivity settings = settings();
		Screens.click(settings, "Debug mode");
		Screens.click(settings, "Cancel");
		assertFalse(App.preferences().debugMode());
		Screens.click(settings, "Debug mode");
		Screens.click(settings, settings.getString(R.string.dialog_debug_mode_disclaimer_positive_button));
		Screens.await(() -> App.preferences().debugMode());
	}

	@Test
	public void showsAndClearsCacheOfOpenedFiles() throws Exception {
		App.welcomed();
		App.vault(App.localStorage(tmp.newFolder()), "safe", "pw", true, "note.txt");
		VaultListActivity launcher = Screens.start(VaultListActivity.class, new Intent());
		awaitText(launcher, "safe");
		Screens.click(Screens.row(launcher, "safe"));
		BrowseFilesActivity browse = next(launcher, BrowseFilesActivity.class);
		awaitText(browse, "note.txt");
		Screens.click(Screens.row(browse, "note.txt"));
		awaitText(next(browse, TextEditorActivity.class), "note.txt");

		SettingsActivity settings = settings();
		String empty = settings.getString(R.string.settings_cache_size, android.text.format.Formatter.formatShortFileSize(settings, 0));
		Screens.await(() -> Screens.texts(settings).stream().anyMatch(text -> text.startsWith("Cache: ")));
		assertFalse(Screens.texts(settings).contains(empty));
		Screens.click(settings, "Clear cache");
		awaitText(settings, empty);
	}

	/**
	 * The APK the screen handed to the package installer.
	 */
	private static String installed(Activity screen) throws Exception {
		Screens.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent install = shadowOf(screen).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		try (InputStream in = screen.getContentResolver().openInputStream(install.getData())) {
			return new String(in.readAllBytes());
		}
	}
}
