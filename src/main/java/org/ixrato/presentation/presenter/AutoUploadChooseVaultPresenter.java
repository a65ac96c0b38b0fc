package org.ixrato.presentation.presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.Vault;
import org.ixrato.domain.usecases.GetDecryptedCloudForVaultUseCase;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.domain.usecases.cloud.GetRootFolderUseCase;
import org.ixrato.domain.usecases.vault.GetVaultListUseCase;
import org.ixrato.generator.Callback;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.intent.Intents;
import org.ixrato.presentation.intent.UnlockVaultIntent;
import org.ixrato.presentation.model.ChooseCloudNodeSettings;
import org.ixrato.presentation.model.CloudFolderModel;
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
public class AutoUploadChooseVaultPresenter extends Presenter<AutoUploadChooseVaultView> {

	private final GetVaultListUseCase getVaultListUseCase;
	private final GetRootFolderUseCase getRootFolderUseCase;
	private final GetDecryptedCloudForVaultUseCase getDecryptedCloudForVaultUseCase;
	private final CloudFolderModelMapper cloudFolderModelMapper;
	private final SharedPreferencesHandler sharedPreferencesHandler;
	private final AuthenticationExceptionHandler authenticationExceptionHandler;

	private VaultModel selectedVault;
	private CloudFolderModel location;

	@Inject
	public AutoUploadChooseVaultPresenter(GetVaultListUseCase getVaultListUseCase, GetRootFolderUseCase getRootFolderUseCase,
										  GetDecryptedCloudForVaultUseCase getDecryptedCloudForVaultUseCase, CloudFolderModelMapper cloudFolderModelMapper,
										  SharedPreferencesHandler sharedPreferencesHandler, AuthenticationExceptionHandler authenticationExceptionHandler, ExceptionHandlers exceptionHandlers) {
		super(exceptionHandlers);
		this.getVaultListUseCase = getVaultListUseCase;
		this.getRootFolderUseCase = getRootFolderUseCase;
		this.getDecryptedCloudForVaultUseCase = getDecryptedCloudForVaultUseCase;
		this.cloudFolderModelMapper = cloudFolderModelMapper;
		this.sharedPreferencesHandler = sharedPreferencesHandler;
		this.authenticationExceptionHandler = authenticationExceptionHandler;
		unsubscribeOnDestroy(getVaultListUseCase, getRootFolderUseCase, getDecryptedCloudForVaultUseCase);
	}

	public void onCreate() {
		getVaultListUseCase.run(new ShowingErrors<List<Vault>>() {
			@Override
			public void onSuccess(List<Vault> vaults) {
				List<VaultModel> models = new ArrayList<>();
				for (Vault vault : vaults) {
					models.add(new VaultModel(vault));
				}
				getView().showVaults(models);
			}
		});
	}

	public void onVaultSelected(VaultModel vault) {
		if (selectedVault == null || !selectedVault.getVaultId().equals(vault.getVaultId())) {
			selectedVault = vault;
			location = null;
		}
		getView().showChosenLocation(selectedVault, location);
	}

	/**
	 * Unlocks the vault if needed, then lets the user choose the folder in it.
	 */
	public void onChooseLocationClicked(VaultModel vault) {
		onVaultSelected(vault);
		if (vault.isLocked()) {
			requestActivityResult(ActivityResultCallbacks.vaultUnlockedAutoUpload(), //
					Intents.unlockVaultIntent() //
							.withVaultModel(vault) //
							.withVaultAction(UnlockVaultIntent.VaultAction.UNLOCK));
		} else {
			chooseLocationIn(vault.toVault());
		}
	}

	@Callback
	void vaultUnlockedAutoUpload(ActivityResult result) {
		selectedVault = (VaultModel) result.getSingleResult();
		chooseLocationIn(selectedVault.toVault());
	}

	@Callback
	void decryptedCloudForAfterAuthInAutoPhotoUpload(ActivityResult result, Vault vault) {
		chooseLocationIn(vault);
	}

	private void chooseLocationIn(Vault vault) {
		getDecryptedCloudForVaultUseCase.withVault(vault).run(new AuthenticatingErrors<Cloud>(vault) {
			@Override
			public void onSuccess(Cloud decryptedCloud) {
				getRootFolderUseCase.withCloud(decryptedCloud).run(new AuthenticatingErrors<CloudFolder>(vault) {
					@Override
					public void onSuccess(CloudFolder root) {
						requestActivityResult(ActivityResultCallbacks.onAutoUploadChooseLocation(new VaultModel(vault)), //
								Intents.browseFilesIntent() //
										.withFolder(cloudFolderModelMapper.toModel(root)) //
										.withTitle(vault.getName()) //
										.withChooseCloudNodeSettings(ChooseCloudNodeSettings.chooseFolder( //
												context().getString(R.string.auto_upload_choose_location_text), //
												context().getString(R.string.auto_upload_choose_location_button), //
												Collections.emptyList())));
					}
				});
			}
		});
	}

	@Callback
	void onAutoUploadChooseLocation(ActivityResult result, VaultModel vault) {
		selectedVault = vault;
		location = (CloudFolderModel) result.getSingleResult();
		getView().showChosenLocation(selectedVault, location);
	}

	/**
	 * Keeps the vault and folder chosen; with no vault chosen, the one kept stays.
	 */
	public void onChooseVaultClicked() {
		if (selectedVault == null) {
			finish();
			return;
		}
		if (location == null) {
			getView().showMessage(R.string.shared_files_no_location);
			return;
		}
		sharedPreferencesHandler.photoUploadVault(selectedVault.getVaultId());
		sharedPreferencesHandler.photoUploadVaultFolder(location.getPath());
		finish();
	}

	private abstract class ShowingErrors<T> implements ResultHandler<T> {

		@Override
		public void onError(Throwable e) {
			showError(e);
		}

		@Override
		public void onFinished() {
		}
	}

	/**
	 * A cloud that refused its login is logged in to again, then the folder is chosen anew.
	 */
	private abstract class AuthenticatingErrors<T> extends ShowingErrors<T> {

		private final Vault vault;

		AuthenticatingErrors(Vault vault) {
			this.vault = vault;
		}

		@Override
		public void onError(Throwable e) {
			if (!authenticationExceptionHandler.handleAuthenticationException(AutoUploadChooseVaultPresenter.this, e,
					ActivityResultCallbacks.decryptedCloudForAfterAuthInAutoPhotoUpload(vault))) {
				showError(e);
			}
		}
	}
}
