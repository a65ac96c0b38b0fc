package org.ixrato.presentation;

import static org.junit.Assert.assertTrue;
import static org.ixrato.presentation.Screens.awaitText;
import static org.ixrato.presentation.Screens.click;
import static org.ixrato.presentation.Screens.next;
import static org.ixrato.presentation.Screens.row;
import static org.ixrato.presentation.Screens.type;

import android.content.Intent;

import com.google.common.base.Optional;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.Vault;
import java.security.Security;

import org.ixrato.presentation.ui.activity.BiometricAuthSettingsActivity;
import org.ixrato.presentation.ui.activity.BrowseFilesActivity;
import org.ixrato.presentation.ui.activity.SettingsActivity;
import org.ixrato.presentation.ui.activity.UnlockVaultActivity;
import org.ixrato.presentation.ui.activity.VaultListActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.ixrato.stubs.AndroidKeyStoreProvider;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

/**
 * Opening a vault from the list: unlocking it, then browsing it; changing its password.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockJobsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private VaultListActivity launcher;
	private Vault vault;

	@Before
	public void setUp() throws Exception {
		App.welcomed();
		Cloud local = App.localStorage(tmp.getRoot());
		vault = App.vault(local, "safe", "secret pw", false, "note.txt");
		launcher = Screens.start(VaultListActivity.class, new Intent());
		awaitText(launcher, "safe");
	}

	@Test
	public void opensVaultWithItsPasswordAfterRefusingWrongOne() {
		click(row(launcher, "safe"));
		UnlockVaultActivity unlock = next(launcher, UnlockVaultActivity.class);
		awaitText(unlock, "Password");
		type(unlock, R.id.et_password, "wrong");
		Screens.click(unlock, unlock.getString(R.string.dialog_enter_password_positive_button));
		awaitText(unlock, unlock.getString(R.string.error_invalid_password));

		type(unlock, R.id.et_password, "secret pw");
		Screens.click(unlock, unlock.getString(R.string.dialog_enter_password_positive_button));
		Screens.await(unlock::isFinishing);
		Screens.returnTo(launcher, unlock);
		BrowseFilesActivity browse = next(launcher, BrowseFilesActivity.class);
		awaitText(browse, "note.txt");
	}

	@Test
	public void storesPasswordForBiometricUnlockAndUnlocksWithIt() {
		Security.addProvider(new AndroidKeyStoreProvider());
		ShadowBiometricManager biometrics = Shadow.extract(launcher.getSystemService(android.hardware.biometrics.BiometricManager.class));
		biometrics.setCanAuthenticate(true);
		Screens.menu(launcher, launcher.getString(R.string.screen_settings_title));
		SettingsActivity settings = next(launcher, SettingsActivity.class);
		Screens.click(settings, "Biometric unlock");
		BiometricAuthSettingsActivity biometricSettings = next(settings, BiometricAuthSettingsActivity.class);
		click(Screens.view(biometricSettings, R.id.toggle_biometric_auth));
		awaitText(biometricSettings, "safe");
		click(row(biometricSettings, "safe").findViewById(R.id.toggle_biometric_auth));
		UnlockVaultActivity unlock = next(biometricSettings, UnlockVaultActivity.class);
		awaitText(unlock, "Password");
		type(unlock, R.id.et_password, "secret pw");
		Screens.click(unlock, unlock.getString(R.string.dialog_enter_password_positive_button));
		Screens.await(unlock::isFinishing);
		Screens.returnTo(biometricSettings, unlock);
		UnlockVaultActivity encrypt = next(biometricSettings, UnlockVaultActivity.class);
		touchSensor();
		Screens.await(encrypt::isFinishing);
		Screens.returnTo(biometricSettings, encrypt);
		Screens.await(() -> App.offMain(() -> App.component().vaultRepository().load(vault.getId())).getPassword() != null);

		Screens.resume(launcher);
		Screens.await(() -> row(launcher, "safe").findViewById(R.id.unlocked_image).isShown());
		click(row(launcher, "safe").findViewById(R.id.settings));
		Screens.click(launcher, "Lock vault");
		Screens.await(() -> !row(launcher, "safe").findViewById(R.id.unlocked_image).isShown());
		click(row(launcher, "safe"));
		UnlockVaultActivity biometricUnlock = next(launcher, UnlockVaultActivity.class);
		touchSensor();
		Screens.await(biometricUnlock::isFinishing);
		Screens.returnTo(launcher, biometricUnlock);
		awaitText(next(launcher, BrowseFilesActivity.class), "note.txt");
	}

	private static void touchSensor() {
		Screens.await(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
		ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
		Screens.idle();
	}

	@Test
	public void changesPassword() {
		click(row(launcher, "safe").findViewById(R.id.settings));
		Screens.click(launcher, "Change password");
		UnlockVaultActivity unlock = next(launcher, UnlockVaultActivity.class);
		awaitText(unlock, "New password");
		type(unlock, R.id.et_old_password, "secret pw");
		type(unlock, R.id.et_new_password, "new secret pw");
		type(unlock, R.id.et_new_retype_password, "new secret pw");
		Screens.click(unlock, unlock.getString(R.string.dialog_change_password_positive_button));
		Screens.await(unlock::isFinishing);
		assertTrue(App.offMain(() -> App.component().cloudRepository().isVaultPasswordValid(vault, Optional.absent(), "new secret pw")));
	}
}
