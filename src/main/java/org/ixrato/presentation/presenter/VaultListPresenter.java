/*
 * Runs the vault list screen by starting use cases whose results arrive in handlers; most handlers
 * extend ShowingErrors, so a failure goes to showError. A step that needs another screen (welcome,
 * cloud choice, unlock, authentication) is split in two: a requestActivityResult call naming a
 * generated ActivityResultCallbacks entry, and the matching @Callback method that receives the
 * result. After the stored vaults change by rename, lock or delete, the list is loaded again, and
 * a move renders the list the use case returns, so the screen never edits its rows in place.
 * runStartChecks calls the permission, CBC-password, screen-lock and update checks in that order,
 * but their outcomes come back through callbacks.
 */
package org.ixrato.presentation.presenter;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.common.base.Optional;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.data.util.NetworkConnectionCheck;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.Vault;
import org.ixrato.domain.usecases.DoUpdateCheckUseCase;
import org.ixrato.domain.usecases.DoUpdateUseCase;
import org.ixrato.domain.usecases.GetDecryptedCloudForVaultUseCase;
import org.ixrato.domain.usecases.NoOpResultHandler;
import org.ixrato.domain.usecases.UpdateCheck;
import org.ixrato.domain.usecases.cloud.GetRootFolderUseCase;
import org.ixrato.domain.usecases.vault.DeleteVaultUseCase;
import org.ixrato.domain.usecases.vault.GetVaultListUseCase;
import org.ixrato.domain.usecases.vault.ListCBCEncryptedPasswordVaultsUseCase;
import org.ixrato.domain.usecases.vault.LockVaultUseCase;
import org.ixrato.domain.usecases.vault.MoveVaultPositionUseCase;
import org.ixrato.domain.usecases.vault.RemoveStoredVaultPasswordsUseCase;
import org.ixrato.domain.usecases.vault.RenameVaultUseCase;
import org.ixrato.domain.usecases.vault.SaveVaultUseCase;
import org.ixrato.domain.usecases.vault.SaveVaultsUseCase;
import org.ixrato.generator.Callback;
import org.ixrato.presentation.BuildConfig;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.intent.Intents;
import org.ixrato.presentation.intent.UnlockVaultIntent;
import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.model.mappers.CloudFolderModelMapper;
import org.ixrato.presentation.service.ProductPricesCache;
import org.ixrato.presentation.ui.activity.WelcomeActivity;
import org.ixrato.presentation.ui.activity.view.VaultListView;
import org.ixrato.presentation.ui.bottomsheet.AddVaultBottomSheet;
import org.ixrato.presentation.ui.bottomsheet.SettingsVaultBottomSheet;
import org.ixrato.presentation.ui.dialog.AskForLockScreenDialog;
import org.ixrato.presentation.ui.dialog.CBCPasswordVaultsMigrationDialog;
import org.ixrato.presentation.ui.dialog.UpdateAppAvailableDialog;
import org.ixrato.presentation.ui.dialog.VaultRenameDialog;
import org.ixrato.presentation.ui.dialog.VaultsRemovedDuringMigrationDialog;
import org.ixrato.presentation.util.FileUtil;
import org.ixrato.presentation.workflow.ActivityResult;
import org.ixrato.presentation.workflow.AddExistingVaultWorkflow;
import org.ixrato.presentation.workflow.AuthenticationExceptionHandler;
import org.ixrato.presentation.workflow.CreateNewVaultWorkflow;
import org.ixrato.presentation.workflow.PermissionsResult;
import org.ixrato.util.SharedPreferencesHandler;

import timber.log.Timber;

/**
 * The vault list: shows the vaults in their order; adds, creates, opens (unlock, then browse),
 * renames, moves, locks and removes them; on a fresh start runs the welcome flow once, then the
 * permission, stored-password, screen-lock and update checks.
 */
public class VaultListPresenter extends Presenter<VaultListView> {

	private final GetVaultListUseCase getVaultListUseCase;
	private final DeleteVaultUseCase deleteVaultUseCase;
	private final RenameVaultUseCase renameVaultUseCase;
	private final LockVaultUseCase lockVaultUseCase;
	private final GetDecryptedCloudForVaultUseCase getDecryptedCloudForVaultUseCase;
	private final GetRootFolderUseCase getRootFolderUseCase;
	private final AddExistingVaultWorkflow addExistingVaultWorkflow;
	private final CreateNewVaultWorkflow createNewVaultWorkflow;
	private final SaveVaultUseCase saveVaultUseCase;
	private final MoveVaultPositionUseCase moveVaultPositionUseCase;
	private final DoUpdateCheckUseCase updateCheckUseCase;
	private final DoUpdateUseCase updateUseCase;
	private final ListCBCEncryptedPasswordVaultsUseCase listCBCEncryptedPasswordVaultsUseCase;
	private final RemoveStoredVaultPasswordsUseCase removeStoredVaultPasswordsUseCase;
	private final NetworkConnectionCheck networkConnectionCheck;
	private final FileUtil fileUtil;
	private final AuthenticationExceptionHandler authenticationExceptionHandler;
	private final CloudFolderModelMapper cloudFolderModelMapper;
	private final LicenseEnforcer licenseEnforcer;
	private final SharedPreferencesHandler sharedPreferencesHandler;
	private final ProductPricesCache productPricesCache;

