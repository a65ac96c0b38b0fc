/*
 * The three hook methods return callbacks bound to this class. Each matching @Callback method
 * passes its result to the inherited handler: an unlocked vault goes to onVaultUnlocked, an
 * authenticated vault to chooseLocationIn, and a chosen location to onLocationChosen.
 * onChooseVaultClicked then reads the inherited selectedVault and location and saves them as the
 * auto-upload target.
 */
package org.ixrato.presentation.presenter;

import javax.inject.Inject;

import org.ixrato.domain.Vault;
import org.ixrato.domain.usecases.GetDecryptedCloudForVaultUseCase;
import org.ixrato.domain.usecases.cloud.GetRootFolderUseCase;
import org.ixrato.domain.usecases.vault.GetVaultListUseCase;
import org.ixrato.generator.BoundCallback;
import org.ixrato.generator.Callback;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.model.mappers.CloudFolderModelMapper;
import org.ixrato.presentation.ui.activity.view.AutoUploadChooseVaultView;
import org.ixrato.presentation.workflow.ActivityResult;
import org.ixrato.presentation.workflow.AuthenticationExceptionHandler;
import org.ixrato.util.SharedPreferencesHandler;

/**
 * Chooses the vault and the folder in it that automatic photo upload writes to (unlocking the
 * vault to browse it); the choice is kept in the preferences.
 */
public class AutoUploadChooseVaultPresenter extends ChooseLocationPresenter<AutoUploadChooseVaultView> {

	private final SharedPreferencesHandler sharedPreferencesHandler;

	@Inject
	public AutoUploadChooseVaultPresenter(GetVaultListUseCase getVaultListUseCase, GetRootFolderUseCase getRootFolderUseCase,
										  GetDecryptedCloudForVaultUseCase getDecryptedCloudForVaultUseCase, CloudFolderModelMapper cloudFolderModelMapper,
										  SharedPreferencesHandler sharedPreferencesHandler, AuthenticationExceptionHandler authenticationExceptionHandler, ExceptionHandlers exceptionHandlers) {
		// The two string resources give the base class the prompt text and button text for this
		// screen.
		super(exceptionHandlers, getVaultListUseCase, getRootFolderUseCase, getDecryptedCloudForVaultUseCase, cloudFolderModelMapper, authenticationExceptionHandler, //
				R.string.auto_upload_choose_location_text, R.string.auto_upload_choose_location_button);
		this.sharedPreferencesHandler = sharedPreferencesHandler;
	}

	public void onCreate() {
		// The screen starts with the list of vaults.
		showVaults();
	}

	@Override
	BoundCallback<? extends Presenter, ActivityResult> vaultUnlocked() {
		return ActivityResultCallbacks.vaultUnlockedAutoUpload();
	}

	@Override
	BoundCallback<? extends Presenter, ActivityResult> authenticated(Vault vault) {
		return ActivityResultCallbacks.decryptedCloudForAfterAuthInAutoPhotoUpload(vault);
	}

	@Override
	BoundCallback<? extends Presenter, ActivityResult> locationChosen(VaultModel vault) {
		return ActivityResultCallbacks.onAutoUploadChooseLocation(vault);
	}

	@Callback
	void vaultUnlockedAutoUpload(ActivityResult result) {
		onVaultUnlocked(result);
	}

	@Callback
	void decryptedCloudForAfterAuthInAutoPhotoUpload(ActivityResult result, Vault vault) {
		chooseLocationIn(vault);
	}

	@Callback
	void onAutoUploadChooseLocation(ActivityResult result, VaultModel vault) {
		onLocationChosen(result, vault);
	}

	/**
	 * Keeps the vault and folder chosen; with no vault chosen, the one kept stays.
	 */
	public void onChooseVaultClicked() {
		if (selectedVault == null) {
			finish();
			return;
		}
		// A vault without a folder is not saved; the screen stays open and shows a hint, so a
		// folder can still be picked.
		if (location == null) {
			getView().showMessage(R.string.shared_files_no_location);
			return;
		}
		// The vault id and the folder path are saved together; the path is the chosen folder's
		// path inside the vault.
		sharedPreferencesHandler.photoUploadVault(selectedVault.getVaultId());
		sharedPreferencesHandler.photoUploadVaultFolder(location.getPath());
		finish();
	}
}
