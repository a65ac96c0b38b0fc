/*
 * Builds callbacks that route an activity result to one method of one presenter type. Each static
 * factory makes a new anonymous BoundCallback and passes its constructor the presenter class,
 * ActivityResult.class and any values that must still be at hand when the result comes back. The
 * matching doCall casts the args array back, with the result at index 0 and the bound values after
 * it in constructor order, and calls the presenter method of the same name. Some callbacks also
 * override acceptsNonOkResults to return true. The class holds no state, and each factory call
 * yields a fresh callback that carries only its own bound values.
 */
package org.ixrato.presentation.presenter;

import java.util.ArrayList;

import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.domain.UnverifiedVaultConfig;
import org.ixrato.domain.Vault;
import org.ixrato.generator.BoundCallback;
import org.ixrato.presentation.model.CloudFileModel;
import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.model.LocalStorageModel;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.workflow.ActivityResult;

/**
 * Package-private, so only code in this package can reach these factories.
 */
class ActivityResultCallbacks {

	/**
	 * Private and empty so the class is never instantiated; all use goes through the static
	 * factories.
	 */
	private ActivityResultCallbacks() {
	}

	/**
	 * Binds no extra values, so doCall reads only args[0], cast to ActivityResult, and passes it
	 * to onCloudAuthenticated.
	 */
	public static BoundCallback<CloudSettingsPresenter, ActivityResult> onCloudAuthenticated() {
		// The two class literals give the callback its presenter type and result type as runtime
		// values, which the erased generic parameters alone cannot supply.
		return new BoundCallback<CloudSettingsPresenter, ActivityResult>(CloudSettingsPresenter.class, ActivityResult.class) {
			@Override
			public void doCall(CloudSettingsPresenter presenter, Object[] args) {
				// This cast throws ClassCastException if index 0 holds anything but an
				// ActivityResult, so whatever fills args must keep the result first.
				presenter.onCloudAuthenticated((ActivityResult) args[0]);
			}
		};
	}

	/**
	 * Same shape as onCloudAuthenticated: no bound values, only the result is forwarded.
	 */
	public static BoundCallback<VaultListPresenter, ActivityResult> vaultUnlockedVaultList() {
		return new BoundCallback<VaultListPresenter, ActivityResult>(VaultListPresenter.class, ActivityResult.class) {
			@Override
			public void doCall(VaultListPresenter presenter, Object[] args) {
				presenter.vaultUnlockedVaultList((ActivityResult) args[0]);
			}
		};
	}

	public static BoundCallback<SharedFilesPresenter, ActivityResult> vaultUnlockedSharedFiles() {
		return new BoundCallback<SharedFilesPresenter, ActivityResult>(SharedFilesPresenter.class, ActivityResult.class) {
			@Override
			public void doCall(SharedFilesPresenter presenter, Object[] args) {
				presenter.vaultUnlockedSharedFiles((ActivityResult) args[0]);
			}
		};
	}

	/**
	 * The list is fixed when the callback is built and comes back as args[1]. Because the type is
	 * a raw ArrayList, neither this factory nor doCall checks its element type, so mismatched
	 * elements pass through here unchecked.
	 */
	public static BoundCallback<BrowseFilesPresenter, ActivityResult> moveNodes(ArrayList nodes) {
		return new BoundCallback<BrowseFilesPresenter, ActivityResult>(BrowseFilesPresenter.class, ActivityResult.class, nodes) {
			@Override
			public void doCall(BrowseFilesPresenter presenter, Object[] args) {
				// The second cast matches the one bound value given to the constructor; adding a
				// bound value means appending it there and reading it at the next index here.
				presenter.moveNodes((ActivityResult) args[0], (ArrayList) args[1]);
			}
		};
	}

