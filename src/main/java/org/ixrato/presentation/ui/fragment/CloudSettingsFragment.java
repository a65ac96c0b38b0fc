/*
 * Lists the clouds passed to showClouds and forwards a tapped entry to
 * CloudSettingsPresenter.onCloudTypeClicked. setupView only sets the listener and attaches the
 * adapter; the entries appear once the presenter calls showClouds.
 */
package org.ixrato.presentation.ui.fragment;

import java.util.List;

import javax.inject.Inject;

import org.ixrato.presentation.databinding.FragmentCloudSettingsBinding;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.presenter.CloudSettingsPresenter;
import org.ixrato.presentation.ui.adapter.CloudSettingsAdapter;

@org.ixrato.generator.Fragment
public class CloudSettingsFragment extends BaseFragment<FragmentCloudSettingsBinding> {

	@Inject
	CloudSettingsPresenter cloudSettingsPresenter;

	@Inject
	CloudSettingsAdapter cloudSettingsAdapter;

	public CloudSettingsFragment() {
		super(FragmentCloudSettingsBinding::inflate);
	}

	@Override
	protected void setupView() {
		cloudSettingsAdapter.setOnItemClickListener(cloudSettingsPresenter::onCloudTypeClicked);
		binding.rvCloudSettings.recyclerView.setAdapter(cloudSettingsAdapter);
	}

	/**
	 * Called by the presenter; hands the list straight to the adapter.
	 */
	public void showClouds(List<CloudModel> clouds) {
		cloudSettingsAdapter.setClouds(clouds);
	}
}
