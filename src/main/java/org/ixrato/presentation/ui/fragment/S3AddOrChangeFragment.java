package org.ixrato.presentation.ui.fragment;

import android.os.Bundle;

import javax.inject.Inject;

import org.ixrato.domain.S3Cloud;
import org.ixrato.presentation.databinding.FragmentSetupS3Binding;
import org.ixrato.presentation.model.S3CloudModel;
import org.ixrato.presentation.presenter.S3AddOrChangePresenter;

/**
 * The display name, keys, bucket, endpoint and region of an S3 connection; a connection being
 * changed fills them.
 */
@org.ixrato.generator.Fragment
public class S3AddOrChangeFragment extends BaseFragment<FragmentSetupS3Binding> {

	private static final String CLOUD = "cloud";

	@Inject
	S3AddOrChangePresenter s3AddOrChangePresenter;

	public S3AddOrChangeFragment() {
		super(FragmentSetupS3Binding::inflate);
	}

	public static S3AddOrChangeFragment newInstance(S3CloudModel cloud) {
		S3AddOrChangeFragment fragment = new S3AddOrChangeFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable(CLOUD, cloud);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	protected void setupView() {
		S3CloudModel model = (S3CloudModel) requireArguments().getSerializable(CLOUD);
		S3Cloud cloud = model == null ? null : model.toCloud();
		if (cloud != null) {
			binding.displayNameEditText.setText(cloud.displayName());
			binding.accessKeyEditText.setText(cloud.accessKey());
			binding.secretKeyEditText.setText(cloud.secretKey());
			binding.bucketEditText.setText(cloud.s3Bucket());
			binding.endpointEditText.setText(cloud.s3Endpoint());
			binding.regionEditText.setText(cloud.s3Region());
		}
		binding.createCloudButton.setOnClickListener(v -> s3AddOrChangePresenter.checkUserInput( //
				binding.displayNameEditText.getText().toString(), //
				binding.accessKeyEditText.getText().toString(), //
				binding.secretKeyEditText.getText().toString(), //
				binding.bucketEditText.getText().toString(), //
				binding.endpointEditText.getText().toString(), //
				binding.regionEditText.getText().toString(), //
				cloud == null ? null : cloud.id()));
	}
}