	/**
	 * Captures the file model when the callback is created, so the presenter receives that model
	 * together with the later result as args[1].
	 */
	public static BoundCallback<BrowseFilesPresenter, ActivityResult> exportFileToUserSelectedLocation(CloudFileModel cloudFileModel) {
		return new BoundCallback<BrowseFilesPresenter, ActivityResult>(BrowseFilesPresenter.class, ActivityResult.class, cloudFileModel) {
			@Override
			public void doCall(BrowseFilesPresenter presenter, Object[] args) {
				presenter.exportFileToUserSelectedLocation((ActivityResult) args[0], (CloudFileModel) args[1]);
			}
		};
	}

	public static BoundCallback<ImagePreviewPresenter, ActivityResult> exportImageToUserSelectedLocation(CloudFileModel cloudFileModel) {
		return new BoundCallback<ImagePreviewPresenter, ActivityResult>(ImagePreviewPresenter.class, ActivityResult.class, cloudFileModel) {
			@Override
			public void doCall(ImagePreviewPresenter presenter, Object[] args) {
				presenter.exportImageToUserSelectedLocation((ActivityResult) args[0], (CloudFileModel) args[1]);
			}
		};
	}

	/**
	 * The vault model is bound at creation and read back as args[1], so the presenter gets it
	 * alongside the result without storing it elsewhere.
	 */
	public static BoundCallback<AutoUploadChooseVaultPresenter, ActivityResult> onAutoUploadChooseLocation(VaultModel vaultModel) {
		return new BoundCallback<AutoUploadChooseVaultPresenter, ActivityResult>(AutoUploadChooseVaultPresenter.class, ActivityResult.class, vaultModel) {
			@Override
			public void doCall(AutoUploadChooseVaultPresenter presenter, Object[] args) {
				presenter.onAutoUploadChooseLocation((ActivityResult) args[0], (VaultModel) args[1]);
			}
		};
	}

	public static BoundCallback<SharedFilesPresenter, ActivityResult> onChooseLocation(VaultModel vaultModel) {
		return new BoundCallback<SharedFilesPresenter, ActivityResult>(SharedFilesPresenter.class, ActivityResult.class, vaultModel) {
			@Override
			public void doCall(SharedFilesPresenter presenter, Object[] args) {
				presenter.onChooseLocation((ActivityResult) args[0], (VaultModel) args[1]);
			}
		};
	}

	/**
	 * Binds four values in the order vault, unverified config, old password, new password, and
	 * doCall reads them from args[1] through args[4] in that same order. Both passwords are cast
	 * to String, so swapping them in either place would still compile and run but hand them over
	 * reversed.
	 */
	public static BoundCallback<UnlockVaultPresenter, ActivityResult> changePasswordAfterAuthentication(Vault vault, UnverifiedVaultConfig unverifiedVaultConfig, String oldPassword,
																										String newPassword) {
		return new BoundCallback<UnlockVaultPresenter, ActivityResult>(UnlockVaultPresenter.class, ActivityResult.class, vault, unverifiedVaultConfig, oldPassword, newPassword) {
			@Override
			public void doCall(UnlockVaultPresenter presenter, Object[] args) {
				presenter.changePasswordAfterAuthentication((ActivityResult) args[0], (Vault) args[1], (UnverifiedVaultConfig) args[2], (String) args[3], (String) args[4]);
			}

			// Returns true, which by this method's name marks the callback as also wanting results
			// other than OK, so changePasswordAfterAuthentication is meant to be reached on those
			// outcomes too and must tell them apart itself.
			@Override
			public boolean acceptsNonOkResults() {
				return true;
			}
		};
	}

	/**
	 * Binds the vault model so cloudConnectionForVaultSelected gets it as args[1] next to the
	 * result.
	 */
	public static BoundCallback<VaultListPresenter, ActivityResult> cloudConnectionForVaultSelected(VaultModel vaultModel) {
		return new BoundCallback<VaultListPresenter, ActivityResult>(VaultListPresenter.class, ActivityResult.class, vaultModel) {
			@Override
			public void doCall(VaultListPresenter presenter, Object[] args) {
				presenter.cloudConnectionForVaultSelected((ActivityResult) args[0], (VaultModel) args[1]);
			}
		};
	}