	@Inject
	public VaultListPresenter(GetVaultListUseCase getVaultListUseCase, DeleteVaultUseCase deleteVaultUseCase, RenameVaultUseCase renameVaultUseCase, LockVaultUseCase lockVaultUseCase, GetDecryptedCloudForVaultUseCase getDecryptedCloudForVaultUseCase, GetRootFolderUseCase getRootFolderUseCase, AddExistingVaultWorkflow addExistingVaultWorkflow, CreateNewVaultWorkflow createNewVaultWorkflow, SaveVaultUseCase saveVaultUseCase, MoveVaultPositionUseCase moveVaultPositionUseCase, DoUpdateCheckUseCase updateCheckUseCase, DoUpdateUseCase updateUseCase, ListCBCEncryptedPasswordVaultsUseCase listCBCEncryptedPasswordVaultsUseCase, RemoveStoredVaultPasswordsUseCase removeStoredVaultPasswordsUseCase, SaveVaultsUseCase saveVaultsUseCase, NetworkConnectionCheck networkConnectionCheck, FileUtil fileUtil, AuthenticationExceptionHandler authenticationExceptionHandler, CloudFolderModelMapper cloudFolderModelMapper, LicenseEnforcer licenseEnforcer, SharedPreferencesHandler sharedPreferencesHandler, ProductPricesCache productPricesCache, ExceptionHandlers exceptionMappings) {
		// The two workflows go to the base presenter as well as into fields; start(this) below
		// lets each drive its own flow through this presenter.
		super(exceptionMappings, addExistingVaultWorkflow, createNewVaultWorkflow);
		this.getVaultListUseCase = getVaultListUseCase;
		this.deleteVaultUseCase = deleteVaultUseCase;
		this.renameVaultUseCase = renameVaultUseCase;
		this.lockVaultUseCase = lockVaultUseCase;
		this.getDecryptedCloudForVaultUseCase = getDecryptedCloudForVaultUseCase;
		this.getRootFolderUseCase = getRootFolderUseCase;
		this.addExistingVaultWorkflow = addExistingVaultWorkflow;
		this.createNewVaultWorkflow = createNewVaultWorkflow;
		this.saveVaultUseCase = saveVaultUseCase;
		this.moveVaultPositionUseCase = moveVaultPositionUseCase;
		this.updateCheckUseCase = updateCheckUseCase;
		this.updateUseCase = updateUseCase;
		this.listCBCEncryptedPasswordVaultsUseCase = listCBCEncryptedPasswordVaultsUseCase;
		this.removeStoredVaultPasswordsUseCase = removeStoredVaultPasswordsUseCase;
		this.networkConnectionCheck = networkConnectionCheck;
		this.fileUtil = fileUtil;
		this.authenticationExceptionHandler = authenticationExceptionHandler;
		this.cloudFolderModelMapper = cloudFolderModelMapper;
		this.licenseEnforcer = licenseEnforcer;
		this.sharedPreferencesHandler = sharedPreferencesHandler;
		this.productPricesCache = productPricesCache;
		// All the use cases handed in are listed so that their subscriptions end with the
		// presenter; a use case added to the constructor needs to be listed here too.
		unsubscribeOnDestroy(getVaultListUseCase, deleteVaultUseCase, renameVaultUseCase, lockVaultUseCase, getDecryptedCloudForVaultUseCase, getRootFolderUseCase, saveVaultUseCase, moveVaultPositionUseCase, updateCheckUseCase, updateUseCase, listCBCEncryptedPasswordVaultsUseCase, removeStoredVaultPasswordsUseCase, saveVaultsUseCase);
	}

	/**
	 * On a fresh start: the welcome flow until it was completed once, else the start checks.
	 */
	public void prepareView() {
		// The flag is set only in the welcomeFlowCompleted callback, so until that result arrives
		// every start shows the welcome screen again and the start checks wait for it.
		if (sharedPreferencesHandler.welcomeFlowCompleted()) {
			runStartChecks();
		} else {
			requestActivityResult(ActivityResultCallbacks.welcomeFlowCompleted(), new Intent(context(), WelcomeActivity.class));
		}
	}

