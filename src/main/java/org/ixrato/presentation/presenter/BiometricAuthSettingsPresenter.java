/*
 * Keeps the global switch in the preferences and each vault's setting in that vault's stored
 * password. Turning a vault on runs two unlock screens in turn: the first gets the password and
 * the second encrypts it. Turning a vault off saves it without its password and crypto mode. Each
 * change ends by reloading the list through loadVaultList.
 */
package org.ixrato.presentation.presenter;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.domain.Vault;
import org.ixrato.domain.usecases.NoOpResultHandler;
import org.ixrato.domain.usecases.vault.GetVaultListUseCase;
import org.ixrato.domain.usecases.vault.LockVaultUseCase;
import org.ixrato.domain.usecases.vault.SaveVaultUseCase;
import org.ixrato.generator.Callback;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.intent.Intents;
import org.ixrato.presentation.intent.UnlockVaultIntent;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.ui.activity.view.BiometricAuthSettingsView;
import org.ixrato.presentation.ui.dialog.SetupBiometricAuthInSystemDialog;
import org.ixrato.presentation.util.BiometricAuthentication;
import org.ixrato.presentation.workflow.ActivityResult;
import org.ixrato.util.SharedPreferencesHandler;

/**
 * Switches biometric unlock on or off, and per vault. Switching a vault on asks for its password
 * (the vault is locked first, as an unlocked vault's password is not kept) and stores it encrypted
 * for biometric unlock; switching off forgets stored passwords.
 */
public class BiometricAuthSettingsPresenter extends Presenter<BiometricAuthSettingsView> {

	private final GetVaultListUseCase getVaultListUseCase;
	private final SaveVaultUseCase saveVaultUseCase;
	private final LockVaultUseCase lockVaultUseCase;
	private final SharedPreferencesHandler sharedPreferencesHandler;

	@Inject
	public BiometricAuthSettingsPresenter(GetVaultListUseCase getVaultListUseCase, SaveVaultUseCase saveVaultUseCase, LockVaultUseCase lockVaultUseCase, ExceptionHandlers exceptionHandlers,
			SharedPreferencesHandler sharedPreferencesHandler) {
		super(exceptionHandlers);
		this.getVaultListUseCase = getVaultListUseCase;
		this.saveVaultUseCase = saveVaultUseCase;
		this.lockVaultUseCase = lockVaultUseCase;
		this.sharedPreferencesHandler = sharedPreferencesHandler;
		unsubscribeOnDestroy(getVaultListUseCase, saveVaultUseCase, lockVaultUseCase);
	}

	public void loadVaultList() {
		// The switch is shown from the preference at once, before the vault list arrives.
		getView().showBiometricAuthEnabled(sharedPreferencesHandler.useBiometricAuthentication());
		getVaultListUseCase.run(new ShowingErrors<List<Vault>>() {
			@Override
			public void onSuccess(List<Vault> vaults) {
				List<VaultModel> models = new ArrayList<>(vaults.size());
				for (Vault vault : vaults) {
					models.add(new VaultModel(vault));
				}
				getView().renderVaultList(models);
			}
		});
	}

	public void onBiometricAuthToggled(boolean enabled) {
		// A toggle to the state already kept does nothing. For example, the call with true after
		// returning from system settings is ignored when biometrics were already on.
		if (enabled == sharedPreferencesHandler.useBiometricAuthentication()) {
			return;
		}
		if (!enabled) {
			sharedPreferencesHandler.changeUseBiometricAuthentication(false);
			getView().showBiometricAuthEnabled(false);
			// The preference is turned off first, then the stored passwords are removed from every
			// vault that has one.
			getVaultListUseCase.run(new ShowingErrors<List<Vault>>() {
				@Override
				public void onSuccess(List<Vault> vaults) {
					removeStoredPasswords(vaults.iterator());
				}
			});
		} else if (BiometricAuthentication.isAvailable(context())) {
			// Biometrics are set up on the device, so the preference is turned on and the list
			// reloads.
			sharedPreferencesHandler.changeUseBiometricAuthentication(true);
			loadVaultList();
		} else {
			// Biometrics are not set up: the switch stays off and the dialog offers the system's
			// setup screen.
			getView().showBiometricAuthEnabled(false);
			getView().showDialog(new SetupBiometricAuthInSystemDialog());
		}
	}

