/*
 * Each step is a screen started with the state in its intent, and each step's result comes back
 * through a Step callback. The state holds only the chosen cloud. On an authentication error the
 * user re-authenticates, and the root folder load is retried through cloudAuthenticated. The
 * vault's name and path come from the folder that holds the chosen config file. Its position is
 * one past the highest in the current list.
 */
package org.ixrato.presentation.workflow;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.Vault;
import org.ixrato.domain.usecases.NoOpResultHandler;
import org.ixrato.domain.usecases.cloud.GetRootFolderUseCase;
import org.ixrato.domain.usecases.vault.GetVaultListUseCase;
import org.ixrato.domain.usecases.vault.SaveVaultUseCase;
import org.ixrato.presentation.R;
import org.ixrato.presentation.intent.IntentBuilder;
import org.ixrato.presentation.intent.Intents;
import org.ixrato.presentation.model.ChooseCloudNodeSettings;
import org.ixrato.presentation.model.CloudFileModel;
import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.model.mappers.CloudModelMapper;

/**
 * Adds a vault that exists in a cloud to the list: the cloud (choose-cloud-service screen), then
 * the vault's config file in it (the cloud browsed as a chooser); the vault is stored last in the
 * list.
 */
public class AddExistingVaultWorkflow extends Workflow<AddExistingVaultWorkflow.State> {

	/**
	 * Passed to the file chooser as the name of the file it lets the user pick.
	 */
	private static final String VAULT_CONFIG = "vault\\.cfg";

	private final Context context;
	private final SaveVaultUseCase saveVaultUseCase;
	private final GetVaultListUseCase getVaultListUseCase;
	private final GetRootFolderUseCase getRootFolderUseCase;
	private final CloudModelMapper cloudModelMapper;
	private final AuthenticationExceptionHandler authenticationExceptionHandler;

	@Inject
	public AddExistingVaultWorkflow(Context context, SaveVaultUseCase saveVaultUseCase, GetVaultListUseCase getVaultListUseCase, GetRootFolderUseCase getRootFolderUseCase,
			CloudModelMapper cloudModelMapper, AuthenticationExceptionHandler authenticationExceptionHandler) {
		// The superclass gets the three use cases so that unsubscribing the workflow also
		// unsubscribes them.
		super(saveVaultUseCase, getVaultListUseCase, getRootFolderUseCase);
		this.context = context;
		this.saveVaultUseCase = saveVaultUseCase;
		this.getVaultListUseCase = getVaultListUseCase;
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
		return Intents.chooseCloudServiceIntent().withSubtitle(context.getString(R.string.screen_add_existing_vault_title));
	}

	public void cloudChosen(CloudModel cloud) {
		// The cloud is stored before the root folder is loaded, so a retry after re-authentication
		// still has it when the authenticate screen hands back no cloud.
		state().cloud = cloud;
		getRootFolderUseCase.withCloud(cloudModelMapper.fromModel(cloud)).run(new NoOpResultHandler<CloudFolder>() {
			@Override
			public void onSuccess(CloudFolder root) {
				// The browse screen starts at the cloud's root and lets the user pick only the
				// config file; when it ends with RESULT_OK, vaultFileChosen gets its result.
				chain(Intents.browseFilesIntent() //
						.withFolder(new CloudFolderModel(root)) //
						.withTitle(context.getString(R.string.screen_add_existing_vault_title)) //
						.withChooseCloudNodeSettings(ChooseCloudNodeSettings.chooseFile(context.getString(R.string.screen_choose_vault_file_text), VAULT_CONFIG)), //
						AddExistingVaultWorkflow::vaultFileChosen);
			}

			@Override
			public void onError(Throwable e) {
				// When the error is a refused login, the authenticate screen is started and its
				// result comes to cloudAuthenticated; any other error is shown on the current
				// screen.
				if (!authenticationExceptionHandler.handleAuthenticationException(presenter(), e, callback(AddExistingVaultWorkflow::cloudAuthenticated))) {
					presenter().showError(e);
				}
			}
		});
	}

	private void cloudAuthenticated(ActivityResult result) {
		// Prefers the cloud handed back by the authenticate screen over the one stored before the
		// login, then loads the root folder again.
		cloudChosen(result.getSingleResult() instanceof CloudModel ? (CloudModel) result.getSingleResult() : state().cloud);
	}

	private void vaultFileChosen(ActivityResult result) {
		// The selected node is the config file itself; the vault is its parent folder, which
		// supplies the name, path and cloud below.
		CloudFolder folder = ((CloudFileModel) result.intent().getSerializableExtra(ChooseCloudNodeSettings.SELECTED_NODE)).toCloudNode().getParent();
		getVaultListUseCase.run(new NoOpResultHandler<List<Vault>>() {
			@Override
			public void onSuccess(List<Vault> vaults) {
				// The new vault goes one past the highest position in use. Example: positions 0, 1
				// and 4 give 5; an empty list gives 0.
				int position = 0;
				for (Vault vault : vaults) {
					position = Math.max(position, vault.getPosition() + 1);
				}
				saveVaultUseCase.withVault(Vault.aVault() //
						.withName(folder.getName()) //
						.withPath(folder.getPath()) //
						.withCloud(folder.getCloud()) //
						.withPosition(position) //
						.build()).run(new NoOpResultHandler<Vault>() {
							@Override
							public void onSuccess(Vault vault) {
								// Ends this screen with RESULT_OK and the new vault as its single
								// result.
								answer(new VaultModel(vault));
							}

							@Override
							public void onError(Throwable e) {
								presenter().showError(e);
							}
						});
			}

			@Override
			public void onError(Throwable e) {
				presenter().showError(e);
			}
		});
	}

	/**
	 * Travels in each screen's intent and in each step callback, so it must stay Serializable.
	 */
	static class State implements Serializable {

		private CloudModel cloud;
	}
}
