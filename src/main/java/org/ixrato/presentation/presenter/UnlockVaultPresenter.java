/*
 * Reads the vault's config before most actions and then chooses the path. A change-password dialog
 * comes first for a password change; a hub vault being unlocked leads to a host check and then the
 * hub login; otherwise the key file is read ahead while biometric unlock or the password dialog
 * runs. Errors that need cloud authentication go to AuthenticationExceptionHandler with a
 * @Callback that retries with the cloud the result returns. The hub login goes through
 * startHubLogin and the browser, then onHubRedirect or the activity result, then
 * hubAuthorizationCode, exchangeHubCode and either unlockHubVault or createHubDevice.
 * unverifiedVaultConfig, unlockToken, hubCodeVerifier, hubAccessToken and hubAuthenticationStarted
 * carry state between these asynchronous steps. Every successful unlock goes through unlocked,
 * which hands the vault back with finishWithResult.
 */
package org.ixrato.presentation.presenter;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.google.common.base.Optional;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;
import java.util.function.Consumer;

import javax.inject.Inject;

import org.ixrato.data.cloud.crypto.CryptoCloud;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.domain.UnverifiedVaultConfig;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.InvalidPasswordException;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.domain.exception.hub.HubDeviceSetupRequiredException;
import org.ixrato.domain.exception.hub.HubLicenseUpgradeRequiredException;
import org.ixrato.domain.exception.hub.HubUserSetupRequiredException;
import org.ixrato.domain.exception.hub.HubVaultAccessForbiddenException;
import org.ixrato.domain.exception.hub.HubVaultArchivedException;
import org.ixrato.domain.usecases.NoOpResultHandler;
import org.ixrato.domain.usecases.cloud.ResumeVaultUploadsUseCase;
import org.ixrato.domain.usecases.vault.ChangePasswordUseCase;
import org.ixrato.domain.usecases.vault.CreateHubDeviceUseCase;
import org.ixrato.domain.usecases.vault.DeleteVaultUseCase;
import org.ixrato.domain.usecases.vault.GetHubAccessTokenUseCase;
import org.ixrato.domain.usecases.vault.GetUnverifiedVaultConfigUseCase;
import org.ixrato.domain.usecases.vault.LockVaultUseCase;
import org.ixrato.domain.usecases.vault.PrepareUnlockUseCase;
import org.ixrato.domain.usecases.vault.RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase;
import org.ixrato.domain.usecases.vault.SaveVaultUseCase;
import org.ixrato.domain.usecases.vault.UnlockHubVaultUseCase;
import org.ixrato.domain.usecases.vault.UnlockToken;
import org.ixrato.domain.usecases.vault.UnlockVaultUsingMasterkeyUseCase;
import org.ixrato.domain.usecases.vault.UpdateVaultParameterIfChangedRemotelyUseCase;
import org.ixrato.domain.usecases.vault.VaultOrUnlockToken;
import org.ixrato.generator.BoundCallback;
import org.ixrato.generator.Callback;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.intent.UnlockVaultIntent;
import org.ixrato.presentation.intent.UnlockVaultIntent.VaultAction;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.ui.activity.UnlockVaultActivity;
import org.ixrato.presentation.ui.activity.view.UnlockVaultView;
import org.ixrato.presentation.ui.dialog.BiometricAuthKeyInvalidatedDialog;
import org.ixrato.presentation.ui.dialog.ChangeFailedDialog;
import org.ixrato.presentation.ui.dialog.ChangePasswordDialog;
import org.ixrato.presentation.ui.dialog.CreateHubDeviceDialog;
import org.ixrato.presentation.ui.dialog.EnterPasswordDialog;
import org.ixrato.presentation.ui.dialog.HubCheckHostAuthenticityDialog;
import org.ixrato.presentation.ui.dialog.HubLicenseUpgradeRequiredDialog;
import org.ixrato.presentation.ui.dialog.HubUserSetupRequiredDialog;
import org.ixrato.presentation.ui.dialog.HubVaultAccessForbiddenDialog;
import org.ixrato.presentation.ui.dialog.HubVaultArchivedDialog;
import org.ixrato.presentation.ui.dialog.VaultIsRootFolderOfCloudDialog;
import org.ixrato.presentation.util.BiometricAuthentication;
import org.ixrato.presentation.util.HubAuthRedirects;
import org.ixrato.presentation.workflow.ActivityResult;
import org.ixrato.presentation.workflow.AuthenticationExceptionHandler;
import org.ixrato.util.SharedPreferencesHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Does what the intent's VaultAction says with its vault: unlocks it (with its password, with the
 * password stored for biometric unlock, or, for a hub vault, with the key the hub hands out after
 * the user logged in to the hub, registering this device first if the hub asks so), changes its
 * password, or stores its password for biometric unlock. An unlocked or stored vault goes back to
 * the caller as the screen's single result.
 * <p>
 * The hub's login runs in the browser, which comes back through the login redirect
 * (HubAuthRedirectActivity hands it to HubAuthRedirects). The redirect carries a code, with the
 * state the login was started with; the hub's token endpoint trades it for the access token only
 * with the verifier whose challenge the login was opened with (PKCE).
 */
