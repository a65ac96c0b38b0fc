/*
 * Pages through the images of a folder in a ViewPager. The presenter receives the intent's files
 * in setupView and answers through showImages, which replaces the images list, rebuilds the pages
 * and moves to the chosen page. The toolbar title follows the page shown. The share, export and
 * delete buttons each pass the image on the current page to the presenter, and a confirmed
 * deletion comes back through the dialog callback.
 */
package org.ixrato.presentation.ui.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.generator.InjectIntent;
import org.ixrato.presentation.databinding.ActivityImagePreviewBinding;
import org.ixrato.presentation.intent.ImagePreviewIntent;
import org.ixrato.presentation.model.CloudFileModel;
import org.ixrato.presentation.model.CloudNodeModel;
import org.ixrato.presentation.presenter.ImagePreviewPresenter;
import org.ixrato.presentation.ui.activity.view.ImagePreviewView;
import org.ixrato.presentation.ui.dialog.ConfirmDeleteCloudNodeDialog;
import org.ixrato.presentation.ui.fragment.ImagePreviewFragment;

/**
 * The images of a folder, one page each, swiped through; the image shown is shared, exported or
 * deleted with the buttons below it.
 */
@Activity
public class ImagePreviewActivity extends BaseActivity<ActivityImagePreviewBinding> implements ImagePreviewView, ConfirmDeleteCloudNodeDialog.Callback {

	@Inject
	ImagePreviewPresenter presenter;

	@InjectIntent
	ImagePreviewIntent imagePreviewIntent;

	/**
	 * Shared by the adapter and currentImage, and its order is the page order: page n shows
	 * images.get(n).
	 */
	private final List<CloudFileModel> images = new ArrayList<>();
	private ImagesAdapter adapter;

	public ImagePreviewActivity() {
		super(ActivityImagePreviewBinding::inflate);
	}

	@Override
	protected void setupView() {
		adapter = new ImagesAdapter();
		binding.viewPager.setAdapter(adapter);
		binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTitle();
			}
		});
		binding.shareImage.setOnClickListener(v -> presenter.onShareImageClicked(currentImage()));
		binding.exportImage.setOnClickListener(v -> presenter.onExportImageClicked(currentImage()));
		binding.deleteImage.setOnClickListener(v -> presenter.onDeleteImageClicked(currentImage()));
		presenter.onCreate(imagePreviewIntent.withImagePreviewFiles());
	}

	/**
	 * Expects at least one image, since the pager's current item indexes the list.
	 */
	private CloudFileModel currentImage() {
		return images.get(binding.viewPager.getCurrentItem());
	}

	private void showTitle() {
		if (!images.isEmpty()) {
			binding.toolbar.setTitle(currentImage().getName());
		}
	}

	@Override
	public void showImages(List<CloudFileModel> shown, int page) {
		images.clear();
		images.addAll(shown);
		adapter.notifyDataSetChanged();
		// A negative page keeps the pager's current position.
		if (page >= 0) {
			binding.viewPager.setCurrentItem(page, false);
		}
		showTitle();
	}

	@Override
	public void showDialog(DialogFragment dialog) {
		dialog.show(getSupportFragmentManager(), "dialog");
	}

	@Override
	public void onDeleteCloudNodeConfirmed(CloudNodeModel<?> node) {
		presenter.onDeleteImageConfirmed((CloudFileModel) node);
	}

	private class ImagesAdapter extends FragmentStatePagerAdapter {

		ImagesAdapter() {
			// BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen; neighbouring
			// pages stay started.
			super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		}

		@NonNull
		@Override
		public Fragment getItem(int position) {
			return ImagePreviewFragment.newInstance(images.get(position));
		}

		@Override
		public int getCount() {
			return images.size();
		}

		/**
		 * After a deletion every page is made anew.
		 */
		@Override
		public int getItemPosition(@NonNull Object page) {
			// POSITION_NONE makes notifyDataSetChanged drop each page. With images A, B and C,
			// deleting B makes the second page show C instead of keeping B's fragment.
			return POSITION_NONE;
		}
	}
}
