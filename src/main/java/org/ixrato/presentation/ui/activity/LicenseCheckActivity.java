/*
 * Shows the licence screen for a locked action. On first creation the presenter gets the action
 * from the intent. setupView binds the shared licence content, showing the full-version text when
 * the enforcer reports write access. A key entered in the update-licence dialog goes to the
 * presenter for validation, and closing the confirmation dialog ends the screen.
 */
package org.ixrato.presentation.ui.activity;

import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.generator.InjectIntent;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityLicenseCheckBinding;
import org.ixrato.presentation.databinding.ViewLicenseCheckContentBinding;
import org.ixrato.presentation.intent.LicenseCheckIntent;
import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.presenter.LicenseCheckPresenter;
import org.ixrato.presentation.presenter.LicensePresenter;
import org.ixrato.presentation.ui.activity.view.DialogView;
import org.ixrato.presentation.ui.dialog.LicenseConfirmationDialog;
import org.ixrato.presentation.ui.dialog.UpdateLicenseDialog;

/**
 * The licence screen: enter a licence key, or buy the full version. A locked action opens it.
 */
@Activity
public class LicenseCheckActivity extends BaseActivity<ActivityLicenseCheckBinding> implements DialogView, UpdateLicenseDialog.Callback, LicenseConfirmationDialog.Callback {

	@Inject
	LicenseCheckPresenter licenseCheckPresenter;

	@Inject
	LicenseEnforcer licenseEnforcer;

	@InjectIntent
	LicenseCheckIntent licenseCheckIntent;

	public LicenseCheckActivity() {
		super(ActivityLicenseCheckBinding::inflate);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped when recreated from saved state, so the presenter is started once per visit to
		// the screen, not again after a rotation.
		if (savedInstanceState == null) {
			licenseCheckPresenter.onCreate(licenseCheckIntent.lockedAction());
		}
	}

	@Override
	protected void setupView() {
		binding.mtToolbar.toolbar.setTitle(R.string.screen_license_check_title);
		// hasWriteAccess is read when the view is set up, and its answer picks the info text.
		bindLicenseContent(binding.licenseContent, licenseCheckPresenter, licenseEnforcer.hasWriteAccess());
	}

	/**
	 * The licence content of this screen and of the welcome flow. No trial is offered and the store
	 * knows no prices, so those rows stay hidden; a key is entered in its dialog.
	 */
	public static void bindLicenseContent(ViewLicenseCheckContentBinding content, LicensePresenter<?> presenter, boolean fullVersion) {
		// Without the full version, the layout's own info text stays.
		if (fullVersion) {
			content.tvInfoText.setText(R.string.license_check_full_version);
		}
		content.rowTrial.setVisibility(View.GONE);
		content.dividerTrialSubscription.setVisibility(View.GONE);
		content.tvLifetimePrice.setVisibility(View.GONE);
		content.tvLifetimeDiscountSubline.setVisibility(View.GONE);
		content.licenseEntryGroup.setVisibility(View.GONE);
		// All three purchase buttons lead to the same presenter call. The presenter's type is left
		// open so this screen and the welcome flow can share the binding.
		content.btnSubscription.setOnClickListener(v -> presenter.onPurchaseClicked());
		content.btnLifetime.setOnClickListener(v -> presenter.onPurchaseClicked());
		content.btnPurchase.setOnClickListener(v -> presenter.onPurchaseClicked());
		content.btnEnterLicense.setOnClickListener(v -> presenter.onEnterLicenseClicked());
		content.tvRestorePurchase.setOnClickListener(v -> presenter.onRestorePurchaseClicked());
	}

	@Override
	public void onLicenseEntered(String license) {
		licenseCheckPresenter.validateLicense(license);
	}

	@Override
	public void onLicenseConfirmationClosed() {
		finish();
	}
}
