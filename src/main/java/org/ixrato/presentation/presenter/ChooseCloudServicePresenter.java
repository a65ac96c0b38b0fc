/*
 * Turns the user's pick of a cloud type into one CloudModel and hands it to whichever vault
 * workflow is active. Types in SEVERAL_ACCOUNTS go through the connection-list screen and come
 * back through cloudConnectionListFinished. The other types are looked up with getCloudsUseCase,
 * and the first stored cloud is taken. Both paths end in cloudChosen, which routes the cloud to
 * one of the two workflows.
 */
package org.ixrato.presentation.presenter;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.usecases.NoOpResultHandler;
import org.ixrato.domain.usecases.cloud.GetCloudsUseCase;
import org.ixrato.generator.Callback;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.intent.Intents;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.model.CloudTypeModel;
import org.ixrato.presentation.model.mappers.CloudModelMapper;
import org.ixrato.presentation.ui.activity.view.View;
import org.ixrato.presentation.workflow.ActivityResult;
import org.ixrato.presentation.workflow.AddExistingVaultWorkflow;
import org.ixrato.presentation.workflow.CreateNewVaultWorkflow;

/**
 * The cloud a vault is created in or added from: a cloud type with several accounts has its
 * account chosen in the cloud connection list; the others have one.
 */
public class ChooseCloudServicePresenter extends Presenter<View> {

	/**
	 * The types whose account is picked in the connection-list screen; any type not in this set is
	 * looked up directly in onCloudTypeSelected instead.
	 */
	private static final EnumSet<CloudTypeModel> SEVERAL_ACCOUNTS = EnumSet.of(CloudTypeModel.WEBDAV, CloudTypeModel.S3, CloudTypeModel.PCLOUD, CloudTypeModel.BOX,
			CloudTypeModel.LOCAL, CloudTypeModel.SHAREPOINT);

	private final GetCloudsUseCase getCloudsUseCase;
	private final CloudModelMapper cloudModelMapper;
	private final AddExistingVaultWorkflow addExistingVaultWorkflow;
	private final CreateNewVaultWorkflow createNewVaultWorkflow;

	@Inject
	public ChooseCloudServicePresenter(GetCloudsUseCase getCloudsUseCase, CloudModelMapper cloudModelMapper, AddExistingVaultWorkflow addExistingVaultWorkflow,
			CreateNewVaultWorkflow createNewVaultWorkflow, ExceptionHandlers exceptionMappings) {
		// The two workflows go to the superclass and are also kept as fields, because cloudChosen
		// calls them directly.
		super(exceptionMappings, addExistingVaultWorkflow, createNewVaultWorkflow);
		this.getCloudsUseCase = getCloudsUseCase;
		this.cloudModelMapper = cloudModelMapper;
		this.addExistingVaultWorkflow = addExistingVaultWorkflow;
		this.createNewVaultWorkflow = createNewVaultWorkflow;
		// The only use case this presenter runs, handed to unsubscribeOnDestroy.
		unsubscribeOnDestroy(getCloudsUseCase);
	}

	public List<CloudTypeModel> cloudTypes() {
		// Every CloudTypeModel constant in ordinal order except CRYPTO. Copying into a new
		// ArrayList lets remove work without touching an EnumSet.
		List<CloudTypeModel> cloudTypes = new ArrayList<>(EnumSet.allOf(CloudTypeModel.class));
		cloudTypes.remove(CloudTypeModel.CRYPTO);
		return cloudTypes;
	}

	public void onCloudTypeSelected(CloudTypeModel cloudType) {
		// For example, WEBDAV opens the connection list with finishOnCloudItemClick(true), so
		// tapping a connection returns it at once to cloudConnectionListFinished.
		if (SEVERAL_ACCOUNTS.contains(cloudType)) {
			requestActivityResult(ActivityResultCallbacks.cloudConnectionListFinished(), Intents.cloudConnectionListIntent() //
					.withCloudType(cloudType) //
					.withDialogTitle(context().getString(R.string.screen_choose_cloud_connection_title)) //
					.withFinishOnCloudItemClick(true));
		} else {
			// The presentation type is converted with CloudTypeModel.valueOf before the use case
			// filters stored clouds by it.
			getCloudsUseCase.withCloudType(CloudTypeModel.valueOf(cloudType)).run(new NoOpResultHandler<List<Cloud>>() {
				@Override
				public void onSuccess(List<Cloud> clouds) {
					// An empty list stops here with a message, and neither workflow is advanced.
					if (clouds.isEmpty()) {
						getView().showMessage(R.string.error_no_cloud_connection);
					} else {
						// Only the first cloud is used; any others in the list are ignored.
						cloudChosen(cloudModelMapper.toModel(clouds.get(0)));
					}
				}

				@Override
				public void onError(Throwable e) {
					showError(e);
				}
			});
		}
	}

	@Callback
	void cloudConnectionListFinished(ActivityResult result) {
		// The connection list hands back the tapped connection as its single result, which is cast
		// to CloudModel.
		cloudChosen((CloudModel) result.getSingleResult());
	}

	private void cloudChosen(CloudModel cloud) {
		// The add-existing workflow takes the cloud while it is running. In every other case the
		// cloud goes to the create-new workflow, without checking whether that workflow is
		// running.
		if (addExistingVaultWorkflow.isRunning()) {
			addExistingVaultWorkflow.cloudChosen(cloud);
		} else {
			createNewVaultWorkflow.cloudChosen(cloud);
		}
	}
}
