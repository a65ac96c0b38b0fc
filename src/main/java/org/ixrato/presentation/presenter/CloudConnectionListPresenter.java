/*
 * Drives the connection list for the cloud type the view reports. loadCloudList fetches the stored
 * clouds of that type, maps them to CloudModel and shows them, and each successful add, login or
 * removal ends by calling it again. Adding starts a type-specific screen whose result arrives in
 * one of the @Callback methods. pCloud, Box and local-storage results are turned into a stored
 * connection, while SharePoint continues through a site-URL dialog and a drive dialog. Deleting
 * first checks the vault list, so that vaults in the connection are deleted before the connection
 * itself, and every use-case error goes to showError through ShowingErrors.
 */
package org.ixrato.presentation.presenter;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.domain.BoxCloud;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.LocalStorageCloud;
import org.ixrato.domain.PCloud;
import org.ixrato.domain.SharepointCloud;
import org.ixrato.domain.Vault;
import org.ixrato.domain.usecases.NoOpResultHandler;
import org.ixrato.domain.usecases.cloud.AddOrChangeCloudConnectionUseCase;
import org.ixrato.domain.usecases.cloud.AuthenticateBoxUseCase;
import org.ixrato.domain.usecases.cloud.GetCloudsUseCase;
import org.ixrato.domain.usecases.cloud.GetSharepointDrivesUseCase;
import org.ixrato.domain.usecases.cloud.GetUsernameUseCase;
import org.ixrato.domain.usecases.cloud.RemoveCloudUseCase;
import org.ixrato.domain.usecases.vault.DeleteVaultsUseCase;
import org.ixrato.domain.usecases.vault.GetVaultListUseCase;
import org.ixrato.generator.Callback;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.intent.Intents;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.model.CloudTypeModel;
import org.ixrato.presentation.model.S3CloudModel;
import org.ixrato.presentation.model.WebDavCloudModel;
import org.ixrato.presentation.model.mappers.CloudModelMapper;
import org.ixrato.presentation.ui.activity.view.CloudConnectionListView;
import org.ixrato.presentation.ui.bottomsheet.CloudConnectionSettingsBottomSheet;
import org.ixrato.presentation.ui.dialog.ChooseSharepointDriveDialog;
import org.ixrato.presentation.ui.dialog.DeleteCloudConnectionWithVaultsDialog;
import org.ixrato.presentation.ui.dialog.EnterSharepointUrlDialog;
import org.ixrato.presentation.ui.dialog.PCloudCredentialsUpdatedDialog;
import org.ixrato.presentation.workflow.ActivityResult;

/**
 * The connections of one cloud type (WebDAV, S3, pCloud, Box, local storage, SharePoint): adds,
 * changes and removes them; removing one also removes the vaults in it. Where the screen chooses a
 * connection, a click hands it back.
 */
public class CloudConnectionListPresenter extends Presenter<CloudConnectionListView> {

	private final GetCloudsUseCase getCloudsUseCase;
	private final GetUsernameUseCase getUsernameUseCase;
	private final GetSharepointDrivesUseCase getSharepointDrivesUseCase;
	private final AuthenticateBoxUseCase authenticateBoxUseCase;
	private final RemoveCloudUseCase removeCloudUseCase;
	private final AddOrChangeCloudConnectionUseCase addOrChangeCloudConnectionUseCase;
	private final GetVaultListUseCase getVaultListUseCase;
	private final DeleteVaultsUseCase deleteVaultsUseCase;
	private final CloudModelMapper cloudModelMapper;