	@Callback
	void welcomeFlowCompleted(ActivityResult result) {
		// The flag is stored before the checks run, so a later prepareView skips the welcome
		// screen even if a check fails; the result's content is not read.
		sharedPreferencesHandler.welcomeFlowCompleted(true);
		runStartChecks();
	}

	private void runStartChecks() {
		checkLocalStoragePermissionForAutoUpload();
		checkCBCEncryptedPasswordVaults();
		askForScreenLock();
		checkForAppUpdate();
	}

	public void loadVaultList() {
		// The promo shows only when all three conditions hold: no write access, nothing bought and
		// never dismissed. For example, a licensed user never sees it, even with the dismissed
		// flag unset.
		getView().showSalePromo(!licenseEnforcer.hasWriteAccess() && !productPricesCache.isPurchased() && !sharedPreferencesHandler.salePromoDismissed());
		// The promo state above is set at once, while the list renders only when the use case
		// reports back.
		getVaultListUseCase.run(new ShowingErrors<List<Vault>>() {
			@Override
			public void onSuccess(List<Vault> vaults) {
				renderVaults(vaults);
			}
		});
	}

	private void renderVaults(List<Vault> vaults) {
		// The models keep the use case's order, and an empty result renders an empty list.
		List<VaultModel> models = new ArrayList<>(vaults.size());
		for (Vault vault : vaults) {
			models.add(new VaultModel(vault));
		}
		getView().renderVaultList(models);
	}

	public void onAddVaultClicked() {
		getView().showDialog(new AddVaultBottomSheet());
	}

	public void onCreateNewVaultClicked() {
		createNewVaultWorkflow.start(this);
	}

	public void onAddExistingVaultClicked() {
		addExistingVaultWorkflow.start(this);
	}

	public void onVaultSettingsClicked(VaultModel vault) {
		getView().showDialog(SettingsVaultBottomSheet.newInstance(vault));
	}

	/**
	 * A vault without its cloud (the connection was removed) first gets one chosen; a locked vault is
	 * unlocked first; then its root folder is browsed.
	 */
	public void onVaultClicked(VaultModel vault) {
		// A vault without a cloud goes to the chooser first, even when it is locked. After the
		// chosen cloud is saved, cloudConnectionForVaultSelected calls this method again, which
		// then reaches the lock check.
		if (vault.toVault().getCloud() == null) {
			// The chooser is limited to the vault's cloud type and closes on the first cloud
			// picked, so its result holds one CloudModel.
			requestActivityResult(ActivityResultCallbacks.cloudConnectionForVaultSelected(vault), //
					Intents.cloudConnectionListIntent() //
							.withCloudType(vault.getCloudType()) //
							.withDialogTitle(context().getString(R.string.screen_cloud_connections_title_for_vault, vault.getName())) //
							.withFinishOnCloudItemClick(true));
		} else if (vault.isLocked()) {
			// The unlock screen returns the unlocked VaultModel, and vaultUnlockedVaultList
			// browses it without going through the lock check again.
			requestActivityResult(ActivityResultCallbacks.vaultUnlockedVaultList(), //
					Intents.unlockVaultIntent() //
							.withVaultModel(vault) //
							.withVaultAction(UnlockVaultIntent.VaultAction.UNLOCK));
		} else {
			browseFilesOf(vault.toVault());
		}
	}

	@Callback
	void cloudConnectionForVaultSelected(ActivityResult result, VaultModel vault) {
		CloudModel cloud = (CloudModel) result.getSingleResult();
		// A copy of the vault with the chosen cloud is saved, and the saved vault rather than the
		// old model is clicked again, so the next step sees the stored cloud.
		saveVaultUseCase.withVault(Vault.aCopyOf(vault.toVault()).withCloud(cloud.toCloud()).build()).run(new ShowingErrors<Vault>() {
			@Override
			public void onSuccess(Vault saved) {
				onVaultClicked(new VaultModel(saved));
			}
		});
	}

	@Callback
	void vaultUnlockedVaultList(ActivityResult result) {
		browseFilesOf(((VaultModel) result.getSingleResult()).toVault());
	}

