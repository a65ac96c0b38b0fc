/*
 * Lists the cloud types returned by ChooseCloudServicePresenter and reports a tapped type back to
 * it. setupView sets the click listener and the types on the adapter before attaching it, so the
 * list is filled once when the view is set up.
 */
package org.ixrato.presentation.ui.fragment;

import javax.inject.Inject;

import org.ixrato.presentation.databinding.FragmentChooseCloudServiceBinding;
import org.ixrato.presentation.presenter.ChooseCloudServicePresenter;
import org.ixrato.presentation.ui.adapter.CloudsAdapter;

@org.ixrato.generator.Fragment
public class ChooseCloudServiceFragment extends BaseFragment<FragmentChooseCloudServiceBinding> {

	@Inject
	ChooseCloudServicePresenter chooseCloudServicePresenter;

	@Inject
	CloudsAdapter cloudsAdapter;

	public ChooseCloudServiceFragment() {
		super(FragmentChooseCloudServiceBinding::inflate);
	}

	@Override
	protected void setupView() {
		cloudsAdapter.setOnItemClickListener(chooseCloudServicePresenter::onCloudTypeSelected);
		cloudsAdapter.setCloudTypes(chooseCloudServicePresenter.cloudTypes());
		binding.rvChooseCloudService.recyclerView.setAdapter(cloudsAdapter);
	}
}
