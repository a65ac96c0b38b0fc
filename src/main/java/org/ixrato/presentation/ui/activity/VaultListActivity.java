/*
 * Hosts the vault list screen: a VaultListFragment in the fragment container shows what
 * VaultListPresenter pushes through the VaultListView methods. The bottom-sheet and dialog
 * callbacks this class implements are passed on to the presenter, except delete and the update
 * offer, which first open a dialog of their own. Dialogs shown through showDialog share one
 * fragment-manager tag, so currentDialog finds the open one, closeDialog dismisses it and
 * showError writes into it when it is a progress-error dialog. The presenter prepares the view
 * once on a fresh start and reloads the list on each resume.
 */
package org.ixrato.presentation.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.List;

import javax.inject.Inject;

import org.ixrato.domain.Vault;
import org.ixrato.generator.Activity;
import org.ixrato.generator.InjectIntent;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityLayoutObscureAwareBinding;
import org.ixrato.presentation.intent.Intents;
import org.ixrato.presentation.intent.VaultListIntent;
import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.presenter.VaultListPresenter;
import org.ixrato.presentation.ui.activity.view.VaultListView;
import org.ixrato.presentation.ui.bottomsheet.AddVaultBottomSheet;
import org.ixrato.presentation.ui.bottomsheet.SettingsVaultBottomSheet;
import org.ixrato.presentation.ui.dialog.AppIsObscuredInfoDialog;
import org.ixrato.presentation.ui.dialog.AskForLockScreenDialog;
import org.ixrato.presentation.ui.dialog.BaseProgressErrorDialog;
import org.ixrato.presentation.ui.dialog.CBCPasswordVaultsMigrationDialog;
import org.ixrato.presentation.ui.dialog.UpdateAppAvailableDialog;
import org.ixrato.presentation.ui.dialog.UpdateAppDialog;
import org.ixrato.presentation.ui.dialog.VaultDeleteConfirmationDialog;
import org.ixrato.presentation.ui.dialog.VaultRenameDialog;
import org.ixrato.presentation.ui.fragment.VaultListFragment;

/**
 * The launcher: the list of vaults, and the dialogs and sheets that act on them.
 */
