/*
 * Each screen waits for the next and relays its answer, so the vault created at the password
 * screen passes back through every earlier screen, and each one closes in turn. The state holds
 * the name, cloud and folder, and rides in each screen's intent. vaultNameChosen, cloudChosen and
 * passwordChosen are the entry points. An authentication error during the root folder load leads
 * to re-login and a retry, as in adding an existing vault.
 */
package org.ixrato.presentation.workflow;

import android.content.Context;

import java.io.Serializable;
import java.util.Collections;

import javax.inject.Inject;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.Vault;
import org.ixrato.domain.usecases.NoOpResultHandler;
import org.ixrato.domain.usecases.cloud.GetRootFolderUseCase;
import org.ixrato.domain.usecases.vault.CreateVaultUseCase;
import org.ixrato.presentation.R;
import org.ixrato.presentation.intent.IntentBuilder;
import org.ixrato.presentation.intent.Intents;
import org.ixrato.presentation.model.ChooseCloudNodeSettings;
import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.model.mappers.CloudModelMapper;

/**
 * Creates a vault: its name (create-vault screen), its cloud (choose-cloud-service screen), the
 * folder it goes in (the cloud browsed as a chooser) and its password (set-password screen), where
 * the vault is then created.
 */
public class CreateNewVaultWorkflow extends Workflow<CreateNewVaultWorkflow.State> {

	private final Context context;
	private final CreateVaultUseCase createVaultUseCase;
	private final GetRootFolderUseCase getRootFolderUseCase;
	private final CloudModelMapper cloudModelMapper;
	private final AuthenticationExceptionHandler authenticationExceptionHandler;

	@Inject
	public CreateNewVaultWorkflow(Context context, CreateVaultUseCase createVaultUseCase, GetRootFolderUseCase getRootFolderUseCase, CloudModelMapper cloudModelMapper,
			AuthenticationExceptionHandler authenticationExceptionHandler) {
		// The two use cases go to the superclass so that unsubscribing the workflow also
		// unsubscribes them.
		super(createVaultUseCase, getRootFolderUseCase);
		this.context = context;
		this.createVaultUseCase = createVaultUseCase;
		this.getRootFolderUseCase = getRootFolderUseCase;
		this.cloudModelMapper = cloudModelMapper;
		this.authenticationExceptionHandler = authenticationExceptionHandler;
	}

	@Override
	protected State initialState() {
		return new State();
	}

	@Override
	protected IntentBuilder firstScreen() {
		return Intents.createVaultIntent();
	}

	public void vaultNameChosen(String vaultName) {
		state().vaultName = vaultName;
		// The name screen waits on the choose-cloud screen and relays its answer through
		// vaultCreated, not a step that continues the flow.
		chain(Intents.chooseCloudServiceIntent().withSubtitle(context.getString(R.string.screen_create_vault_title)), CreateNewVaultWorkflow::vaultCreated);
	}

	public void cloudChosen(CloudModel cloud) {
		// Stored first so cloudAuthenticated can fall back to it if the authenticate screen hands
		// back no cloud.
		state().cloud = cloud;
		getRootFolderUseCase.withCloud(cloudModelMapper.fromModel(cloud)).run(new NoOpResultHandler<CloudFolder>() {
			@Override
			public void onSuccess(CloudFolder root) {
				// The chooser lets the user pick a folder, titled with the vault name, and passes
				// an empty list as its third setting; folderChosen gets the result.
				chain(Intents.browseFilesIntent() //
						.withFolder(new CloudFolderModel(root)) //
						.withTitle(state().vaultName) //
						.withChooseCloudNodeSettings(ChooseCloudNodeSettings.chooseFolder( //
								context.getString(R.string.screen_choose_vault_location_text, state().vaultName), //
								context.getString(R.string.screen_choose_vault_location_button), //
								Collections.emptyList())), //
						CreateNewVaultWorkflow::folderChosen);
			}

			@Override
			public void onError(Throwable e) {
				// A refused login starts the authenticate screen, whose result comes to
				// cloudAuthenticated; any other error is shown as is.
				if (!authenticationExceptionHandler.handleAuthenticationException(presenter(), e, callback(CreateNewVaultWorkflow::cloudAuthenticated))) {
					presenter().showError(e);
				}
			}
		});
	}

	private void cloudAuthenticated(ActivityResult result) {
		// Retries the root folder load with the cloud handed back after login, or with the stored
		// one.
		cloudChosen(result.getSingleResult() instanceof CloudModel ? (CloudModel) result.getSingleResult() : state().cloud);
	}

	private void folderChosen(ActivityResult result) {
		// The chosen folder is kept in state, because passwordChosen needs it on the next screen.
		state().folder = (CloudFolderModel) result.intent().getSerializableExtra(ChooseCloudNodeSettings.SELECTED_NODE);
		// The browse screen waits on the password screen and relays the created vault back through
		// vaultCreated.
		chain(Intents.setPasswordIntent(), CreateNewVaultWorkflow::vaultCreated);
	}

	public void passwordChosen(String password) {
		// Needs folder and vaultName set by the earlier steps, or toCloudNode fails on a null
		// folder.
		createVaultUseCase //
				.withFolder(state().folder.toCloudNode()) //
				.andVaultName(state().vaultName) //
				.andPassword(password) //
				.run(new NoOpResultHandler<Vault>() {
					@Override
					public void onSuccess(Vault vault) {
						// The answer starts the chain of closing screens, since each waiting
						// screen receives it in vaultCreated.
						answer(new VaultModel(vault));
					}

					@Override
					public void onError(Throwable e) {
						presenter().showError(e);
					}
				});
	}

	private void vaultCreated(ActivityResult result) {
		// Passes the single result up unchanged, even when it is null because the result had no
		// intent.
		answer(result.getSingleResult());
	}

	/**
	 * Serializable because it rides in intents and step callbacks; a step sees it as it was when
	 * its callback was made.
	 */
	static class State implements Serializable {

		private String vaultName;
		private CloudModel cloud;
		private CloudFolderModel folder;
	}
}
