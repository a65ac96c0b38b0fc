/*
 * Runs a vault action whose only UI is a series of dialogs. The presenter starts the flow on first
 * creation, or is told of a restore after recreation. It then opens dialogs through showDialog,
 * and each dialog's callback goes back to the presenter. All dialogs share one tag, so only one is
 * open at a time, and errors go to that dialog when it can show them.
 */
package org.ixrato.presentation.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.generator.Activity;
import org.ixrato.generator.InjectIntent;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityUnlockVaultBinding;
import org.ixrato.presentation.intent.UnlockVaultIntent;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.presenter.UnlockVaultPresenter;
import org.ixrato.presentation.ui.activity.view.UnlockVaultView;
import org.ixrato.presentation.ui.dialog.BaseProgressErrorDialog;
import org.ixrato.presentation.ui.dialog.BiometricAuthKeyInvalidatedDialog;
import org.ixrato.presentation.ui.dialog.ChangePasswordDialog;
import org.ixrato.presentation.ui.dialog.CreateHubDeviceDialog;
import org.ixrato.presentation.ui.dialog.EnterPasswordDialog;
import org.ixrato.presentation.ui.dialog.HubCheckHostAuthenticityDialog;
import org.ixrato.presentation.ui.dialog.HubUserSetupRequiredDialog;
import org.ixrato.presentation.ui.dialog.VaultIsRootFolderOfCloudDialog;
import org.ixrato.presentation.ui.fragment.UnlockVaultFragment;

/**
 * Unlocks a vault, changes its password or stores it for biometric unlock, as its intent's
 * VaultAction says; the screen is its dialogs.
 */
@Activity
public class UnlockVaultActivity extends BaseActivity<ActivityUnlockVaultBinding> implements UnlockVaultView, //
		EnterPasswordDialog.Callback, //
		ChangePasswordDialog.Callback, //
		BiometricAuthKeyInvalidatedDialog.Callback, //
		VaultIsRootFolderOfCloudDialog.Callback, //
		HubCheckHostAuthenticityDialog.Callback, //
		CreateHubDeviceDialog.Callback, //
		HubUserSetupRequiredDialog.Callback {

	/**
	 * One tag for every dialog, so currentDialog finds whichever is open.
	 */
	private static final String DIALOG = "dialog";

	@Inject
	UnlockVaultPresenter presenter;

	@InjectIntent
	UnlockVaultIntent unlockVaultIntent;

	public UnlockVaultActivity() {
		super(ActivityUnlockVaultBinding::inflate);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh start and a recreation are told apart so the flow is not begun twice: after a
		// rotation the fragment manager restores the open dialog, and the presenter is only told
		// it was restored.
		if (savedInstanceState == null) {
			presenter.start();
		} else {
			presenter.restored();
		}
	}

	@Override
	protected void setupView() {
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new UnlockVaultFragment()).commitNow();
		}
	}

	private Fragment currentDialog() {
		return getSupportFragmentManager().findFragmentByTag(DIALOG);
	}

	@Override
	public void showDialog(DialogFragment dialog) {
		// Closing the current dialog first keeps a single dialog under the tag, so the next lookup
		// finds the new one.
		closeDialog();
		dialog.show(getSupportFragmentManager(), DIALOG);
	}

	@Override
	public void closeDialog() {
		Fragment dialog = currentDialog();
		if (dialog instanceof DialogFragment) {
			((DialogFragment) dialog).dismissAllowingStateLoss();
		}
	}

	/**
	 * An error of a dialog's action shows in that dialog.
	 */
	@Override
	public void showError(String message) {
		Fragment dialog = currentDialog();
		// Dialogs derived from BaseProgressErrorDialog display the message themselves; with any
		// other dialog, or none, the base activity's showError handles it.
		if (dialog instanceof BaseProgressErrorDialog) {
			((BaseProgressErrorDialog<?, ?>) dialog).showError(message);
		} else {
			super.showError(message);
		}
	}

	@Override
	public void onUnlockClicked(VaultModel vault, String password) {
		presenter.onUnlockClicked(vault, password);
	}

	@Override
	public void onUnlockCanceled() {
		presenter.onUnlockCanceled();
	}

	@Override
	public void onChangePasswordClicked(VaultModel vault, String oldPassword, String newPassword) {
		presenter.onChangePasswordClicked(vault, oldPassword, newPassword);
	}

	/**
	 * Cancelling a password change ends the screen, while cancelling an unlock goes to the
	 * presenter.
	 */
	@Override
	public void onChangePasswordCanceled() {
		finish();
	}

	@Override
	public void onBiometricAuthKeyInvalidatedDialogClosed(VaultModel vault) {
		presenter.onBiometricAuthKeyInvalidatedDialogClosed(vault);
	}

	@Override
	public void onVaultIsRootFolderOfCloudConfirmed() {
		presenter.onVaultIsRootFolderOfCloudConfirmed();
	}

	/**
	 * The hub config is still unverified here; the dialog returns it with the vault once the user
	 * trusts the hosts.
	 */
	@Override
	public void onHubHostsTrusted(VaultModel vault, UnverifiedHubVaultConfig config) {
		presenter.onHubHostsTrusted(vault, config);
	}

	/**
	 * The device name and setup code come from the dialog's fields and go to the presenter with
	 * the same vault and config.
	 */
	@Override
	public void onCreateHubDeviceClicked(VaultModel vault, UnverifiedHubVaultConfig config, String deviceName, String setupCode) {
		presenter.onCreateHubDeviceClicked(vault, config, deviceName, setupCode);
	}

	@Override
	public void onGoToHubProfileClicked(UnverifiedHubVaultConfig config) {
		presenter.onGoToHubProfileClicked(config);
	}
}