public class UnlockVaultPresenter extends Presenter<UnlockVaultView> {

	/**
	 * Sent as redirect_uri both when the login is opened and when the code is traded, so the two
	 * requests match.
	 */
	public static final String HUB_REDIRECT_URI = "org.ixrato.hub:/auth";

	private final ChangePasswordUseCase changePasswordUseCase;
	private final GetUnverifiedVaultConfigUseCase getUnverifiedVaultConfigUseCase;
	private final UnlockVaultUsingMasterkeyUseCase unlockVaultUsingMasterkeyUseCase;
	private final PrepareUnlockUseCase prepareUnlockUseCase;
	private final UnlockHubVaultUseCase unlockHubVaultUseCase;
	private final CreateHubDeviceUseCase createHubDeviceUseCase;
	private final GetHubAccessTokenUseCase getHubAccessTokenUseCase;
	private final RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase removeStoredVaultPasswordsAndDisableBiometricAuthUseCase;
	private final SaveVaultUseCase saveVaultUseCase;
	private final UpdateVaultParameterIfChangedRemotelyUseCase updateVaultParameterIfChangedRemotelyUseCase;
	private final ResumeVaultUploadsUseCase resumeVaultUploadsUseCase;
	private final AuthenticationExceptionHandler authenticationExceptionHandler;
	private final SharedPreferencesHandler sharedPreferencesHandler;
	private final HubAuthRedirects hubAuthRedirects;
	private final ExceptionHandlers exceptionMappings;

	/**
	 * Must be set before start, which reads its action and vault.
	 */
	public UnlockVaultIntent intent;

	/**
	 * True from startHubLogin until hubAuthorizationCode takes a redirect; while it is false,
	 * later dispatches for the same login do nothing, and restored registers for the redirect only
	 * while it is true.
	 */
	boolean hubAuthenticationStarted;
	// the PKCE code verifier of the running hub login
	String hubCodeVerifier;

	/**
	 * Absent until readVaultConfig succeeds; passed to the unlock, prepare and change-password use
	 * cases.
	 */
	private Optional<UnverifiedVaultConfig> unverifiedVaultConfig = Optional.absent();
	/**
	 * Null until prepareUnlock's read completes; unlock then uses the vault instead.
	 */
	private UnlockToken unlockToken;
	/**
	 * Kept after a hub login so creating a device needs no second login; cleared when the hub
	 * rejects it.
	 */
	private String hubAccessToken;
	// continues the hub login once its redirect came
	private BoundCallback<UnlockVaultPresenter, ActivityResult> pendingHubLogin;
	// one instance, as HubAuthRedirects.stopAwaitingRedirect compares it
	private final Function0<Unit> onHubRedirect = this::hubRedirectReceived;