	/**
	 * Forwards only the result; no values are bound.
	 */
	public static BoundCallback<CloudSettingsPresenter, ActivityResult> webDavConnectionListFinisheds() {
		return new BoundCallback<CloudSettingsPresenter, ActivityResult>(CloudSettingsPresenter.class, ActivityResult.class) {
			@Override
			public void doCall(CloudSettingsPresenter presenter, Object[] args) {
				presenter.webDavConnectionListFinisheds((ActivityResult) args[0]);
			}
		};
	}

	public static BoundCallback<WebDavAddOrChangePresenter, ActivityResult> handledAuthenticationWebDavCloud() {
		return new BoundCallback<WebDavAddOrChangePresenter, ActivityResult>(WebDavAddOrChangePresenter.class, ActivityResult.class) {
			@Override
			public void doCall(WebDavAddOrChangePresenter presenter, Object[] args) {
				presenter.handledAuthenticationWebDavCloud((ActivityResult) args[0]);
			}
		};
	}

	/**
	 * The vault is args[1] and the new name args[2]; both are fixed when the callback is built,
	 * not taken from the result.
	 */
	public static BoundCallback<VaultListPresenter, ActivityResult> renameVaultAfterAuthentication(Vault vault, String newName) {
		return new BoundCallback<VaultListPresenter, ActivityResult>(VaultListPresenter.class, ActivityResult.class, vault, newName) {
			@Override
			public void doCall(VaultListPresenter presenter, Object[] args) {
				presenter.renameVaultAfterAuthentication((ActivityResult) args[0], (Vault) args[1], (String) args[2]);
			}
		};
	}

	/**
	 * No bound values; the result alone is forwarded to addChangeMultiCloud.
	 */
	public static BoundCallback<CloudConnectionListPresenter, ActivityResult> addChangeMultiCloud() {
		return new BoundCallback<CloudConnectionListPresenter, ActivityResult>(CloudConnectionListPresenter.class, ActivityResult.class) {
			@Override
			public void doCall(CloudConnectionListPresenter presenter, Object[] args) {
				presenter.addChangeMultiCloud((ActivityResult) args[0]);
			}
		};
	}

	public static BoundCallback<CloudConnectionListPresenter, ActivityResult> boxAuthenticationFinished() {
		return new BoundCallback<CloudConnectionListPresenter, ActivityResult>(CloudConnectionListPresenter.class, ActivityResult.class) {
			@Override
			public void doCall(CloudConnectionListPresenter presenter, Object[] args) {
				presenter.boxAuthenticationFinished((ActivityResult) args[0]);
			}
		};
	}

	/**
	 * No bound values; the presenter method receives only the result.
	 */
	public static BoundCallback<CloudConnectionListPresenter, ActivityResult> pickedLocalStorageLocationForLocalCloud() {
		return new BoundCallback<CloudConnectionListPresenter, ActivityResult>(CloudConnectionListPresenter.class, ActivityResult.class) {
			@Override
			public void doCall(CloudConnectionListPresenter presenter, Object[] args) {
				presenter.pickedLocalStorageLocationForLocalCloud((ActivityResult) args[0]);
			}
		};
	}

	public static BoundCallback<CloudConnectionListPresenter, ActivityResult> pCloudAuthenticationFinished() {
		return new BoundCallback<CloudConnectionListPresenter, ActivityResult>(CloudConnectionListPresenter.class, ActivityResult.class) {
			@Override
			public void doCall(CloudConnectionListPresenter presenter, Object[] args) {
				presenter.pCloudAuthenticationFinished((ActivityResult) args[0]);
			}
		};
	}

