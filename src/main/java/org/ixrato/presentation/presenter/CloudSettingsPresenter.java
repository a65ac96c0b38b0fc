/*
 * Shows every stored cloud on the settings screen and reacts to a tap on a cloud type. Types in
 * SEVERAL_ACCOUNTS open the connection list in manage mode, and the screen reloads on return. The
 * other types are toggled: a cloud with no username starts the authenticate screen, and otherwise
 * it is logged out. Each of these paths ends in loadClouds, which re-renders the view from
 * getAllCloudsUseCase.
 */
package org.ixrato.presentation.presenter;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.DropboxCloud;
import org.ixrato.domain.GoogleDriveCloud;
import org.ixrato.domain.OnedriveCloud;
import org.ixrato.domain.usecases.NoOpResultHandler;
import org.ixrato.domain.usecases.cloud.GetAllCloudsUseCase;
import org.ixrato.domain.usecases.cloud.GetCloudsUseCase;
import org.ixrato.domain.usecases.cloud.LogoutCloudUseCase;
import org.ixrato.generator.Callback;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.intent.Intents;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.model.CloudTypeModel;
import org.ixrato.presentation.model.mappers.CloudModelMapper;
import org.ixrato.presentation.ui.activity.view.CloudSettingsView;
import org.ixrato.presentation.workflow.ActivityResult;

/**
 * The cloud services with their state: a service with one account (Dropbox, Google Drive,
 * OneDrive) is logged in to or out of; one with several opens the list of its connections.
 */
public class CloudSettingsPresenter extends Presenter<CloudSettingsView> {

	/**
	 * The types handled by the connection list rather than by a single login. It has the same six
	 * members as ChooseCloudServicePresenter's private set.
	 */
	public static final EnumSet<CloudTypeModel> SEVERAL_ACCOUNTS = EnumSet.of(CloudTypeModel.WEBDAV, CloudTypeModel.S3, CloudTypeModel.PCLOUD, CloudTypeModel.BOX,
			CloudTypeModel.LOCAL, CloudTypeModel.SHAREPOINT);

	private final GetAllCloudsUseCase getAllCloudsUseCase;
	private final GetCloudsUseCase getCloudsUseCase;
	private final LogoutCloudUseCase logoutCloudUseCase;
	private final CloudModelMapper cloudModelMapper;

	@Inject
	public CloudSettingsPresenter(GetAllCloudsUseCase getAllCloudsUseCase, GetCloudsUseCase getCloudsUseCase, LogoutCloudUseCase logoutCloudUsecase, CloudModelMapper cloudModelMapper,
			ExceptionHandlers exceptionMappings) {
		super(exceptionMappings);
		this.getAllCloudsUseCase = getAllCloudsUseCase;
		this.getCloudsUseCase = getCloudsUseCase;
		this.logoutCloudUseCase = logoutCloudUsecase;
		this.cloudModelMapper = cloudModelMapper;
		unsubscribeOnDestroy(getAllCloudsUseCase, getCloudsUseCase, logoutCloudUsecase);
	}

	public void loadClouds() {
		// Every stored cloud of every type is mapped in order and rendered in one pass.
		getAllCloudsUseCase.run(new ShowingErrors<List<Cloud>>() {
			@Override
			public void onSuccess(List<Cloud> clouds) {
				List<CloudModel> models = new ArrayList<>(clouds.size());
				for (Cloud cloud : clouds) {
					models.add(cloudModelMapper.toModel(cloud));
				}
				getView().render(models);
			}
		});
	}

	public void onCloudTypeClicked(CloudTypeModel cloudType) {
		if (SEVERAL_ACCOUNTS.contains(cloudType)) {
			// finishOnCloudItemClick(false) keeps the list open after a tap, so it manages
			// connections rather than returning one. The title is taken from cloud_type_names at
			// the type's ordinal, so that array must follow the enum's order. Returning runs
			// webDavConnectionListFinisheds for every type in the set, not only WebDAV.
			requestActivityResult(ActivityResultCallbacks.webDavConnectionListFinisheds(), Intents.cloudConnectionListIntent() //
					.withCloudType(cloudType) //
					.withDialogTitle(context().getResources().getStringArray(R.array.cloud_type_names)[cloudType.ordinal()]) //
					.withFinishOnCloudItemClick(false));
			// Without this return, the single-account lookup below would also run.
			return;
		}
		getCloudsUseCase.withCloudType(CloudTypeModel.valueOf(cloudType)).run(new ShowingErrors<List<Cloud>>() {
			@Override
			public void onSuccess(List<Cloud> clouds) {
				// When nothing is stored for the type, loggedOut builds an empty cloud of that
				// type, so the same username check applies.
				CloudModel cloud = cloudModelMapper.toModel(clouds.isEmpty() ? loggedOut(cloudType) : clouds.get(0));
				// A null username counts as logged out, so the tap starts the login. A username
				// that is set means the tap logs out.
				if (cloud.username() == null) {
					requestActivityResult(ActivityResultCallbacks.onCloudAuthenticated(), Intents.authenticateCloudIntent().withCloud(cloud));
				} else {
					logout(cloud);
				}
			}
		});
	}

	/**
	 * Only types outside SEVERAL_ACCOUNTS reach here. Any of them other than DROPBOX and
	 * GOOGLE_DRIVE yields a OneDrive cloud.
	 */
	private static Cloud loggedOut(CloudTypeModel cloudType) {
		switch (cloudType) {
			case DROPBOX:
				return DropboxCloud.aDropboxCloud().build();
			case GOOGLE_DRIVE:
				return GoogleDriveCloud.aGoogleDriveCloud().build();
			default:
				return OnedriveCloud.aOnedriveCloud().build();
		}
	}

	private void logout(CloudModel cloud) {
		logoutCloudUseCase.withCloud(cloud.toCloud()).run(new ShowingErrors<Cloud>() {
			@Override
			public void onSuccess(Cloud loggedOut) {
				// The logged-out cloud returned is not used; the whole list is reloaded instead.
				loadClouds();
			}
		});
	}

	@Callback
	void onCloudAuthenticated(ActivityResult result) {
		// The result is not inspected; the list is simply reloaded so the type's new state shows.
		loadClouds();
	}

	@Callback
	void webDavConnectionListFinisheds(ActivityResult result) {
		// Reloads after the connection list closes, since connections may have been added or
		// removed there.
		loadClouds();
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
