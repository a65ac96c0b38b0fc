/*
 * Offers the app's other variants. The website variant's install goes through the presenter. The
 * other buttons open a URI with ACTION_VIEW in whatever app handles it. The activity also takes
 * the update dialog's callback and passes installUpdate on to the presenter.
 */
package org.ixrato.presentation.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.presentation.BuildConfig;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityIxratoVariantsBinding;
import org.ixrato.presentation.presenter.IxratoVariantsPresenter;
import org.ixrato.presentation.ui.activity.view.DialogView;
import org.ixrato.presentation.ui.dialog.UpdateAppDialog;

/**
 * The app's variants: the website variant is installed from the update server, the others from the
 * store or F-Droid repository that offers them.
 */
@Activity
public class IxratoVariantsActivity extends BaseActivity<ActivityIxratoVariantsBinding> implements DialogView, UpdateAppDialog.Callback {

	@Inject
	IxratoVariantsPresenter presenter;

	public IxratoVariantsActivity() {
		super(ActivityIxratoVariantsBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.mtToolbar.toolbar.setTitle(R.string.screen_variants_title);
		binding.btnInstallWebsiteVariant.setOnClickListener(v -> presenter.onInstallWebsiteVariantClicked());
		// The market scheme lets the device's store app open the listing for this application id.
		binding.btnInstallLiteVariant.setOnClickListener(v -> open("market://details?id=" + BuildConfig.APPLICATION_ID));
		binding.btnInstallFdroidVariant.setOnClickListener(v -> open("market://details?id=" + BuildConfig.APPLICATION_ID));
		binding.btnAddRepo.setOnClickListener(v -> open(getString(R.string.variants_fdroid_repository)));
	}

	/**
	 * When no app handles the URI, startActivity throws ActivityNotFoundException, and the user
	 * sees a message instead of a crash.
	 */
	private void open(String uri) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
		} catch (ActivityNotFoundException e) {
			showMessage(R.string.variants_no_app_to_open);
		}
	}

	@Override
	public void installUpdate() {
		presenter.installUpdate();
	}
}