	@Inject
	public UnlockVaultPresenter(ChangePasswordUseCase changePasswordUseCase, DeleteVaultUseCase deleteVaultUseCase, GetUnverifiedVaultConfigUseCase getUnverifiedVaultConfigUseCase, LockVaultUseCase lockVaultUseCase,
			UnlockVaultUsingMasterkeyUseCase unlockVaultUsingMasterkeyUseCase, PrepareUnlockUseCase prepareUnlockUseCase, UnlockHubVaultUseCase unlockHubVaultUseCase, CreateHubDeviceUseCase createHubDeviceUseCase, GetHubAccessTokenUseCase getHubAccessTokenUseCase,
			RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase removeStoredVaultPasswordsAndDisableBiometricAuthUseCase, SaveVaultUseCase saveVaultUseCase,
			UpdateVaultParameterIfChangedRemotelyUseCase updateVaultParameterIfChangedRemotelyUseCase, ResumeVaultUploadsUseCase resumeVaultUploadsUseCase, AuthenticationExceptionHandler authenticationExceptionHandler,
			SharedPreferencesHandler sharedPreferencesHandler, HubAuthRedirects hubAuthRedirects, ExceptionHandlers exceptionMappings) {
		super(exceptionMappings);
		this.changePasswordUseCase = changePasswordUseCase;
		this.getUnverifiedVaultConfigUseCase = getUnverifiedVaultConfigUseCase;
		this.unlockVaultUsingMasterkeyUseCase = unlockVaultUsingMasterkeyUseCase;
		this.prepareUnlockUseCase = prepareUnlockUseCase;
		this.unlockHubVaultUseCase = unlockHubVaultUseCase;
		this.createHubDeviceUseCase = createHubDeviceUseCase;
		this.getHubAccessTokenUseCase = getHubAccessTokenUseCase;
		this.removeStoredVaultPasswordsAndDisableBiometricAuthUseCase = removeStoredVaultPasswordsAndDisableBiometricAuthUseCase;
		this.saveVaultUseCase = saveVaultUseCase;
		this.updateVaultParameterIfChangedRemotelyUseCase = updateVaultParameterIfChangedRemotelyUseCase;
		this.resumeVaultUploadsUseCase = resumeVaultUploadsUseCase;
		this.authenticationExceptionHandler = authenticationExceptionHandler;
		this.sharedPreferencesHandler = sharedPreferencesHandler;
		this.hubAuthRedirects = hubAuthRedirects;
		this.exceptionMappings = exceptionMappings;
		// The lambda unregisters onHubRedirect with the same instance that was registered.
		unsubscribeOnDestroy(changePasswordUseCase, deleteVaultUseCase, getUnverifiedVaultConfigUseCase, lockVaultUseCase, unlockVaultUsingMasterkeyUseCase, prepareUnlockUseCase, unlockHubVaultUseCase,
				createHubDeviceUseCase, getHubAccessTokenUseCase, removeStoredVaultPasswordsAndDisableBiometricAuthUseCase, saveVaultUseCase, updateVaultParameterIfChangedRemotelyUseCase, resumeVaultUploadsUseCase,
				() -> hubAuthRedirects.stopAwaitingRedirect(onHubRedirect));
	}

	/**
	 * When the screen starts (not when it is recreated).
	 */
	public void start() {
		Vault vault = intent.vaultModel().toVault();
		// ENCRYPT_PASSWORD needs no config, because the password comes with the vault.
		if (intent.vaultAction() == VaultAction.ENCRYPT_PASSWORD) {
			encryptPassword(vault);
		} else if (vault.getPath() == null || vault.getPath().isEmpty() || vault.getPath().equals("/")) {
			getView().showDialog(new VaultIsRootFolderOfCloudDialog());
		} else {
			readVaultConfig(vault);
		}
	}

	/**
	 * When the screen was recreated: a hub login that runs still gets its redirect.
	 */
	public void restored() {
		if (hubAuthenticationStarted) {
			hubAuthRedirects.awaitRedirect(onHubRedirect);
		}
	}

	public void onVaultIsRootFolderOfCloudConfirmed() {
		readVaultConfig(intent.vaultModel().toVault());
	}

	private void readVaultConfig(Vault vault) {
		getUnverifiedVaultConfigUseCase.withVault(vault).run(new NoOpResultHandler<Optional<UnverifiedVaultConfig>>() {
			@Override
			public void onSuccess(Optional<UnverifiedVaultConfig> config) {
				unverifiedVaultConfig = config;
				vaultConfigRead(vault);
			}

			@Override
			public void onError(Throwable e) {
				// handleAuthenticationException returns false when it did not take the error; the
				// screen then shows it and closes.
				if (!authenticationExceptionHandler.handleAuthenticationException(UnlockVaultPresenter.this, e, ActivityResultCallbacks.authenticatedAfterGettingVaultConfig(vault))) {
					showErrorAndFinish(e);
				}
			}
		});
	}

	@Callback(dispatchResultOkOnly = false)
	void authenticatedAfterGettingVaultConfig(ActivityResult result, Vault vault) {
		// Receives cancelled results too, as the isResultOk check shows: on OK the config is read
		// again with the cloud the result returned, otherwise the screen closes.
		if (result.isResultOk()) {
			readVaultConfig(withAuthenticatedCloud(result, vault));
		} else {
			finish();
		}
	}