	/**
	 * One after the other: a use case runs one store at a time.
	 */
	private void removeStoredPasswords(Iterator<Vault> vaults) {
		// The iterator is shared across callbacks, and each successful save resumes the loop where
		// it stopped. Example: A has a password, B has none and C has one; A is saved, then B is
		// skipped and C is saved, then the list reloads. A failed save shows its error and stops
		// the chain.
		while (vaults.hasNext()) {
			Vault vault = vaults.next();
			if (vault.getPassword() != null) {
				saveVaultUseCase.withVault(withoutPassword(vault)).run(new ShowingErrors<Vault>() {
					@Override
					public void onSuccess(Vault saved) {
						removeStoredPasswords(vaults);
					}
				});
				return;
			}
		}
		loadVaultList();
	}

	public void onSetupBiometricAuthInSystemClicked() {
		// API 30 and later can open enrollment for strong biometrics; older versions open the
		// security settings.
		Intent enroll = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R //
				? new Intent(Settings.ACTION_BIOMETRIC_ENROLL).putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG) //
				: new Intent(Settings.ACTION_SECURITY_SETTINGS);
		requestActivityResult(ActivityResultCallbacks.onSetupBiometricAuthInSystemCompleted(), enroll);
	}

	@Callback(dispatchResultOkOnly = false)
	void onSetupBiometricAuthInSystemCompleted(ActivityResult result) {
		// This is retried whatever the result: if biometrics are still unavailable, the switch
		// stays off and the dialog shows again.
		onBiometricAuthToggled(true);
	}

	public void onVaultToggled(VaultModel vault, boolean enabled) {
		// Turning a vault off removes its password and crypto mode, then the list reloads.
		if (!enabled) {
			saveVaultUseCase.withVault(withoutPassword(vault.toVault())).run(new ShowingErrors<Vault>() {
				@Override
				public void onSuccess(Vault saved) {
					loadVaultList();
				}
			});
		} else if (vault.isLocked()) {
			unlockForBiometricAuth(vault);
		} else {
			// An unlocked vault is locked first, and the locked vault that comes back is then
			// unlocked.
			lockVaultUseCase.withVault(vault.toVault()).run(new ShowingErrors<Vault>() {
				@Override
				public void onSuccess(Vault locked) {
					unlockForBiometricAuth(new VaultModel(locked));
				}
			});
		}
	}

	private void unlockForBiometricAuth(VaultModel vault) {
		requestActivityResult(ActivityResultCallbacks.vaultUnlockedBiometricAuthPres(vault), //
				Intents.unlockVaultIntent() //
						.withVaultModel(vault) //
						.withVaultAction(UnlockVaultIntent.VaultAction.UNLOCK_FOR_BIOMETRIC_AUTH));
	}

	/**
	 * The unlocked vault that came back carries its password, to be stored.
	 */
	@Callback
	void vaultUnlockedBiometricAuthPres(ActivityResult result, VaultModel vault) {
		// In the second step the returned vault is opened again with ENCRYPT_PASSWORD, and
		// encryptVaultPassword then reloads the list.
		requestActivityResult(ActivityResultCallbacks.encryptVaultPassword(vault), //
				Intents.unlockVaultIntent() //
						.withVaultModel((VaultModel) result.getSingleResult()) //
						.withVaultAction(UnlockVaultIntent.VaultAction.ENCRYPT_PASSWORD));
	}

	@Callback
	void encryptVaultPassword(ActivityResult result, VaultModel vault) {
		loadVaultList();
	}

	private static Vault withoutPassword(Vault vault) {
		// Both fields are cleared together, so no crypto mode is left behind without a password.
		return Vault.aCopyOf(vault).withPassword(null).withPasswordCryptoMode(null).build();
	}

	/**
	 * Errors are shown but leave the screen open; the step that failed goes no further.
	 */
	private abstract class ShowingErrors<T> extends NoOpResultHandler<T> {

		@Override
		public void onError(Throwable e) {
			showError(e);
		}
	}
}