	@Inject
	public CloudConnectionListPresenter(GetCloudsUseCase getCloudsUseCase, GetUsernameUseCase getUsernameUseCase, GetSharepointDrivesUseCase getSharepointDrivesUseCase,
			AuthenticateBoxUseCase authenticateBoxUseCase, RemoveCloudUseCase removeCloudUseCase, AddOrChangeCloudConnectionUseCase addOrChangeCloudConnectionUseCase,
			GetVaultListUseCase getVaultListUseCase, DeleteVaultsUseCase deleteVaultsUseCase, CloudModelMapper cloudModelMapper, ExceptionHandlers exceptionMappings) {
		super(exceptionMappings);
		this.getCloudsUseCase = getCloudsUseCase;
		this.getUsernameUseCase = getUsernameUseCase;
		this.getSharepointDrivesUseCase = getSharepointDrivesUseCase;
		this.authenticateBoxUseCase = authenticateBoxUseCase;
		this.removeCloudUseCase = removeCloudUseCase;
		this.addOrChangeCloudConnectionUseCase = addOrChangeCloudConnectionUseCase;
		this.getVaultListUseCase = getVaultListUseCase;
		this.deleteVaultsUseCase = deleteVaultsUseCase;
		this.cloudModelMapper = cloudModelMapper;
		// Every use case this presenter runs is handed to unsubscribeOnDestroy.
		unsubscribeOnDestroy(getCloudsUseCase, getUsernameUseCase, getSharepointDrivesUseCase, authenticateBoxUseCase, removeCloudUseCase, addOrChangeCloudConnectionUseCase,
				getVaultListUseCase, deleteVaultsUseCase);
	}

	public void loadCloudList() {
		// The list shown always follows the view's cloudType(), converted with
		// CloudTypeModel.valueOf for the use case.
		getCloudsUseCase.withCloudType(CloudTypeModel.valueOf(getView().cloudType())).run(new ShowingErrors<List<Cloud>>() {
			@Override
			public void onSuccess(List<Cloud> clouds) {
				getView().showCloudModels(models(clouds));
			}
		});
	}

	/**
	 * Keeps the input order and presizes the list. It serves both the connection list and the
	 * SharePoint drive choices.
	 */
	private ArrayList<CloudModel> models(List<? extends Cloud> clouds) {
		ArrayList<CloudModel> models = new ArrayList<>(clouds.size());
		for (Cloud cloud : clouds) {
			models.add(cloudModelMapper.toModel(cloud));
		}
		return models;
	}

	public void onCloudClicked(CloudModel cloud) {
		// When the screen is not in choose mode, a tap on a connection does nothing here; changes
		// go through the settings sheet instead.
		if (getView().finishOnCloudItemClick()) {
			getView().finishWithResult(cloud);
		}
	}

	public void onCloudSettingsClicked(CloudModel cloud) {
		getView().showDialog(CloudConnectionSettingsBottomSheet.newInstance(cloud));
	}