	private void browseFilesOf(Vault vault) {
		// The two steps run in order because the root folder is read through the decrypted cloud;
		// if either fails, an error is shown and no screen opens.
		getDecryptedCloudForVaultUseCase.withVault(vault).run(new ShowingErrors<Cloud>() {
			@Override
			public void onSuccess(Cloud decryptedCloud) {
				getRootFolderUseCase.withCloud(decryptedCloud).run(new ShowingErrors<CloudFolder>() {
					@Override
					public void onSuccess(CloudFolder rootFolder) {
						Intents.browseFilesIntent() //
								.withTitle(vault.getName()) //
								.withFolder(cloudFolderModelMapper.toModel(rootFolder)) //
								.startActivity(VaultListPresenter.this);
					}
				});
			}
		});
	}

	public void onVaultMoved(int from, int to) {
		// The use case returns the reordered list, and that list is rendered as returned, so the
		// screen shows the stored order rather than the state of the drag.
		moveVaultPositionUseCase.withFromPosition(from).andToPosition(to).run(new ShowingErrors<List<Vault>>() {
			@Override
			public void onSuccess(List<Vault> vaults) {
				renderVaults(vaults);
			}
		});
	}

	public void onRenameVaultClicked(VaultModel vault) {
		// Without write access, ensureWriteAccess gets this presenter and the action's label, and
		// the rename dialog is not shown.
		if (licenseEnforcer.ensureWriteAccess(this, context().getString(R.string.locked_action_rename_vault))) {
			getView().showDialog(VaultRenameDialog.newInstance(vault));
		}
	}

	public void renameVault(VaultModel vault, String newVaultName) {
		// Unlike ShowingErrors, this handler first offers an error to the authentication handler.
		renameVaultUseCase.withVault(vault.toVault()).andNewVaultName(newVaultName).run(new NoOpResultHandler<Vault>() {
			@Override
			public void onSuccess(Vault renamed) {
				// The dialog closes only on success, so after an error it stays open with the name
				// typed.
				getView().closeDialog();
				loadVaultList();
			}

			@Override
			public void onError(Throwable e) {
				// If the cloud needs a login, the authentication handler takes over, and
				// renameVaultAfterAuthentication then repeats the rename with the same vault and
				// name; only errors it does not take are shown.
				if (!authenticationExceptionHandler.handleAuthenticationException(VaultListPresenter.this, e, ActivityResultCallbacks.renameVaultAfterAuthentication(vault.toVault(), newVaultName))) {
					showError(e);
				}
			}
		});
	}

	@Callback
	void renameVaultAfterAuthentication(ActivityResult result, Vault vault, String newVaultName) {
		// The Vault is wrapped in a model again because renameVault takes a VaultModel.
		renameVault(new VaultModel(vault), newVaultName);
	}

	public void lockVault(VaultModel vault) {
		// The whole list is loaded again so the row shows the new lock state.
		lockVaultUseCase.withVault(vault.toVault()).run(new ShowingErrors<Vault>() {
			@Override
			public void onSuccess(Vault locked) {
				loadVaultList();
			}
		});
	}

	public void onChangePasswordClicked(VaultModel vault) {
		// The unlock screen starts here without a result callback, so this presenter does nothing
		// afterwards.
		Intents.unlockVaultIntent() //
				.withVaultModel(vault) //
				.withVaultAction(UnlockVaultIntent.VaultAction.CHANGE_PASSWORD) //
				.startActivity(this);
	}

	public void deleteVault(VaultModel vault) {
		// The id the use case reports is not used; the list is loaded again instead.
		deleteVaultUseCase.withVault(vault.toVault()).run(new ShowingErrors<Long>() {
			@Override
			public void onSuccess(Long id) {
				loadVaultList();
			}
		});
	}

	public void onSalePromoClicked() {
		Intents.licenseCheckIntent().startActivity(this);
	}

	public void onSalePromoDismissed() {
		// The dismissal is stored so that loadVaultList keeps the promo hidden on later starts,
		// and the promo is hidden now without a reload.
		sharedPreferencesHandler.salePromoDismissed(true);
		getView().showSalePromo(false);
	}

	/**
	 * Auto-upload reads the local storage: its permission is asked for while auto-upload is on, then
	 * the one to show notifications.
	 */
	private void checkLocalStoragePermissionForAutoUpload() {
		// Auto-upload counts as on when the stored upload vault is not 0.
		if (sharedPreferencesHandler.photoUploadVault() != 0L) {
			// From Android 13 (API 33, TIRAMISU) photo access uses READ_MEDIA_IMAGES; older
			// releases use READ_EXTERNAL_STORAGE.
			String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
			// The notification check is chained into this request's callback, so the second
			// request starts only after the first one's result.
			requestPermissions(PermissionsResultCallbacks.onLocalStoragePermissionResultForAutoUploadAndCheckNotificationPermission(), //
					R.string.vault_list_permission_auto_upload, permission);
		} else {
			checkNotificationPermission();
		}
	}