	/**
	 * The cloud model is bound as args[1]. Unlike pCloudReAuthenticationFinished below, this
	 * callback overrides acceptsNonOkResults to return true.
	 */
	public static BoundCallback<AuthenticateCloudPresenter, ActivityResult> onGoogleDriveAuthenticated(CloudModel cloudModel) {
		return new BoundCallback<AuthenticateCloudPresenter, ActivityResult>(AuthenticateCloudPresenter.class, ActivityResult.class, cloudModel) {
			@Override
			public void doCall(AuthenticateCloudPresenter presenter, Object[] args) {
				presenter.onGoogleDriveAuthenticated((ActivityResult) args[0], (CloudModel) args[1]);
			}

			@Override
			public boolean acceptsNonOkResults() {
				return true;
			}
		};
	}

	/**
	 * Binds only the vault, read back as args[1].
	 */
	public static BoundCallback<UnlockVaultPresenter, ActivityResult> authenticatedAfterGettingVaultConfig(Vault vault) {
		return new BoundCallback<UnlockVaultPresenter, ActivityResult>(UnlockVaultPresenter.class, ActivityResult.class, vault) {
			@Override
			public void doCall(UnlockVaultPresenter presenter, Object[] args) {
				presenter.authenticatedAfterGettingVaultConfig((ActivityResult) args[0], (Vault) args[1]);
			}

			@Override
			public boolean acceptsNonOkResults() {
				return true;
			}
		};
	}

	/**
	 * Same bound value as authenticatedAfterGettingVaultConfig, but forwards to
	 * authenticatedAfterUnlock.
	 */
	public static BoundCallback<UnlockVaultPresenter, ActivityResult> authenticatedAfterUnlock(Vault vault) {
		return new BoundCallback<UnlockVaultPresenter, ActivityResult>(UnlockVaultPresenter.class, ActivityResult.class, vault) {
			@Override
			public void doCall(UnlockVaultPresenter presenter, Object[] args) {
				presenter.authenticatedAfterUnlock((ActivityResult) args[0], (Vault) args[1]);
			}

			@Override
			public boolean acceptsNonOkResults() {
				return true;
			}
		};
	}

	/**
	 * Three bound values: the vault as args[1], the hub config as args[2] and the password as
	 * args[3].
	 */
	public static BoundCallback<UnlockVaultPresenter, ActivityResult> hubAuthenticationUnlock(Vault vault, UnverifiedHubVaultConfig config, String password) {
		return new BoundCallback<UnlockVaultPresenter, ActivityResult>(UnlockVaultPresenter.class, ActivityResult.class, vault, config, password) {
			@Override
			public void doCall(UnlockVaultPresenter presenter, Object[] args) {
				presenter.hubAuthenticationUnlock((ActivityResult) args[0], (Vault) args[1], (UnverifiedHubVaultConfig) args[2], (String) args[3]);
			}

			@Override
			public boolean acceptsNonOkResults() {
				return true;
			}
		};
	}

	/**
	 * Takes a VaultModel rather than the Vault used by hubAuthenticationUnlock, and doCall casts
	 * args[1] to VaultModel to match. The three trailing Strings are device name, device password
	 * and auth token at args[3], args[4] and args[5], so their order in the constructor call and
	 * in the casts has to agree.
	 */
	public static BoundCallback<UnlockVaultPresenter, ActivityResult> hubAuthenticationCreateDevice(VaultModel vault, UnverifiedHubVaultConfig config, String deviceName,
																									String devicePassword, String authToken) {
		return new BoundCallback<UnlockVaultPresenter, ActivityResult>(UnlockVaultPresenter.class, ActivityResult.class, vault, config, deviceName, devicePassword, authToken) {
			@Override
			public void doCall(UnlockVaultPresenter presenter, Object[] args) {
				presenter.hubAuthenticationCreateDevice((ActivityResult) args[0], (VaultModel) args[1], (UnverifiedHubVaultConfig) args[2], (String) args[3], (String) args[4], (String) args[5]);
			}

			@Override
			public boolean acceptsNonOkResults() {
				return true;
			}
		};
	}

