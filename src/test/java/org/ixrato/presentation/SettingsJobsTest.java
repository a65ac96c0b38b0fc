package org.ixrato.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.ixrato.presentation.Screens.awaitText;
import static org.ixrato.presentation.Screens.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.ixrato.presentation.ui.activity.IxratoVariantsActivity;
import org.ixrato.presentation.ui.activity.LicenseCheckActivity;
import org.ixrato.presentation.ui.activity.LicensesActivity;
import org.ixrato.presentation.ui.activity.SettingsActivity;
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
import org.robolectric.RuntimeEnvironment;

/**
 * The settings' jobs, from the launcher: welcome flow, settings, update, app variants, licence and
 * third-party licences.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	private static final String APK = "application/vnd.android.package-archive";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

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
		System.clearProperty("ixrato.updateServer");
	}

	private void release(String version, String apk) throws Exception {
		Files.write(new File(release, "version").toPath(), version.getBytes());
		Files.write(new File(release, "ixrato.apk").toPath(), apk.getBytes());
		Files.write(new File(release, "release-notes.txt").toPath(), ("What is new in " + version).getBytes());
	}

	private static VaultListActivity launcher() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return Screens.start(VaultListActivity.class, launch);
	}

	private static SettingsActivity settings() {
		App.welcomed();
		VaultListActivity vaultList = launcher();
		Menu menu = ((Toolbar) vaultList.findViewById(R.id.mt_toolbar)).getMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().toString().equals("Settings")) {
				menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
			}
		}
		SettingsActivity settings = Screens.next(vaultList, SettingsActivity.class);
		awaitText(settings, "Secure screen");
		return settings;
	}

	@Test
	public void firstRunGoesThroughWelcomePagesToVaultList() {
		VaultListActivity vaultList = launcher();
		WelcomeActivity welcome = Screens.next(vaultList, WelcomeActivity.class);
		awaitText(welcome, "Keep your files encrypted in vaults on the cloud services you already use.");
		click(welcome, "Next");
		awaitText(welcome, "Enter license");
		click(welcome, "Next");
		awaitText(welcome, "Allow notifications");
		click(welcome, "Next");
		awaitText(welcome, "Do not remind me");
		click(welcome, "Do not remind me");
		click(welcome, "Done");
		assertTrue(welcome.isFinishing());
		Screens.returnTo(vaultList, welcome);
		assertTrue(App.preferences().welcomeFlowCompleted());
		assertFalse(App.preferences().askForScreenLock());
		// once done, the next start goes straight to the vault list
		Intent next = shadowOf(launcher()).getNextStartedActivity();
		assertTrue(next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(WelcomeActivity.class.getName()));
	}

	@Test
	public void showsAndClearsCacheAndTurnsDebugModeOnOnlyAfterDisclaimer() throws Exception {
		SettingsActivity settings = settings();
		File copies = new File(RuntimeEnvironment.getApplication().getNoBackupFilesDir(), "documents-provider");
		Files.write(new File(copies, "copy").toPath(), new byte[3000]);
		click(settings, "Debug mode");
		click(settings, "Cancel");
		assertFalse(App.preferences().debugMode());
		awaitText(settings, "Cache: 3.0 kB");
		click(settings, "Clear cache");
		awaitText(settings, "Cache: 0 B");
		assertFalse(new File(copies, "copy").exists());

		click(settings, "Debug mode");
		click(settings, "Turn on");
		Screens.await(() -> App.preferences().debugMode());
	}

	@Test
	public void findsNewerVersionAndInstallsItsApkOnlyWithMatchingSha256() throws Exception {
		SettingsActivity settings = settings();
		release("99.0.0", "new apk");
		click(settings, "Check for updates");
		awaitText(settings, "What is new in 99.0.0");
		release("99.0.0", "tampered apk");
		click(settings, settings.getString(R.string.dialog_update_available_positive_button));
		awaitText(settings, settings.getString(R.string.error_update_failed));
		assertNull(shadowOf(settings).getNextStartedActivity());

		release("99.0.0", "new apk");
		click(settings, settings.getString(R.string.dialog_update_app_positive_button));
		assertEquals("new apk", installed(settings));
	}

	@Test
	public void installsWebsiteVariantFromUpdateServer() throws Exception {
		SettingsActivity settings = settings();
		click(settings, "App variants");
		IxratoVariantsActivity variants = Screens.next(settings, IxratoVariantsActivity.class);
		release(BuildConfig.VERSION_NAME, "website apk");
		click(variants, "Install website variant");
		assertEquals("website apk", installed(variants));
	}

	@Test
	public void refusesLicenseKeyAndStoresNothing() {
		SettingsActivity settings = settings();
		click(settings, "License");
		LicenseCheckActivity license = Screens.next(settings, LicenseCheckActivity.class);
		click(license, "Enter license");
		Screens.type(license, R.id.et_license, "eyJhbGciOiJFUzI1NiJ9.eyJtYWlsIjoiYUBiLmMifQ.c2lnbmF0dXJl");
		click(license, license.getString(R.string.dialog_enter_license_positive_button));
		awaitText(license, license.getString(R.string.error_license_not_valid));
		assertNull(App.preferences().licenseToken());
		assertFalse(license.isFinishing());
	}

	@Test
	public void listsThirdPartyLicenses() {
		SettingsActivity settings = settings();
		click(settings, "Third-party licenses");
		LicensesActivity licenses = Screens.next(settings, LicensesActivity.class);
		awaitText(licenses, "Dagger — Apache License 2.0");
		ListView list = (ListView) licenses.getSupportFragmentManager().findFragmentById(R.id.licenses_fragment).getView();
		assertEquals(licenses.getResources().getStringArray(R.array.licenses).length, list.getAdapter().getCount());
	}

	/**
	 * The APK the screen handed to the package installer.
	 */
	private static String installed(Activity screen) throws Exception {
		Screens.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent install = shadowOf(screen).getNextStartedActivity();
		assertEquals(APK, install.getType());
		try (InputStream in = screen.getContentResolver().openInputStream(install.getData())) {
			return new String(in.readAllBytes());
		}
	}
}
