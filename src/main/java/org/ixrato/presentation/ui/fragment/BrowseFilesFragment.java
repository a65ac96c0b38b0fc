/*
 * Shows the nodes of a cloud folder for BrowseFilesPresenter, either for plain browsing or as a
 * location chooser when the presenter returns chooser settings. The presenter drives the view
 * through showNodes, showLoading and showUploadProgress. The adapter reports clicks back here,
 * where they are split into folder and file clicks. The list of entered folders is saved with the
 * instance state and handed back to the presenter after recreation. An empty-folder hint is
 * derived from the last node list and the refresh state.
 */
package org.ixrato.presentation.ui.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import javax.inject.Inject;

import org.ixrato.presentation.databinding.FragmentBrowseFilesBinding;
import org.ixrato.presentation.model.ChooseCloudNodeSettings;
import org.ixrato.presentation.model.CloudFileModel;
import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.CloudNodeModel;
import org.ixrato.presentation.model.ProgressModel;
import org.ixrato.presentation.presenter.BrowseFilesPresenter;
import org.ixrato.presentation.ui.adapter.BrowseFilesAdapter;

/**
 * The list of the folder shown (pulled down to refresh), the button that adds to it and, in a
 * chooser, the text and button that choose.
 */
@org.ixrato.generator.Fragment
public class BrowseFilesFragment extends BaseFragment<FragmentBrowseFilesBinding> implements BrowseFilesAdapter.OnItemInteractionListener {

	/**
	 * Bundle key for the entered folders written in onSaveInstanceState.
	 */
	private static final String ENTERED_FOLDERS = "enteredFolders";

	/**
	 * Whether the last node list was empty; it is false until the first showNodes.
	 */
	private boolean empty;

	@Inject
	BrowseFilesAdapter cloudNodesAdapter;

	@Inject
	BrowseFilesPresenter browseFilesPresenter;

	public BrowseFilesFragment() {
		super(FragmentBrowseFilesBinding::inflate);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// super runs setupView first, so the adapter and listeners are in place before the
		// presenter is told the view exists.
		super.onViewCreated(view, savedInstanceState);
		// Null on a first creation; after recreation it holds the folders saved in
		// onSaveInstanceState.
		List<CloudFolderModel> enteredFolders = savedInstanceState == null ? null : (List<CloudFolderModel>) savedInstanceState.getSerializable(ENTERED_FOLDERS);
		browseFilesPresenter.onViewCreated(enteredFolders);
	}

	@Override
	protected void setupView() {
		ChooseCloudNodeSettings chooser = browseFilesPresenter.chooseCloudNodeSettings();
		cloudNodesAdapter.setOnItemInteractionListener(this);
		cloudNodesAdapter.setChooser(chooser != null);
		binding.recyclerViewLayout.recyclerView.setAdapter(cloudNodesAdapter);
		binding.swipeRefreshLayout.setOnRefreshListener(browseFilesPresenter::onRefresh);
		binding.toolbarBottom.setVisibility(View.GONE);
		// A null chooser means plain browsing, so the add button shows and the choose-location
		// panel hides; with a chooser it is the reverse.
		binding.floatingActionButton.floatingActionButton.setVisibility(chooser == null ? View.VISIBLE : View.GONE);
		binding.floatingActionButton.floatingActionButton.setOnClickListener(v -> browseFilesPresenter.onAddContentClicked());
		binding.chooseLocationLayout.getRoot().setVisibility(chooser == null ? View.GONE : View.VISIBLE);
		if (chooser != null) {
			binding.chooseLocationLayout.extraText.setText(chooser.getExtraText());
			// The choose button shows only when the chooser selects folders; in any other mode it
			// stays hidden.
			boolean choosesFolder = chooser.getSelectionMode() == ChooseCloudNodeSettings.SelectionMode.FOLDERS_ONLY;
			binding.chooseLocationLayout.chooseLocationButton.setVisibility(choosesFolder ? View.VISIBLE : View.GONE);
			binding.chooseLocationLayout.chooseLocationButton.setText(chooser.getButtonText());
			binding.chooseLocationLayout.chooseLocationButton.setOnClickListener(v -> browseFilesPresenter.onChooseLocationClicked());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(ENTERED_FOLDERS, browseFilesPresenter.enteredFolders());
	}

	public void showNodes(List<CloudNodeModel<?>> nodes) {
		cloudNodesAdapter.setNodes(nodes);
		empty = nodes.isEmpty();
		showEmptyFolderHint();
	}

	public void showLoading(boolean loading) {
		binding.swipeRefreshLayout.setRefreshing(loading);
		showEmptyFolderHint();
	}

	private void showEmptyFolderHint() {
		// Shown only for an empty folder that is not refreshing. For example, an empty list that
		// arrives while loading keeps the hint hidden until showLoading(false).
		binding.rlViewEmptyFolder.getRoot().setVisibility(empty && !binding.swipeRefreshLayout.isRefreshing() ? View.VISIBLE : View.GONE);
	}

	public void showUploadProgress(String path, ProgressModel progress) {
		cloudNodesAdapter.setUploadProgress(path, progress);
	}

	@Override
	public void onNodeClicked(CloudNodeModel<?> node) {
		// Every node that is not a CloudFolderModel is cast to CloudFileModel.
		if (node instanceof CloudFolderModel) {
			browseFilesPresenter.onFolderClicked((CloudFolderModel) node);
		} else {
			browseFilesPresenter.onFileClicked((CloudFileModel) node);
		}
	}

	@Override
	public void onNodeSettingsClicked(CloudNodeModel<?> node) {
		browseFilesPresenter.onNodeSettingsClicked(node);
	}
}