	private void vaultConfigRead(Vault vault) {
		// CHANGE_PASSWORD skips prepareUnlock; only UNLOCK checks for a hub vault or biometrics,
		// so UNLOCK_FOR_BIOMETRIC_AUTH always asks for the password.
		if (intent.vaultAction() == VaultAction.CHANGE_PASSWORD) {
			getView().showDialog(ChangePasswordDialog.newInstance(new VaultModel(vault)));
		} else if (intent.vaultAction() == VaultAction.UNLOCK && unverifiedVaultConfig.orNull() instanceof UnverifiedHubVaultConfig) {
			getView().showDialog(HubCheckHostAuthenticityDialog.newInstance(new VaultModel(vault), (UnverifiedHubVaultConfig) unverifiedVaultConfig.get()));
		} else {
			// Runs alongside the dialog or biometric prompt, so its token may not exist yet when
			// unlock runs.
			prepareUnlock(vault);
			if (intent.vaultAction() == VaultAction.UNLOCK && canUnlockWithBiometrics(vault)) {
				unlockWithBiometrics(vault);
			} else {
				showEnterPasswordDialog(vault);
			}
		}
	}

	/**
	 * Reads the vault's key file while the password is entered.
	 */
	private void prepareUnlock(Vault vault) {
		// Only onSuccess is overridden; without a token, unlock falls back to the vault.
		prepareUnlockUseCase.withVault(vault).andUnverifiedVaultConfig(unverifiedVaultConfig).run(new NoOpResultHandler<UnlockToken>() {
			@Override
			public void onSuccess(UnlockToken token) {
				unlockToken = token;
			}
		});
	}

	private void showEnterPasswordDialog(Vault vault) {
		getView().showDialog(EnterPasswordDialog.newInstance(new VaultModel(vault)));
	}

	public void onUnlockClicked(VaultModel vault, String password) {
		unlock(vault.toVault(), password, false);
	}

	private void unlock(Vault vault, String password, boolean storedPassword) {
		// Uses the prepared token if it arrived, else lets the use case start from the vault.
		VaultOrUnlockToken vaultOrUnlockToken = unlockToken != null ? new VaultOrUnlockToken(unlockToken) : new VaultOrUnlockToken(vault);
		unlockVaultUsingMasterkeyUseCase.withVaultOrUnlockToken(vaultOrUnlockToken).andUnverifiedVaultConfig(unverifiedVaultConfig).andPassword(password).run(new NoOpResultHandler<Cloud>() {
			@Override
			public void onSuccess(Cloud decryptedCloud) {
				// The decrypted cloud is cast to CryptoCloud to get the unlocked vault; the
				// password goes along for the UNLOCK_FOR_BIOMETRIC_AUTH result.
				unlocked(((CryptoCloud) decryptedCloud).getVault(), password);
			}

			@Override
			public void onError(Throwable e) {
				// storedPassword is true only on the biometric path, where a wrong password means
				// the stored one is out of date: it is removed and the user types the password.
				if (e instanceof InvalidPasswordException && storedPassword) {
					// the password was changed since it was stored
					saveVaultUseCase.withVault(withoutStoredPassword(vault)).run(new NoOpResultHandler<Vault>() {
					});
					showEnterPasswordDialog(vault);
				} else if (e instanceof InvalidPasswordException) {
					// A typed wrong password only shows the error; the dialog stays open.
					getView().showError(context().getString(R.string.error_invalid_password));
				} else if (!authenticationExceptionHandler.handleAuthenticationException(UnlockVaultPresenter.this, e, ActivityResultCallbacks.authenticatedAfterUnlock(vault))) {
					showError(e);
				}
			}
		});
	}

	@Callback(dispatchResultOkOnly = false)
	void authenticatedAfterUnlock(ActivityResult result, Vault vault) {
		// Closes the password dialog, then retries like the config read, so the whole flow starts
		// again with the new cloud.
		getView().closeDialog();
		authenticatedAfterGettingVaultConfig(result, vault);
	}

