/*
 * Shows one image file in a zoomable view once ImagePreviewPresenter has decrypted it. newInstance
 * stores the file in the arguments bundle, and onAttach injects the presenter from the activity's
 * component. onViewCreated then asks the presenter for the decrypted image, with showImage as the
 * callback. The binding is cleared in onDestroyView, and showImage checks for that, so a result
 * delivered after the view is destroyed is ignored.
 */
package org.ixrato.presentation.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.ImageSource;

import java.io.File;

import javax.inject.Inject;

import org.ixrato.presentation.databinding.FragmentImagePreviewBinding;
import org.ixrato.presentation.model.CloudFileModel;
import org.ixrato.presentation.presenter.ImagePreviewPresenter;
import org.ixrato.presentation.ui.activity.BaseActivity;

/**
 * One image of the preview, zoomable, shown once decrypted. Injected by itself from its activity's
 * component (it needs no exception handlers, so it is no BaseFragment).
 */
@org.ixrato.generator.Fragment
public class ImagePreviewFragment extends Fragment {

	private static final String IMAGE = "image";

	@Inject
	ImagePreviewPresenter presenter;

	private FragmentImagePreviewBinding binding;

	public static ImagePreviewFragment newInstance(CloudFileModel image) {
		ImagePreviewFragment fragment = new ImagePreviewFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable(IMAGE, image);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		((BaseActivity<?>) requireActivity()).getActivityComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated against the container without attaching to it; the fragment manager adds the
		// returned root itself.
		binding = FragmentImagePreviewBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		presenter.decryptedImage((CloudFileModel) requireArguments().getSerializable(IMAGE), this::showImage);
	}

	@Override
	public void onDestroyView() {
		// Releases the view hierarchy; showImage relies on this null to skip late results.
		binding = null;
		super.onDestroyView();
	}

	private void showImage(File decrypted) {
		if (binding == null) {
			return;
		}
		binding.progressBar.setVisibility(View.GONE);
		// A null file only hides the progress bar and leaves the image view empty.
		if (decrypted != null) {
			binding.imageView.setImage(ImageSource.uri(Uri.fromFile(decrypted)));
		}
	}
}