	/**
	 * The local storage model is bound and returned as args[1]; the parameter name is kept as
	 * handleLocalStorageModel.
	 */
	public static BoundCallback<AuthenticateCloudPresenter, ActivityResult> rePickedLocalStorageLocation(LocalStorageModel handleLocalStorageModel) {
		return new BoundCallback<AuthenticateCloudPresenter, ActivityResult>(AuthenticateCloudPresenter.class, ActivityResult.class, handleLocalStorageModel) {
			@Override
			public void doCall(AuthenticateCloudPresenter presenter, Object[] args) {
				presenter.rePickedLocalStorageLocation((ActivityResult) args[0], (LocalStorageModel) args[1]);
			}
		};
	}

	/**
	 * Same shape as boxReAuthenticationFinished below except that it does not override
	 * acceptsNonOkResults, so it keeps whatever BoundCallback answers there.
	 */
	public static BoundCallback<AuthenticateCloudPresenter, ActivityResult> pCloudReAuthenticationFinished(CloudModel cloudModel) {
		return new BoundCallback<AuthenticateCloudPresenter, ActivityResult>(AuthenticateCloudPresenter.class, ActivityResult.class, cloudModel) {
			@Override
			public void doCall(AuthenticateCloudPresenter presenter, Object[] args) {
				presenter.pCloudReAuthenticationFinished((ActivityResult) args[0], (CloudModel) args[1]);
			}
		};
	}

	/**
	 * Binds the cloud model as args[1] and, unlike pCloudReAuthenticationFinished, returns true
	 * from acceptsNonOkResults.
	 */
	public static BoundCallback<AuthenticateCloudPresenter, ActivityResult> boxReAuthenticationFinished(CloudModel cloudModel) {
		return new BoundCallback<AuthenticateCloudPresenter, ActivityResult>(AuthenticateCloudPresenter.class, ActivityResult.class, cloudModel) {
			@Override
			public void doCall(AuthenticateCloudPresenter presenter, Object[] args) {
				presenter.boxReAuthenticationFinished((ActivityResult) args[0], (CloudModel) args[1]);
			}

			@Override
			public boolean acceptsNonOkResults() {
				return true;
			}
		};
	}

	/**
	 * Binds the cloud model as args[1] and returns true from acceptsNonOkResults.
	 */
	public static BoundCallback<AuthenticateCloudPresenter, ActivityResult> onUserRecoveryFinished(CloudModel cloudModel) {
		return new BoundCallback<AuthenticateCloudPresenter, ActivityResult>(AuthenticateCloudPresenter.class, ActivityResult.class, cloudModel) {
			@Override
			public void doCall(AuthenticateCloudPresenter presenter, Object[] args) {
				presenter.onUserRecoveryFinished((ActivityResult) args[0], (CloudModel) args[1]);
			}

			@Override
			public boolean acceptsNonOkResults() {
				return true;
			}
		};
	}

	/**
	 * No bound values; the result alone goes to vaultUnlockedAutoUpload.
	 */
	public static BoundCallback<AutoUploadChooseVaultPresenter, ActivityResult> vaultUnlockedAutoUpload() {
		return new BoundCallback<AutoUploadChooseVaultPresenter, ActivityResult>(AutoUploadChooseVaultPresenter.class, ActivityResult.class) {
			@Override
			public void doCall(AutoUploadChooseVaultPresenter presenter, Object[] args) {
				presenter.vaultUnlockedAutoUpload((ActivityResult) args[0]);
			}
		};
	}

	/**
	 * No bound values, but it returns true from acceptsNonOkResults, so the flag differs from
	 * vaultUnlockedAutoUpload even though the shape is the same.
	 */
	public static BoundCallback<AutoUploadRefreshTokenPresenter, ActivityResult> onAutoUploadCloudAuthenticated() {
		return new BoundCallback<AutoUploadRefreshTokenPresenter, ActivityResult>(AutoUploadRefreshTokenPresenter.class, ActivityResult.class) {
			@Override
			public void doCall(AutoUploadRefreshTokenPresenter presenter, Object[] args) {
				presenter.onAutoUploadCloudAuthenticated((ActivityResult) args[0]);
			}

			@Override
			public boolean acceptsNonOkResults() {
				return true;
			}
		};
	}