	/**
	 * password is null for a hub vault.
	 */
	private void unlocked(Vault vault, String password) {
		// Vault parameters are refreshed first; resuming uploads is started without waiting for
		// its result.
		updateVaultParameterIfChangedRemotelyUseCase.withVault(vault).run(new NoOpResultHandler<Vault>() {
			@Override
			public void onSuccess(Vault updated) {
				resumeVaultUploadsUseCase.withVault(updated).andFiles(null).run(new NoOpResultHandler<Void>() {
				});
				if (intent.vaultAction() == VaultAction.UNLOCK_FOR_BIOMETRIC_AUTH) {
					// for the ENCRYPT_PASSWORD step that follows
					finishWithResult(Vault.aCopyOf(updated).withPassword(password).withPasswordCryptoMode(null).build());
				} else {
					finishWithResult(updated);
				}
			}

			@Override
			public void onError(Throwable e) {
				showErrorAndFinish(e);
			}
		});
	}

	public void onUnlockCanceled() {
		// Cancels an unlock in progress and closes without a result.
		unlockVaultUsingMasterkeyUseCase.cancel();
		finish();
	}

	private boolean canUnlockWithBiometrics(Vault vault) {
		// All four must hold: the setting is on, a password is stored, it was encrypted in the
		// biometric mode, and the device can use biometrics.
		return sharedPreferencesHandler.useBiometricAuthentication() //
				&& vault.getPassword() != null //
				&& BiometricAuthentication.PASSWORD_CRYPTO_MODE.equals(vault.getPasswordCryptoMode()) //
				&& BiometricAuthentication.isAvailable(context());
	}

	private void unlockWithBiometrics(Vault vault) {
		// The stored password is the encrypted one; the callback receives it decrypted.
		BiometricAuthentication.decrypt(activity(), sharedPreferencesHandler.confirmFaceUnlock(), vault.getPassword(), new BiometricAuthentication.Callback() {
			@Override
			public void onBiometricAuthenticated(String password) {
				unlock(vault, password, true);
			}

			@Override
			public void onBiometricAuthenticationFailed() {
				showEnterPasswordDialog(vault);
			}

			@Override
			public void onBiometricKeyInvalidated() {
				// The dialog is shown from onFinished rather than onSuccess, with a vault whose
				// stored password is cleared; closing it leads to
				// onBiometricAuthKeyInvalidatedDialogClosed and the password dialog.
				removeStoredVaultPasswordsAndDisableBiometricAuthUseCase.run(new NoOpResultHandler<Void>() {
					@Override
					public void onFinished() {
						getView().showDialog(BiometricAuthKeyInvalidatedDialog.newInstance(new VaultModel(withoutStoredPassword(vault))));
					}
				});
			}
		});
	}

	public void onBiometricAuthKeyInvalidatedDialogClosed(VaultModel vault) {
		showEnterPasswordDialog(vault.toVault());
	}

	/**
	 * Stores the vault's password (which the UNLOCK_FOR_BIOMETRIC_AUTH step handed back) encrypted
	 * for biometric unlock.
	 */
	private void encryptPassword(Vault vault) {
		BiometricAuthentication.encrypt(activity(), sharedPreferencesHandler.confirmFaceUnlock(), vault.getPassword(), new BiometricAuthentication.Callback() {
			@Override
			public void onBiometricAuthenticated(String encryptedPassword) {
				// The copy keeps the vault but swaps in the encrypted password and the biometric
				// mode; the saved vault becomes the result.
				saveVaultUseCase.withVault(Vault.aCopyOf(vault).withPassword(encryptedPassword).withPasswordCryptoMode(BiometricAuthentication.PASSWORD_CRYPTO_MODE).build()).run(new NoOpResultHandler<Vault>() {
					@Override
					public void onSuccess(Vault saved) {
						finishWithResult(saved);
					}

					@Override
					public void onError(Throwable e) {
						showErrorAndFinish(e);
					}
				});
			}

			@Override
			public void onBiometricAuthenticationFailed() {
				// A failed prompt or an invalidated key closes the screen without a result, and
				// nothing is stored.
				finish();
			}

			@Override
			public void onBiometricKeyInvalidated() {
				finish();
			}
		});
	}

	public void onChangePasswordClicked(VaultModel vault, String oldPassword, String newPassword) {
		changePassword(vault.toVault(), oldPassword, newPassword);
	}

