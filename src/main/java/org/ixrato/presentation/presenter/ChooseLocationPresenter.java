package org.ixrato.presentation.presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.Vault;
import org.ixrato.domain.usecases.GetDecryptedCloudForVaultUseCase;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.domain.usecases.cloud.GetRootFolderUseCase;
import org.ixrato.domain.usecases.vault.GetVaultListUseCase;
import org.ixrato.generator.BoundCallback;
import org.ixrato.generator.InstanceState;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.intent.Intents;
import org.ixrato.presentation.intent.UnlockVaultIntent;
import org.ixrato.presentation.model.ChooseCloudNodeSettings;
import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.model.mappers.CloudFolderModelMapper;
import org.ixrato.presentation.ui.activity.view.ChooseLocationView;
import org.ixrato.presentation.workflow.ActivityResult;
import org.ixrato.presentation.workflow.AuthenticationExceptionHandler;

/**
 * What the screens share where the user chooses a vault (unlocking it if needed) and then a folder
 * in it, in the browse screen as a chooser. Each screen names its own callbacks for the results.
 */
public abstract class ChooseLocationPresenter<V extends ChooseLocationView> extends Presenter<V> {

	@InstanceState
	VaultModel selectedVault;

	@InstanceState
	CloudFolderModel location;

	private final GetVaultListUseCase getVaultListUseCase;
	private final GetRootFolderUseCase getRootFolderUseCase;
	private final GetDecryptedCloudForVaultUseCase getDecryptedCloudForVaultUseCase;
	private final CloudFolderModelMapper cloudFolderModelMapper;
	private final AuthenticationExceptionHandler authenticationExceptionHandler;
	private final int chooserText;
	private final int chooserButton;

	ChooseLocationPresenter(ExceptionHandlers exceptionHandlers, GetVaultListUseCase getVaultListUseCase, GetRootFolderUseCase getRootFolderUseCase, GetDecryptedCloudForVaultUseCase getDecryptedCloudForVaultUseCase,
							CloudFolderModelMapper cloudFolderModelMapper, AuthenticationExceptionHandler authenticationExceptionHandler, int chooserText, int chooserButton) {
		super(exceptionHandlers);
		this.getVaultListUseCase = getVaultListUseCase;
		this.getRootFolderUseCase = getRootFolderUseCase;
		this.getDecryptedCloudForVaultUseCase = getDecryptedCloudForVaultUseCase;
		this.cloudFolderModelMapper = cloudFolderModelMapper;
		this.authenticationExceptionHandler = authenticationExceptionHandler;
		this.chooserText = chooserText;
		this.chooserButton = chooserButton;
		unsubscribeOnDestroy(getVaultListUseCase, getRootFolderUseCase, getDecryptedCloudForVaultUseCase);
	}

	/**
	 * The callback that takes the vault the unlock screen unlocked.
	 */
	abstract BoundCallback<? extends Presenter, ActivityResult> vaultUnlocked();

	/**
	 * The callback that chooses the folder in the vault again once its cloud is logged in to again.
	 */
	abstract BoundCallback<? extends Presenter, ActivityResult> authenticated(Vault vault);

	/**
	 * The callback that takes the folder chosen in the vault.
	 */
	abstract BoundCallback<? extends Presenter, ActivityResult> locationChosen(VaultModel vault);

	/**
	 * Lists the vaults to choose from, marking the vault and folder chosen before (if any).
	 */
	void showVaults() {
		getVaultListUseCase.run(new ShowingErrors<List<Vault>>() {
			@Override
			public void onSuccess(List<Vault> vaults) {
				List<VaultModel> models = new ArrayList<>();
				for (Vault vault : vaults) {
					models.add(new VaultModel(vault));
				}
				getView().showVaults(models);
				getView().showChosenLocation(selectedVault, location);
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
			requestActivityResult(vaultUnlocked(), //
					Intents.unlockVaultIntent() //
							.withVaultModel(vault) //
							.withVaultAction(UnlockVaultIntent.VaultAction.UNLOCK));
		} else {
			chooseLocationIn(vault.toVault());
		}
	}

	void onVaultUnlocked(ActivityResult result) {
		selectedVault = (VaultModel) result.getSingleResult();
		chooseLocationIn(selectedVault.toVault());
	}

	void chooseLocationIn(Vault vault) {
		getDecryptedCloudForVaultUseCase.withVault(vault).run(new AuthenticatingErrors<Cloud>(vault) {
			@Override
			public void onSuccess(Cloud decryptedCloud) {
				getRootFolderUseCase.withCloud(decryptedCloud).run(new AuthenticatingErrors<CloudFolder>(vault) {
					@Override
					public void onSuccess(CloudFolder root) {
						requestActivityResult(locationChosen(new VaultModel(vault)), //
								Intents.browseFilesIntent() //
										.withFolder(cloudFolderModelMapper.toModel(root)) //
										.withTitle(vault.getName()) //
										.withChooseCloudNodeSettings(ChooseCloudNodeSettings.chooseFolder( //
												context().getString(chooserText), //
												context().getString(chooserButton), //
												Collections.emptyList())));
					}
				});
			}
		});
	}

	void onLocationChosen(ActivityResult result, VaultModel vault) {
		selectedVault = vault;
		location = (CloudFolderModel) result.getSingleResult();
		getView().showChosenLocation(selectedVault, location);
	}

	abstract class ShowingErrors<T> implements ResultHandler<T> {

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
			if (!authenticationExceptionHandler.handleAuthenticationException(ChooseLocationPresenter.this, e, authenticated(vault))) {
				showError(e);
			}
		}
	}
}
