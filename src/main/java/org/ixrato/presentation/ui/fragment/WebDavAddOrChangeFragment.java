package org.ixrato.presentation.ui.fragment;

import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import org.ixrato.domain.WebDavCloud;
import org.ixrato.presentation.databinding.FragmentSetupWebdavBinding;
import org.ixrato.presentation.model.WebDavCloudModel;
import org.ixrato.presentation.presenter.WebDavAddOrChangePresenter;

/**
 * The URL, username and password of a WebDAV connection; a connection being changed fills them.
 */
@org.ixrato.generator.Fragment
public class WebDavAddOrChangeFragment extends BaseFragment<FragmentSetupWebdavBinding> {

	private static final String CLOUD = "cloud";

	@Inject
	WebDavAddOrChangePresenter webDavAddOrChangePresenter;

	public WebDavAddOrChangeFragment() {
		super(FragmentSetupWebdavBinding::inflate);
	}

	public static WebDavAddOrChangeFragment newInstance(WebDavCloudModel cloud) {
		WebDavAddOrChangeFragment fragment = new WebDavAddOrChangeFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable(CLOUD, cloud);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	protected void setupView() {
		binding.variantLabel.setVisibility(View.GONE);
		binding.variantGroup.setVisibility(View.GONE);
		binding.serverLayout.setVisibility(View.GONE);
		binding.spaceIdLayout.setVisibility(View.GONE);
		WebDavCloudModel model = (WebDavCloudModel) requireArguments().getSerializable(CLOUD);
		WebDavCloud cloud = model == null ? null : model.toCloud();
		if (cloud != null) {
			binding.urlPortEditText.setText(cloud.url());
			binding.userNameEditText.setText(cloud.username());
			binding.passwordEditText.setText(cloud.password());
		}
		binding.createCloudButton.setOnClickListener(v -> webDavAddOrChangePresenter.checkUserInput( //
				binding.urlPortEditText.getText().toString(), //
				binding.userNameEditText.getText().toString(), //
				binding.passwordEditText.getText().toString(), //
				cloud == null ? null : cloud.id(), //
				cloud == null ? null : cloud.certificate()));
	}
}