	/**
	 * Forwards only the result to cloudConnectionListFinished.
	 */
	public static BoundCallback<ChooseCloudServicePresenter, ActivityResult> cloudConnectionListFinished() {
		return new BoundCallback<ChooseCloudServicePresenter, ActivityResult>(ChooseCloudServicePresenter.class, ActivityResult.class) {
			@Override
			public void doCall(ChooseCloudServicePresenter presenter, Object[] args) {
				presenter.cloudConnectionListFinished((ActivityResult) args[0]);
			}
		};
	}

	public static BoundCallback<VaultListPresenter, ActivityResult> welcomeFlowCompleted() {
		return new BoundCallback<VaultListPresenter, ActivityResult>(VaultListPresenter.class, ActivityResult.class) {
			@Override
			public void doCall(VaultListPresenter presenter, Object[] args) {
				presenter.welcomeFlowCompleted((ActivityResult) args[0]);
			}
		};
	}

	/**
	 * No bound values; selectedFiles receives only the result.
	 */
	public static BoundCallback<BrowseFilesPresenter, ActivityResult> selectedFiles() {
		return new BoundCallback<BrowseFilesPresenter, ActivityResult>(BrowseFilesPresenter.class, ActivityResult.class) {
			@Override
			public void doCall(BrowseFilesPresenter presenter, Object[] args) {
				presenter.selectedFiles((ActivityResult) args[0]);
			}
		};
	}

	/**
	 * As in moveNodes, the selected nodes are a raw ArrayList bound as args[1], so their element
	 * type is not checked here.
	 */
	public static BoundCallback<BrowseFilesPresenter, ActivityResult> pickedLocalStorageLocationForBrowsingFiles(ArrayList selectedNodes) {
		return new BoundCallback<BrowseFilesPresenter, ActivityResult>(BrowseFilesPresenter.class, ActivityResult.class, selectedNodes) {
			@Override
			public void doCall(BrowseFilesPresenter presenter, Object[] args) {
				presenter.pickedLocalStorageLocationForBrowsingFiles((ActivityResult) args[0], (ArrayList) args[1]);
			}
		};
	}

	/**
	 * Binds the vault model as args[1] for vaultUnlockedBiometricAuthPres.
	 */
	public static BoundCallback<BiometricAuthSettingsPresenter, ActivityResult> vaultUnlockedBiometricAuthPres(VaultModel vaultModel) {
		return new BoundCallback<BiometricAuthSettingsPresenter, ActivityResult>(BiometricAuthSettingsPresenter.class, ActivityResult.class, vaultModel) {
			@Override
			public void doCall(BiometricAuthSettingsPresenter presenter, Object[] args) {
				presenter.vaultUnlockedBiometricAuthPres((ActivityResult) args[0], (VaultModel) args[1]);
			}
		};
	}

	public static BoundCallback<BiometricAuthSettingsPresenter, ActivityResult> onSetupBiometricAuthInSystemCompleted() {
		return new BoundCallback<BiometricAuthSettingsPresenter, ActivityResult>(BiometricAuthSettingsPresenter.class, ActivityResult.class) {
			@Override
			public void doCall(BiometricAuthSettingsPresenter presenter, Object[] args) {
				presenter.onSetupBiometricAuthInSystemCompleted((ActivityResult) args[0]);
			}

			// Accepts non-OK results: the system settings answer cancelled also after an enrollment.
			@Override
			public boolean acceptsNonOkResults() {
				return true;
			}
		};
	}