	@Callback
	void onLocalStoragePermissionResultForAutoUploadAndCheckNotificationPermission(PermissionsResult result) {
		// The notification check runs whether or not storage access was granted.
		checkNotificationPermission();
	}

	private void checkNotificationPermission() {
		// POST_NOTIFICATIONS exists only from API 33, so on older releases nothing is requested
		// and no callback follows.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			requestPermissions(PermissionsResultCallbacks.requestNotificationPermission(), //
					R.string.vault_list_permission_notifications, Manifest.permission.POST_NOTIFICATIONS);
		}
	}

	@Callback
	void requestNotificationPermission(PermissionsResult result) {
		// a denial is told by the permission's snackbar text; the app runs on without notifications
	}

	private void checkCBCEncryptedPasswordVaults() {
		listCBCEncryptedPasswordVaultsUseCase.run(new ShowingErrors<List<Vault>>() {
			@Override
			public void onSuccess(List<Vault> vaults) {
				// If the list is empty, no dialog is shown.
				if (!vaults.isEmpty()) {
					getView().showDialog(CBCPasswordVaultsMigrationDialog.newInstance(vaults));
				}
			}
		});
	}

	/**
	 * Stored passwords kept in the old CBC mode are removed; biometric unlock stores them anew.
	 */
	public void removeCBCEncryptedPasswords(List<Vault> vaults) {
		removeStoredVaultPasswordsUseCase.withVaults(vaults).run(new ShowingErrors<Void>() {
			@Override
			public void onSuccess(Void result) {
				// The names are joined only after the removal succeeds; for example, vaults A and
				// B give "A, B" in the dialog.
				List<String> names = new ArrayList<>();
				for (Vault vault : vaults) {
					names.add(vault.getName());
				}
				getView().showDialog(VaultsRemovedDuringMigrationDialog.newInstance(String.join(", ", names)));
			}
		});
	}

	private void askForScreenLock() {
		// isDeviceSecure is true when a PIN, pattern or password (or a locked SIM) protects the
		// device, so the dialog shows only when none is set and the user has not opted out.
		KeyguardManager keyguardManager = (KeyguardManager) context().getSystemService(Context.KEYGUARD_SERVICE);
		if (sharedPreferencesHandler.askForScreenLock() && !keyguardManager.isDeviceSecure()) {
			getView().showDialog(new AskForLockScreenDialog());
		}
	}

	public void onAskForLockScreenFinished(boolean doNotAskAgain) {
		// Only a true answer is stored; closing without it asks again on the next start.
		if (doNotAskAgain) {
			sharedPreferencesHandler.askForScreenLock(false);
		}
	}

	private void checkForAppUpdate() {
		// With no network the check is skipped silently rather than reported as an error.
		if (!networkConnectionCheck.isPresent()) {
			return;
		}
		// The running version name is sent, and an absent Optional means no newer version was
		// found.
		updateCheckUseCase.withVersion(BuildConfig.VERSION_NAME).run(new NoOpResultHandler<Optional<UpdateCheck>>() {
			@Override
			public void onSuccess(Optional<UpdateCheck> update) {
				if (update.isPresent()) {
					getView().showDialog(UpdateAppAvailableDialog.newInstance(update.get().getVersion(), update.get().releaseNote()));
				}
			}

			@Override
			public void onError(Throwable e) {
				// Failures are only logged, unlike the ShowingErrors handlers, so a failed update
				// check shows nothing on the list screen.
				Timber.tag("VaultListPresenter").w(e, "Update check failed");
			}
		});
	}

	/**
	 * Downloads the APK of the update found, then hands it to the package installer.
	 */
	public void installUpdate() {
		// The same File is used for the download and for the content URI below, so the installer
		// opens the file that was just written.
		File apk = fileUtil.updateApkFile();
		updateUseCase.withFile(apk).run(new ShowingErrors<Void>() {
			@Override
			public void onSuccess(Void result) {
				getView().closeDialog();
				// The APK goes out as a content URI with read permission granted, because the
				// installer is another app and reads the file only through that URI.
				context().startActivity(new Intent(Intent.ACTION_VIEW) //
						.setDataAndType(fileUtil.contentUriOf(apk), "application/vnd.android.package-archive") //
						.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
			}
		});
	}

	/**
	 * The handler for use cases with no special error path: every error goes to showError, and
	 * each subclass supplies only onSuccess.
	 */
	private abstract class ShowingErrors<T> extends NoOpResultHandler<T> {

		@Override
		public void onError(Throwable e) {
			showError(e);
		}
	}
}