	private void changePassword(Vault vault, String oldPassword, String newPassword) {
		// Uses the config read before the dialog; its absence is passed as it is.
		changePasswordUseCase.withVault(vault).andUnverifiedVaultConfig(unverifiedVaultConfig).andOldPassword(oldPassword).andNewPassword(newPassword).run(new NoOpResultHandler<Void>() {
			@Override
			public void onSuccess(Void result) {
				if (vault.getPassword() != null) {
					// the stored password is the old one
					saveVaultUseCase.withVault(withoutStoredPassword(vault)).run(new NoOpResultHandler<Vault>() {
					});
				}
				getView().showMessage(R.string.screen_unlock_vault_password_changed);
				// Closes the screen without a result.
				finish();
			}

			@Override
			public void onError(Throwable e) {
				if (e instanceof InvalidPasswordException) {
					getView().showError(context().getString(R.string.error_invalid_password));
				} else if (!authenticationExceptionHandler.handleAuthenticationException(UnlockVaultPresenter.this, e,
						ActivityResultCallbacks.changePasswordAfterAuthentication(vault, unverifiedVaultConfig.orNull(), oldPassword, newPassword))) {
					// Other errors close the dialog and show the message ExceptionHandlers maps
					// them to.
					getView().closeDialog();
					getView().showDialog(ChangeFailedDialog.newInstance(exceptionMappings.messageFor(e)));
				}
			}
		});
	}

	@Callback(dispatchResultOkOnly = false)
	void changePasswordAfterAuthentication(ActivityResult result, Vault vault, UnverifiedVaultConfig unverifiedVaultConfig, String oldPassword, String newPassword) {
		if (result.isResultOk()) {
			// The config travels inside the callback, as orNull, and is restored from it before
			// the retry.
			this.unverifiedVaultConfig = Optional.fromNullable(unverifiedVaultConfig);
			changePassword(withAuthenticatedCloud(result, vault), oldPassword, newPassword);
		} else {
			finish();
		}
	}

	public void onHubHostsTrusted(VaultModel vault, UnverifiedHubVaultConfig config) {
		// A fresh random state per login; the callback is bound with it, so the redirect's state
		// can be checked against it.
		String state = UUID.randomUUID().toString();
		startHubLogin(ActivityResultCallbacks.hubAuthenticationUnlock(vault.toVault(), config, state), config, state);
	}

	/**
	 * Opens the hub's login; its redirect continues with callback.
	 */
	private void startHubLogin(BoundCallback<UnlockVaultPresenter, ActivityResult> callback, UnverifiedHubVaultConfig config, String state) {
		// The flag, the continuation and the listener are all set before the browser opens, so a
		// redirect is caught whenever it arrives.
		hubAuthenticationStarted = true;
		pendingHubLogin = callback;
		hubAuthRedirects.awaitRedirect(onHubRedirect);
		// 32 random bytes encode to a 43-character Base64url verifier without padding.
		byte[] verifier = new byte[32];
		new SecureRandom().nextBytes(verifier);
		hubCodeVerifier = Base64.getUrlEncoder().withoutPadding().encodeToString(verifier);
		// The browser is opened as an activity for a result, so its return also reaches the
		// callback, which hubAuthorizationCode reconciles with the redirect path.
		requestActivityResult(callback, new Intent(Intent.ACTION_VIEW, Uri.parse(config.getAuthEndpoint().toString()).buildUpon() //
				.appendQueryParameter("response_type", "code") //
				.appendQueryParameter("client_id", config.getClientId()) //
				.appendQueryParameter("redirect_uri", HUB_REDIRECT_URI) //
				.appendQueryParameter("state", state) //
				.appendQueryParameter("code_challenge", codeChallenge(hubCodeVerifier)) //
				.appendQueryParameter("code_challenge_method", "S256") //
				.build()));
	}