	public void onAddConnectionClicked() {
		switch (getView().cloudType()) {
			case WEBDAV:
				// Opened with no cloud attached, unlike onChangeCloudClicked, which passes the
				// existing WebDavCloudModel.
				requestActivityResult(ActivityResultCallbacks.addChangeMultiCloud(), Intents.webDavAddOrChangeIntent());
				break;
			case S3:
				requestActivityResult(ActivityResultCallbacks.addChangeMultiCloud(), Intents.s3AddOrChangeIntent());
				break;
			case PCLOUD:
				// pCloud and Box each report to their own callback, because their login results
				// still have to be turned into a stored connection here.
				requestActivityResult(ActivityResultCallbacks.pCloudAuthenticationFinished(), Intents.authenticatePCloudIntent());
				break;
			case BOX:
				requestActivityResult(ActivityResultCallbacks.boxAuthenticationFinished(), Intents.authenticateBoxIntent());
				break;
			case LOCAL:
				// the system's folder picker
				requestActivityResult(ActivityResultCallbacks.pickedLocalStorageLocationForLocalCloud(), new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
				break;
			case SHAREPOINT:
				// the Microsoft sign-in first, then the site and its drive
				requestActivityResult(ActivityResultCallbacks.addChangeMultiCloud(), Intents.authenticateCloudIntent().withCloud(new CloudModel(SharepointCloud.aSharepointCloud().build())));
				break;
			default:
				// Reached for any type without an add screen in this switch, for example DROPBOX
				// or CRYPTO.
				throw new IllegalStateException("No connection list for " + getView().cloudType());
		}
	}

	public void onChangeCloudClicked(CloudModel cloud) {
		// Only WEBDAV and S3 have an edit screen. Any other type takes the default branch, which
		// opens the SharePoint site-URL dialog for the connection.
		switch (cloud.cloudType()) {
			case WEBDAV:
				requestActivityResult(ActivityResultCallbacks.addChangeMultiCloud(), Intents.webDavAddOrChangeIntent().withWebDavCloud((WebDavCloudModel) cloud));
				break;
			case S3:
				requestActivityResult(ActivityResultCallbacks.addChangeMultiCloud(), Intents.s3AddOrChangeIntent().withS3Cloud((S3CloudModel) cloud));
				break;
			default:
				getView().showDialog(EnterSharepointUrlDialog.newInstance(cloud));
		}
	}

	/**
	 * A new SharePoint login still needs its site and drive; other connections were stored by the
	 * screen that added or changed them.
	 */
	@Callback
	void addChangeMultiCloud(ActivityResult result) {
		CloudModel cloud = (CloudModel) result.getSingleResult();
		// A null result skips the SharePoint check and only reloads. A SharePoint cloud that
		// already has a driveId, or a cloud of any other type, also just reloads.
		if (cloud != null && cloud.toCloud() instanceof SharepointCloud && ((SharepointCloud) cloud.toCloud()).driveId() == null) {
			getView().showDialog(EnterSharepointUrlDialog.newInstance(cloud));
		} else {
			loadCloudList();
		}
	}

	public void onSharepointUrlEntered(CloudModel cloud, String siteUrl) {
		// The cast holds only for models that wrap a SharePoint connection, as both callers of the
		// site-URL dialog supply.
		SharepointCloud account = (SharepointCloud) cloud.toCloud();
		// The new cloud keeps the account's id, token and username and adds only the site URL. The
		// drives of that site come back as a list of SharepointCloud.
		SharepointCloud site = SharepointCloud.aSharepointCloud() //
				.withId(account.id()) //
				.withAccessToken(account.accessToken()) //
				.withUsername(account.username()) //
				.withSiteUrl(siteUrl) //
				.build();
		getSharepointDrivesUseCase.withCloud(site).run(new ShowingErrors<List<SharepointCloud>>() {
			@Override
			public void onSuccess(List<SharepointCloud> drives) {
				// The drives are mapped to CloudModels so the dialog can offer them; the pick
				// comes back through onSharepointDriveChosen.
				getView().showDialog(ChooseSharepointDriveDialog.newInstance(models(drives)));
			}
		});
	}

	public void onSharepointDriveChosen(CloudModel drive) {
		// The chosen drive's cloud is stored as it is, and store reloads the list on success.
		store(drive.toCloud());
	}

	@Callback
	void pickedLocalStorageLocationForLocalCloud(ActivityResult result) {
		// The picked tree URI is read from the returned intent's data, not from getSingleResult.
		Uri tree = result.intent().getData();
		// Taking a persistable read and write grant keeps access to the tree across restarts;
		// without it, the stored root URI would lose access later.
		context().getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		// The tree URI is stored as its string form as the local cloud's root.
		store(LocalStorageCloud.aLocalStorage().withRootUri(tree.toString()).build());
	}

	@Callback
	void boxAuthenticationFinished(ActivityResult result) {
		// Box returns an authorization code as its single result. The use case runs with that
		// code, and the BoxCloud it yields is not used beyond triggering a reload.
		authenticateBoxUseCase.withAuthorizationCode((String) result.getSingleResult()).run(new ShowingErrors<BoxCloud>() {
			@Override
			public void onSuccess(BoxCloud cloud) {
				loadCloudList();
			}
		});
	}

	/**
	 * A login to an account that is stored already renews that connection's credentials.
	 */
	@Callback
	void pCloudAuthenticationFinished(ActivityResult result) {
		// The sign-in result already carries the URL and access token, but not a username checked
		// against the stored ones.
		PCloud signedIn = (PCloud) result.getSingleResult();
		getUsernameUseCase.withCloud(signedIn).run(new ShowingErrors<String>() {
			@Override
			public void onSuccess(String username) {
				// All stored pCloud connections are fetched to find one with the same username;
				// each is cast to PCloud.
				getCloudsUseCase.withCloudType(signedIn.type()).run(new ShowingErrors<List<Cloud>>() {
					@Override
					public void onSuccess(List<Cloud> clouds) {
						// id stays null when no stored connection has this username, so the built
						// PCloud has no id. For example, with stored connections for users a and b
						// and a sign-in as b, id becomes b's id, one dialog is shown, and store
						// saves the new token under that id.
						Long id = null;
						for (Cloud cloud : clouds) {
							if (username.equals(((PCloud) cloud).username())) {
								id = cloud.id();
								getView().showDialog(PCloudCredentialsUpdatedDialog.newInstance(username));
							}
						}
						// The username comes from getUsernameUseCase rather than from signedIn,
						// while the URL and token come from the sign-in.
						store(PCloud.aPCloud().withId(id).withUrl(signedIn.url()).withAccessToken(signedIn.accessToken()).withUsername(username).build());
					}
				});
			}
		});
	}

	private void store(Cloud cloud) {
		// Shared save path for local storage, pCloud and SharePoint drives; on success the list
		// reloads, and on failure the error is shown.
		addOrChangeCloudConnectionUseCase.withCloud(cloud).run(new ShowingErrors<Void>() {
			@Override
			public void onSuccess(Void result) {
				loadCloudList();
			}
		});
	}

	/**
	 * A connection that vaults are in is removed, with those vaults, once the user agrees.
	 */
	public void onDeleteCloudClicked(CloudModel cloud) {
		// The whole vault list is loaded and filtered here by cloud id, because the use case takes
		// no filter.
		getVaultListUseCase.run(new ShowingErrors<List<Vault>>() {
			@Override
			public void onSuccess(List<Vault> vaults) {
				ArrayList<Vault> inCloud = new ArrayList<>();
				for (Vault vault : vaults) {
					// Vaults without a cloud are skipped. The others match when their cloud's id
					// equals this connection's id.
					if (vault.getCloud() != null && cloud.toCloud().id().equals(vault.getCloud().id())) {
						inCloud.add(vault);
					}
				}
				// With no vaults in the connection, it is removed straight away without asking.
				if (inCloud.isEmpty()) {
					remove(cloud);
				} else {
					// The dialog receives the connection together with exactly the vaults that
					// matched.
					getView().showDialog(DeleteCloudConnectionWithVaultsDialog.newInstance(cloud, inCloud));
				}
			}
		});
	}

	public void onDeleteCloudConnectionAndVaults(CloudModel cloud, List<Vault> vaults) {
		// Vaults are deleted first. The connection is removed only after that succeeds; on failure
		// the error is shown and the connection stays.
		deleteVaultsUseCase.withVaults(vaults).run(new ShowingErrors<List<Long>>() {
			@Override
			public void onSuccess(List<Long> ids) {
				remove(cloud);
			}
		});
	}

	private void remove(CloudModel cloud) {
		// Each successful removal reloads the list, so the removed connection disappears from
		// view.
		removeCloudUseCase.withCloud(cloud.toCloud()).run(new ShowingErrors<Void>() {
			@Override
			public void onSuccess(Void result) {
				loadCloudList();
			}
		});
	}

	/**
	 * Keeps NoOpResultHandler's other callbacks and only routes errors to showError.
	 */
	private abstract class ShowingErrors<T> extends NoOpResultHandler<T> {

		@Override
		public void onError(Throwable e) {
			showError(e);
		}
	}
}