@Activity
public class VaultListActivity extends BaseActivity<ActivityLayoutObscureAwareBinding> implements VaultListView, //
		AddVaultBottomSheet.Callback, //
		SettingsVaultBottomSheet.Callback, //
		VaultRenameDialog.Callback, //
		VaultDeleteConfirmationDialog.Callback, //
		CBCPasswordVaultsMigrationDialog.Callback, //
		UpdateAppAvailableDialog.Callback, //
		UpdateAppDialog.Callback, //
		AskForLockScreenDialog.Callback {

	/**
	 * Tag under which showDialog adds each dialog; currentDialog, closeDialog, showError and the
	 * obscured-touch check all find the open dialog by it.
	 */
	private static final String DIALOG = "dialog";

	@Inject
	VaultListPresenter vaultListPresenter;

	@Inject
	LicenseEnforcer licenseEnforcer;

	@InjectIntent
	VaultListIntent vaultListIntent;

	public VaultListActivity() {
		super(ActivityLayoutObscureAwareBinding::inflate);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a fresh start: after a configuration change or a restore, saved state exists and
		// prepareView is not called again, so the presenter's preparation is not repeated on each
		// recreation.
		if (savedInstanceState == null) {
			vaultListPresenter.prepareView();
		}
	}

	@Override
	protected void setupView() {
		setSupportActionBar(binding.mtToolbar.toolbar);
		// The fragment manager restores the fragment after recreation, so adding only when the
		// container is empty avoids stacking a second list; commitNow attaches it synchronously,
		// so vaultListFragment() returns it right after this call.
		if (vaultListFragment() == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new VaultListFragment()).commitNow();
		}
	}

	/**
	 * The way to the settings.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// One item built without a menu resource; its listener starts the settings screen and
		// returns true to consume the click, and the item sits in the toolbar when there is room.
		menu.add(R.string.screen_settings_title).setIcon(R.drawable.ic_settings).setOnMenuItemClickListener(item -> {
			Intents.settingsIntent().startActivity(this);
			return true;
		}).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so the list shows vaults added, renamed or removed while
		// another screen was in front.
		vaultListPresenter.loadVaultList();
	}

	/**
	 * The root layout drops touches while another window lies over this one; this tells the user why.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean obscured = (event.getFlags() & (MotionEvent.FLAG_WINDOW_IS_OBSCURED | MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED)) != 0;
		// The info dialog opens only on ACTION_DOWN, so one gesture yields at most one dialog;
		// only when the user setting asks for it; and not while it is already the open dialog. The
		// event is still dispatched in every case.
		if (obscured && sharedPreferencesHandler.disableAppWhenObscured() && event.getAction() == MotionEvent.ACTION_DOWN && !(currentDialog() instanceof AppIsObscuredInfoDialog)) {
			showDialog(new AppIsObscuredInfoDialog());
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Returns null until setupView has added the fragment, so renderVaultList and showSalePromo
	 * must not be called before that.
	 */
	private VaultListFragment vaultListFragment() {
		return (VaultListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	private Fragment currentDialog() {
		return getSupportFragmentManager().findFragmentByTag(DIALOG);
	}

	@Override
	public void renderVaultList(List<VaultModel> vaults) {
		vaultListFragment().showVaults(vaults);
	}

	@Override
	public void showSalePromo(boolean show) {
		vaultListFragment().showSalePromo(show);
	}

	@Override
	public void showDialog(DialogFragment dialog) {
		dialog.show(getSupportFragmentManager(), DIALOG);
	}

	@Override
	public void closeDialog() {
		Fragment dialog = currentDialog();
		// instanceof is false for null, so closing with no dialog open does nothing;
		// dismissAllowingStateLoss also works after onSaveInstanceState, where a plain dismiss
		// would throw.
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
		// A BaseProgressErrorDialog shows the message inside itself; any other dialog, or none,
		// leaves it to the base activity's showError.
		if (dialog instanceof BaseProgressErrorDialog) {
			((BaseProgressErrorDialog<?, ?>) dialog).showError(message);
		} else {
			super.showError(message);
		}
	}

	@Override
	public void onCreateNewVaultClicked() {
		vaultListPresenter.onCreateNewVaultClicked();
	}

	@Override
	public void onAddExistingVaultClicked() {
		vaultListPresenter.onAddExistingVaultClicked();
	}

	@Override
	public void onRenameVaultClicked(VaultModel vault) {
		vaultListPresenter.onRenameVaultClicked(vault);
	}

	@Override
	public void onRenameVaultClicked(VaultModel vault, String newVaultName) {
		// Unlike the one-argument overload, which only hands the click to the presenter, this one
		// carries the typed name and asks the presenter to rename right away.
		vaultListPresenter.renameVault(vault, newVaultName);
	}

	@Override
	public void onLockVaultClicked(VaultModel vault) {
		vaultListPresenter.lockVault(vault);
	}

	@Override
	public void onChangePasswordClicked(VaultModel vault) {
		vaultListPresenter.onChangePasswordClicked(vault);
	}

	@Override
	public void onDeleteVaultClicked(VaultModel vault) {
		// Deletion asks first: the confirmation dialog calls back onDeleteVaultConfirmed, the only
		// path here to deleteVault.
		showDialog(VaultDeleteConfirmationDialog.newInstance(vault));
	}

	@Override
	public void onDeleteVaultConfirmed(VaultModel vault) {
		vaultListPresenter.deleteVault(vault);
	}

	@Override
	public void onCBCPasswordVaultsMigrationClicked(List<Vault> vaults) {
		vaultListPresenter.removeCBCEncryptedPasswords(vaults);
	}

	@Override
	public void onUpdateAppClicked() {
		// Updating takes two steps: this click opens UpdateAppDialog, whose installUpdate callback
		// is what reaches the presenter.
		showDialog(new UpdateAppDialog());
	}

	@Override
	public void installUpdate() {
		vaultListPresenter.installUpdate();
	}

	@Override
	public void onAskForLockScreenFinished(boolean doNotAskAgain) {
		vaultListPresenter.onAskForLockScreenFinished(doNotAskAgain);
	}
}
