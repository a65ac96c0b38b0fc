/*
 * Shows the clouds given by CloudConnectionListPresenter and reports taps back to it. The adapter
 * calls onCloudClicked and onCloudSettingsClicked on this fragment, which forwards them unchanged.
 * The floating button reports onAddConnectionClicked.
 */
package org.ixrato.presentation.ui.fragment;

import android.view.View;

import java.util.List;

import javax.inject.Inject;

import org.ixrato.presentation.databinding.FragmentBrowseCloudConnectionsBinding;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.presenter.CloudConnectionListPresenter;
import org.ixrato.presentation.ui.adapter.CloudConnectionListAdapter;

/**
 * The connections of one cloud type, the hint shown while there are none, and the button that adds
 * one.
 */
@org.ixrato.generator.Fragment
public class CloudConnectionListFragment extends BaseFragment<FragmentBrowseCloudConnectionsBinding> implements CloudConnectionListAdapter.OnItemInteractionListener {

	@Inject
	CloudConnectionListPresenter cloudConnectionListPresenter;

	@Inject
	CloudConnectionListAdapter cloudConnectionListAdapter;

	public CloudConnectionListFragment() {
		super(FragmentBrowseCloudConnectionsBinding::inflate);
	}

	@Override
	protected void setupView() {
		cloudConnectionListAdapter.setOnItemInteractionListener(this);
		binding.rvCloudConnections.recyclerView.setAdapter(cloudConnectionListAdapter);
		binding.floatingActionButton.floatingActionButton.setOnClickListener(v -> cloudConnectionListPresenter.onAddConnectionClicked());
	}

	/**
	 * Replaces the adapter's list and updates the hint in the same step.
	 */
	public void showClouds(List<CloudModel> clouds) {
		cloudConnectionListAdapter.setClouds(clouds);
		// The creation hint shows only for an empty list, and its visibility changes only here, so
		// it follows each new list passed to showClouds.
		binding.rlCreationHint.getRoot().setVisibility(clouds.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onCloudClicked(CloudModel cloud) {
		cloudConnectionListPresenter.onCloudClicked(cloud);
	}

	@Override
	public void onCloudSettingsClicked(CloudModel cloud) {
		cloudConnectionListPresenter.onCloudSettingsClicked(cloud);
	}
}