	/**
	 * Same bound value and presenter as vaultUnlockedBiometricAuthPres, but forwards to
	 * encryptVaultPassword and keeps the inherited acceptsNonOkResults answer.
	 */
	public static BoundCallback<BiometricAuthSettingsPresenter, ActivityResult> encryptVaultPassword(VaultModel vaultModel) {
		return new BoundCallback<BiometricAuthSettingsPresenter, ActivityResult>(BiometricAuthSettingsPresenter.class, ActivityResult.class, vaultModel) {
			@Override
			public void doCall(BiometricAuthSettingsPresenter presenter, Object[] args) {
				presenter.encryptVaultPassword((ActivityResult) args[0], (VaultModel) args[1]);
			}
		};
	}

	/**
	 * Binds a Vault, not a VaultModel, and reads it back as args[1].
	 */
	public static BoundCallback<AutoUploadChooseVaultPresenter, ActivityResult> decryptedCloudForAfterAuthInAutoPhotoUpload(Vault vault) {
		return new BoundCallback<AutoUploadChooseVaultPresenter, ActivityResult>(AutoUploadChooseVaultPresenter.class, ActivityResult.class, vault) {
			@Override
			public void doCall(AutoUploadChooseVaultPresenter presenter, Object[] args) {
				presenter.decryptedCloudForAfterAuthInAutoPhotoUpload((ActivityResult) args[0], (Vault) args[1]);
			}
		};
	}

	/**
	 * No bound values; it returns true from acceptsNonOkResults, so openFileFinished is meant to
	 * see outcomes other than OK too.
	 */
	public static BoundCallback<BrowseFilesPresenter, ActivityResult> openFileFinished() {
		return new BoundCallback<BrowseFilesPresenter, ActivityResult>(BrowseFilesPresenter.class, ActivityResult.class) {
			@Override
			public void doCall(BrowseFilesPresenter presenter, Object[] args) {
				presenter.openFileFinished((ActivityResult) args[0]);
			}

			@Override
			public boolean acceptsNonOkResults() {
				return true;
			}
		};
	}

	/**
	 * No bound values; returns true from acceptsNonOkResults.
	 */
	public static BoundCallback<UnlockVaultPresenter, ActivityResult> onGoToHubProfileFinished() {
		return new BoundCallback<UnlockVaultPresenter, ActivityResult>(UnlockVaultPresenter.class, ActivityResult.class) {
			@Override
			public void doCall(UnlockVaultPresenter presenter, Object[] args) {
				presenter.onGoToHubProfileFinished((ActivityResult) args[0]);
			}

			@Override
			public boolean acceptsNonOkResults() {
				return true;
			}
		};
	}

	/**
	 * Same bound Vault at args[1] as decryptedCloudForAfterAuthInAutoPhotoUpload, but routed to
	 * SharedFilesPresenter.
	 */
	public static BoundCallback<SharedFilesPresenter, ActivityResult> decryptedCloudForAfterAuth(Vault vault) {
		return new BoundCallback<SharedFilesPresenter, ActivityResult>(SharedFilesPresenter.class, ActivityResult.class, vault) {
			@Override
			public void doCall(SharedFilesPresenter presenter, Object[] args) {
				presenter.decryptedCloudForAfterAuth((ActivityResult) args[0], (Vault) args[1]);
			}
		};
	}

	/**
	 * Binds the folder model as args[1] so getCloudListAfterAuthentication gets it with the
	 * result, and returns true from acceptsNonOkResults.
	 */
	public static BoundCallback<BrowseFilesPresenter, ActivityResult> getCloudListAfterAuthentication(CloudFolderModel cloudFolderModel) {
		return new BoundCallback<BrowseFilesPresenter, ActivityResult>(BrowseFilesPresenter.class, ActivityResult.class, cloudFolderModel) {
			@Override
			public void doCall(BrowseFilesPresenter presenter, Object[] args) {
				presenter.getCloudListAfterAuthentication((ActivityResult) args[0], (CloudFolderModel) args[1]);
			}

			@Override
			public boolean acceptsNonOkResults() {
				return true;
			}
		};
	}
}
