/*
 * Drives the vault unlock screens through the running app under Robolectric, starting each test
 * from the vault list. setUp arranges a welcomed app with one local vault and opens the list. Each
 * test then walks one path: password unlock after a wrong try, storing the password for biometric
 * unlock and unlocking with the sensor, unlocking a hub-managed vault by registering the device,
 * and changing the password. Each path ends by checking the repository or the next screen. The
 * tests share the launcher, the vault and its local cloud, and depend on Screens helpers waiting
 * for asynchronous work before each step.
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

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.common.base.Optional;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.ECDHEncrypter;
import com.nimbusds.jose.crypto.PasswordBasedEncrypter;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.gen.ECKeyGenerator;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.Vault;
import java.security.SecureRandom;
import java.security.Security;

import org.ixrato.data.cloud.crypto.HubVaults;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.repository.CloudContentRepository;

import org.ixrato.presentation.ui.activity.BiometricAuthSettingsActivity;
import org.ixrato.presentation.ui.activity.BrowseFilesActivity;
import org.ixrato.presentation.presenter.UnlockVaultPresenter;
import org.ixrato.presentation.ui.activity.HubAuthRedirectActivity;
import org.ixrato.presentation.ui.activity.SettingsActivity;
import org.ixrato.presentation.ui.activity.TextEditorActivity;
import org.ixrato.presentation.ui.activity.UnlockVaultActivity;
import org.ixrato.presentation.ui.activity.VaultListActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.ixrato.stubs.AndroidKeyStoreProvider;
import org.ixrato.stubs.HubServer;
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

	/**
	 * Vault list opened in setUp; every test starts its flow from it and later returns results to
	 * it.
	 */
	private VaultListActivity launcher;
	private Vault vault;
	private Cloud local;

	@Before
	public void setUp() throws Exception {
		// Skips the first-run welcome flow, so the launcher shows the vault list directly.
		App.welcomed();
		local = App.localStorage(tmp.getRoot());
		// Judged by the tests below, this makes a vault "safe" with password "secret pw" holding
		// note.txt, on a local cloud rooted in the temporary folder.
		vault = App.vault(local, "safe", "secret pw", false, "note.txt");
		launcher = Screens.start(VaultListActivity.class, new Intent());
		// The list loads asynchronously, so later steps find the row only once its name is shown.
		awaitText(launcher, "safe");
	}

	@Test
	public void opensVaultWithItsPasswordAfterRefusingWrongOne() {
		click(row(launcher, "safe"));
		UnlockVaultActivity unlock = next(launcher, UnlockVaultActivity.class);
		awaitText(unlock, "Password");
		// A wrong password must leave the screen open with the invalid-password error, so the same
		// screen takes the right one next.
		type(unlock, R.id.et_password, "wrong");
		Screens.click(unlock, unlock.getString(R.string.dialog_enter_password_positive_button));
		awaitText(unlock, unlock.getString(R.string.error_invalid_password));

		type(unlock, R.id.et_password, "secret pw");
		Screens.click(unlock, unlock.getString(R.string.dialog_enter_password_positive_button));
		// The unlock screen closes itself on success; the browser screen is only started once
		// control is back on the launcher.
		Screens.await(unlock::isFinishing);
		Screens.returnTo(launcher, unlock);
		BrowseFilesActivity browse = next(launcher, BrowseFilesActivity.class);
		awaitText(browse, "note.txt");
	}

	@Test
	public void storesPasswordForBiometricUnlockAndUnlocksWithIt() {
		// Registers the stub keystore provider with the JCA, so the keystore-backed crypto of the
		// biometric flow works under Robolectric.
		Security.addProvider(new AndroidKeyStoreProvider());
		ShadowBiometricManager biometrics = Shadow.extract(launcher.getSystemService(android.hardware.biometrics.BiometricManager.class));
		Screens.menu(launcher, launcher.getString(R.string.screen_settings_title));
		SettingsActivity settings = next(launcher, SettingsActivity.class);
		Screens.click(settings, "Biometric unlock");
		BiometricAuthSettingsActivity biometricSettings = next(settings, BiometricAuthSettingsActivity.class);
		// nothing enrolled yet: the system settings enroll a fingerprint and answer cancelled, as they do
		biometrics.setCanAuthenticate(false);
		click(Screens.view(biometricSettings, R.id.toggle_biometric_auth));
		// Confirming starts the system enrollment screen, whose result is answered by hand on the
		// next lines; canAuthenticate turns true first, so the toggle can switch on despite the
		// cancel.
		Screens.click(biometricSettings, biometricSettings.getString(R.string.dialog_setup_biometric_auth_in_system_positive_button));
		biometrics.setCanAuthenticate(true);
		shadowOf(biometricSettings).receiveResult(shadowOf(biometricSettings).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		Screens.await(() -> App.preferences().useBiometricAuthentication());
		awaitText(biometricSettings, "safe");
		click(row(biometricSettings, "safe").findViewById(R.id.toggle_biometric_auth));
		// Turning biometrics on for one vault first asks its password through a normal unlock
		// screen.
		UnlockVaultActivity unlock = next(biometricSettings, UnlockVaultActivity.class);
		awaitText(unlock, "Password");
		type(unlock, R.id.et_password, "secret pw");
		Screens.click(unlock, unlock.getString(R.string.dialog_enter_password_positive_button));
		Screens.await(unlock::isFinishing);
		Screens.returnTo(biometricSettings, unlock);
		// A second unlock screen then encrypts the password behind a biometric prompt; touching
		// the sensor lets it finish.
		UnlockVaultActivity encrypt = next(biometricSettings, UnlockVaultActivity.class);
		touchSensor();
		Screens.await(encrypt::isFinishing);
		Screens.returnTo(biometricSettings, encrypt);
		// The stored password is saved asynchronously, so the test waits until the repository
		// returns a non-null one.
		Screens.await(() -> App.offMain(() -> App.component().vaultRepository().load(vault.getId())).getPassword() != null);

		Screens.resume(launcher);
		Screens.await(() -> row(launcher, "safe").findViewById(R.id.unlocked_image).isShown());
		click(row(launcher, "safe").findViewById(R.id.settings));
		// Locking first makes the next open go through the biometric prompt alone, with no
		// password typed.
		Screens.click(launcher, "Lock vault");
		Screens.await(() -> !row(launcher, "safe").findViewById(R.id.unlocked_image).isShown());
		click(row(launcher, "safe"));
		UnlockVaultActivity biometricUnlock = next(launcher, UnlockVaultActivity.class);
		touchSensor();
		Screens.await(biometricUnlock::isFinishing);
		Screens.returnTo(launcher, biometricUnlock);
		awaitText(next(launcher, BrowseFilesActivity.class), "note.txt");
	}

	/**
	 * Waits until a biometric prompt is showing, authenticates it, then idles the main looper so
	 * the success callback runs before the caller goes on.
	 */
	private static void touchSensor() {
		Screens.await(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
		ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
		Screens.idle();
	}

	@Test
	public void unlocksHubVaultAfterRegisteringDeviceReadOnlyWithoutPaidHubLicence() throws Exception {
		// Arranges a user key pair on P-384, kept by the hub as a JWE that only the setup code
		// opens: PBES2 with a 16-byte salt and 1000 iterations.
		ECKey user = new ECKeyGenerator(Curve.P_384).generate();
		JWEObject userKey = new JWEObject(new JWEHeader(JWEAlgorithm.PBES2_HS512_A256KW, EncryptionMethod.A256GCM), new Payload(user.toJSONString()));
		userKey.encrypt(new PasswordBasedEncrypter("setup code", 16, 1000));
		// A 64-byte random masterkey, encrypted to the user's public key with ECDH-ES, as the
		// hub's grant of vault "team" for this user.
		byte[] masterkey = new byte[64];
		new SecureRandom().nextBytes(masterkey);
		JWEObject vaultKey = new JWEObject(new JWEHeader(JWEAlgorithm.ECDH_ES, EncryptionMethod.A256GCM), new Payload(masterkey));
		vaultKey.encrypt(new ECDHEncrypter(user.toPublicJWK()));
		try (HubServer hub = new HubServer()) {
			hub.addUser("token", "{\"privateKey\": \"" + userKey.serialize() + "\"}");
			hub.grant("team", "token", vaultKey.serialize());
			// Creates the vault folder with its hub metadata and stores the vault off the main
			// thread; position 1 places it after "safe".
			Vault team = App.offMain(() -> {
				CloudContentRepository content = App.component().cloudContentRepository();
				CloudFolder folder = content.create(content.folder(content.root(local), "team"));
				HubVaults.create(content, folder, masterkey, hub.apiBaseUrl(), "team");
				return App.component().vaultRepository().store(Vault.aVault().withName("team").withPath(folder.getPath()).withCloud(local).withPosition(1).build());
			});
			Screens.resume(launcher);
			awaitText(launcher, "team");
			click(row(launcher, "team"));
			// The request code must be read before next() takes the started intent, since it is
			// needed at the end to send the result back.
			int request = shadowOf(launcher).peekNextStartedActivityForResult().requestCode;
			UnlockVaultActivity unlock = next(launcher, UnlockVaultActivity.class);
			awaitText(unlock, unlock.getString(R.string.dialog_hub_check_host_authenticity_positive_button));
			Screens.click(unlock, unlock.getString(R.string.dialog_hub_check_host_authenticity_positive_button));
			logIn(unlock, hub);
			// Device registration appears only after login; the setup code decrypts the user key
			// the hub returns.
			awaitText(unlock, unlock.getString(R.string.dialog_create_hub_device_title));
			type(unlock, R.id.et_device_name, "phone");
			type(unlock, R.id.et_setup_code, "setup code");
			Screens.click(unlock, unlock.getString(R.string.dialog_create_hub_device_positive_button));
			Screens.await(unlock::isFinishing);
			assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
			// A successful registration and key grant must leave the vault unlocked in the
			// repository.
			assertTrue(App.offMain(() -> App.component().vaultRepository().load(team.getId())).isUnlocked());
			// the redirect brought the unlock screen back with an intent like the launcher's request, which
			// took the request's place in Robolectric's record of requests: the result goes back by its code
			App.write(team, "team.txt", new byte[0]);
			shadowOf(launcher).callOnActivityResult(request, shadowOf(unlock).getResultCode(), shadowOf(unlock).getResultIntent());
			BrowseFilesActivity browse = next(launcher, BrowseFilesActivity.class);
			awaitText(browse, "team.txt");

			// the hub answered that its licence is unpaid: the vault's files are read-only
			click(row(browse, "team.txt"));
			TextEditorActivity editor = next(browse, TextEditorActivity.class);
			awaitText(editor, "team.txt");
			// Clicks the menu item with id Menu.FIRST + 1; on this vault the editor must answer
			// with the hub's write-not-allowed message.
			shadowOf(editor).clickMenuItem(android.view.Menu.FIRST + 1);
			awaitText(editor, editor.getString(R.string.text_editor_hub_write_not_allowed));
		}
	}

	/**
	 * The hub's login page in the browser, answered by its redirect to the app.
	 */
	private static void logIn(UnlockVaultActivity unlock, HubServer hub) {
		// The unlock screen opens the hub login page as a started intent; its URI carries the PKCE
		// code challenge and the state.
		Screens.await(() -> shadowOf(unlock).peekNextStartedActivity() != null);
		Uri login = shadowOf(unlock).getNextStartedActivity().getData();
		// The hub answers with an authorization code bound to that challenge, so the redirect is
		// accepted only with the matching verifier.
		String code = hub.logIn("token", login.getQueryParameter("code_challenge"));
		// The state from the login URI is echoed back, as the redirect handler expects for this
		// login.
		Screens.start(HubAuthRedirectActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(UnlockVaultPresenter.HUB_REDIRECT_URI + "?code=" + code + "&state=" + login.getQueryParameter("state"))));
		// the unlock screen comes back over the browser
		Screens.await(() -> shadowOf(unlock).peekNextStartedActivity() != null);
		// The re-started unlock screen's intent is taken from the record, so it is not mistaken
		// later for a new start.
		shadowOf(unlock).getNextStartedActivity();
	}

	@Test
	public void changesPassword() {
		click(row(launcher, "safe").findViewById(R.id.settings));
		Screens.click(launcher, "Change password");
		UnlockVaultActivity unlock = next(launcher, UnlockVaultActivity.class);
		// Change password uses the same unlock screen type, showing the old, new and retype
		// fields.
		awaitText(unlock, "New password");
		type(unlock, R.id.et_old_password, "secret pw");
		type(unlock, R.id.et_new_password, "new secret pw");
		type(unlock, R.id.et_new_retype_password, "new secret pw");
		Screens.click(unlock, unlock.getString(R.string.dialog_change_password_positive_button));
		Screens.await(unlock::isFinishing);
		// The new password must now open the vault; Optional.absent() passes no unverified vault.
		assertTrue(App.offMain(() -> App.component().cloudRepository().isVaultPasswordValid(vault, Optional.absent(), "new secret pw")));
	}
}