	/**
	 * Brings this screen back over the browser and goes on with the login.
	 */
	private Unit hubRedirectReceived() {
		// CLEAR_TOP together with SINGLE_TOP brings the existing UnlockVaultActivity to the front
		// and removes the activities above it in its task.
		context().startActivity(new Intent(context(), UnlockVaultActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
		BoundCallback<UnlockVaultPresenter, ActivityResult> login = pendingHubLogin;
		// Cleared before the call so the continuation runs once; the ActivityResult built here is
		// not read by the hub callbacks.
		pendingHubLogin = null;
		if (login != null) {
			login.call(this, new ActivityResult(null, true));
		}
		return Unit.INSTANCE;
	}

	/**
	 * The login page was left, or its redirect came.
	 */
	@Callback(dispatchResultOkOnly = false)
	void hubAuthenticationUnlock(ActivityResult result, Vault vault, UnverifiedHubVaultConfig config, String state) {
		// The continuation is the same callback with the same arguments, stored if the redirect
		// has not come yet.
		String code = hubAuthorizationCode(state, ActivityResultCallbacks.hubAuthenticationUnlock(vault, config, state));
		if (code != null) {
			exchangeHubCode(config, code, accessToken -> unlockHubVault(vault, config, accessToken));
		}
	}

	@Callback(dispatchResultOkOnly = false)
	void hubAuthenticationCreateDevice(ActivityResult result, VaultModel vault, UnverifiedHubVaultConfig config, String deviceName, String setupCode, String state) {
		String code = hubAuthorizationCode(state, ActivityResultCallbacks.hubAuthenticationCreateDevice(vault, config, deviceName, setupCode, state));
		if (code != null) {
			exchangeHubCode(config, code, accessToken -> createHubDevice(vault, config, deviceName, setupCode, accessToken));
		}
	}

	/**
	 * The code of the login's redirect; null if the login was handled already or its redirect is
	 * still to come (continuation then goes on with it).
	 */
	private String hubAuthorizationCode(String state, BoundCallback<UnlockVaultPresenter, ActivityResult> continuation) {
		// False once a redirect was taken, so the second of the two paths (activity result and
		// redirect) returns here.
		if (!hubAuthenticationStarted) {
			return null;
		}
		// Null while no redirect has been received.
		Uri redirect = hubAuthRedirects.takeRedirectUri();
		if (redirect == null) {
			// the browser went to the background, the login may still be done in it
			pendingHubLogin = continuation;
			hubAuthRedirects.awaitRedirect(onHubRedirect);
			return null;
		}
		// Cleared before the checks, so a failed redirect also ends the login.
		hubAuthenticationStarted = false;
		String code = redirect.getQueryParameter("code");
		// A state that differs from the one the login was opened with, or a missing code, closes
		// the screen with the login error.
		if (!state.equals(redirect.getQueryParameter("state")) || code == null) {
			getView().showError(context().getString(R.string.error_hub_login_failed));
			finish();
			return null;
		}
		return code;
	}

	/**
	 * Trades the login's code for the access token, which then goes on.
	 */
	private void exchangeHubCode(UnverifiedHubVaultConfig config, String code, Consumer<String> then) {
		// hubCodeVerifier must still be the one this login was opened with; a later startHubLogin
		// overwrites it.
		getHubAccessTokenUseCase.withUnverifiedVaultConfig(config).andAuthorizationCode(code).andCodeVerifier(hubCodeVerifier).andRedirectUri(HUB_REDIRECT_URI).run(new NoOpResultHandler<String>() {
			@Override
			public void onSuccess(String accessToken) {
				then.accept(accessToken);
			}

			@Override
			public void onError(Throwable e) {
				// Any failure of the exchange shows the login error and closes the screen.
				getView().showError(context().getString(R.string.error_hub_login_failed));
				finish();
			}
		});
	}

	/**
	 * The PKCE code challenge of the verifier: its SHA-256 hash, Base64url-encoded.
	 */
	private static String codeChallenge(String verifier) {
		try {
			// The verifier holds only Base64url characters, so ASCII encodes it exactly; the
			// 32-byte hash again gives 43 characters.
			return Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform is required to support SHA-256.
			throw new IllegalStateException(e);
		}
	}

	private void unlockHubVault(Vault vault, UnverifiedHubVaultConfig config, String accessToken) {
		// Kept so a device registration requested by the hub can reuse it.
		hubAccessToken = accessToken;
		unlockHubVaultUseCase.withVault(vault).andUnverifiedVaultConfig(config).andAccessToken(accessToken).run(new NoOpResultHandler<Cloud>() {
			@Override
			public void onSuccess(Cloud decryptedCloud) {
				// The hub vault has no password to hand back.
				unlocked(((CryptoCloud) decryptedCloud).getVault(), null);
			}

			@Override
			public void onError(Throwable e) {
				// Device setup leads to a dialog that continues in onCreateHubDeviceClicked; the
				// other hub errors show their dialogs without closing the screen here.
				if (e instanceof HubDeviceSetupRequiredException) {
					getView().showDialog(CreateHubDeviceDialog.newInstance(new VaultModel(vault), config));
				} else if (e instanceof HubVaultAccessForbiddenException) {
					getView().showDialog(new HubVaultAccessForbiddenDialog());
				} else if (e instanceof HubVaultArchivedException) {
					getView().showDialog(new HubVaultArchivedDialog());
				} else if (e instanceof HubLicenseUpgradeRequiredException) {
					getView().showDialog(new HubLicenseUpgradeRequiredDialog());
				} else {
					showErrorAndFinish(e);
				}
			}
		});
	}

	public void onCreateHubDeviceClicked(VaultModel vault, UnverifiedHubVaultConfig config, String deviceName, String setupCode) {
		if (hubAccessToken == null) {
			// the screen was recreated since the login
			loginForHubDevice(vault, config, deviceName, setupCode);
		} else {
			createHubDevice(vault, config, deviceName, setupCode, hubAccessToken);
		}
	}

	private void loginForHubDevice(VaultModel vault, UnverifiedHubVaultConfig config, String deviceName, String setupCode) {
		String state = UUID.randomUUID().toString();
		startHubLogin(ActivityResultCallbacks.hubAuthenticationCreateDevice(vault, config, deviceName, setupCode, state), config, state);
	}

	private void createHubDevice(VaultModel vault, UnverifiedHubVaultConfig config, String deviceName, String setupCode, String accessToken) {
		createHubDeviceUseCase.withUnverifiedVaultConfig(config).andAccessToken(accessToken).andDeviceName(deviceName).andSetupCode(setupCode).run(new NoOpResultHandler<Void>() {
			@Override
			public void onSuccess(Void result) {
				// The device dialog closes and the unlock is tried again with the same token.
				getView().closeDialog();
				unlockHubVault(vault.toVault(), config, accessToken);
			}

			@Override
			public void onError(Throwable e) {
				// Here an InvalidPasswordException means the setup code was wrong.
				if (e instanceof InvalidPasswordException) {
					getView().showError(context().getString(R.string.error_invalid_setup_code));
				} else if (e instanceof AuthenticationException) {
					// The token was rejected: it is dropped, and a new login ends in
					// createHubDevice with the new token.
					hubAccessToken = null;
					loginForHubDevice(vault, config, deviceName, setupCode);
				} else if (e instanceof HubUserSetupRequiredException) {
					// The user setup dialog can lead to onGoToHubProfileClicked.
					getView().closeDialog();
					getView().showDialog(HubUserSetupRequiredDialog.newInstance(config));
				} else {
					showError(e);
				}
			}
		});
	}

	/**
	 * The hub's pages, where the user sets up the account.
	 */
	public void onGoToHubProfileClicked(UnverifiedHubVaultConfig config) {
		// Opens the root path resolved against the hub's API base URL; returning from there closes
		// this screen.
		requestActivityResult(ActivityResultCallbacks.onGoToHubProfileFinished(), new Intent(Intent.ACTION_VIEW, Uri.parse(config.getApiBaseUrl().resolve("/").toString())));
	}

	@Callback(dispatchResultOkOnly = false)
	void onGoToHubProfileFinished(ActivityResult result) {
		finish();
	}

	private FragmentActivity activity() {
		return (FragmentActivity) getView().activity();
	}

	private void finishWithResult(Vault vault) {
		// The caller receives the vault as a VaultModel under SINGLE_RESULT.
		getView().activity().setResult(android.app.Activity.RESULT_OK, new Intent().putExtra(ActivityResult.SINGLE_RESULT, new VaultModel(vault)));
		finish();
	}

	private void showErrorAndFinish(Throwable e) {
		showError(e);
		finish();
	}

	private static Vault withAuthenticatedCloud(ActivityResult result, Vault vault) {
		// The cloud is replaced only if the result carries a CloudModel; otherwise the vault is
		// returned unchanged.
		if (result.getSingleResult() instanceof CloudModel) {
			return Vault.aCopyOf(vault).withCloud(((CloudModel) result.getSingleResult()).toCloud()).build();
		}
		return vault;
	}

	private static Vault withoutStoredPassword(Vault vault) {
		// Clearing the mode as well makes canUnlockWithBiometrics false for this vault.
		return Vault.aCopyOf(vault).withPassword(null).withPasswordCryptoMode(null).build();
	}
}
