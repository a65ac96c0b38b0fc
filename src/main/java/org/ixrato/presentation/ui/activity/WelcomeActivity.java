/*
 * Drives a four-page ViewPager2 whose adapter maps page positions to fragments, with Back and Next
 * buttons whose look follows the selected page. The public methods without @Override pass page
 * actions to WelcomePresenter, which answers through WelcomeView, for example with the
 * notification permission result. A closed license confirmation advances the pager the same way
 * the Next button does, through nextPage.
 */
package org.ixrato.presentation.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityWelcomeBinding;
import org.ixrato.presentation.databinding.ViewLicenseCheckContentBinding;
import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.presenter.WelcomePresenter;
import org.ixrato.presentation.ui.activity.view.WelcomeView;
import org.ixrato.presentation.ui.dialog.LicenseConfirmationDialog;
import org.ixrato.presentation.ui.dialog.UpdateLicenseDialog;
import org.ixrato.presentation.ui.fragment.WelcomeIntroFragment;
import org.ixrato.presentation.ui.fragment.WelcomeLicenseFragment;
import org.ixrato.presentation.ui.fragment.WelcomeNotificationsFragment;
import org.ixrato.presentation.ui.fragment.WelcomeScreenLockFragment;

/**
 * The first-run flow, started by the vault list for a result: intro, licence, notifications and
 * screen lock, page by page; the last page's button ends it with RESULT_OK.
 */
@Activity
public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding> implements WelcomeView, UpdateLicenseDialog.Callback, LicenseConfirmationDialog.Callback {

	/**
	 * Page count: createFragment must return a fragment for each position below it, and the last
	 * index, PAGES - 1, turns Next into Done.
	 */
	private static final int PAGES = 4;

	@Inject
	WelcomePresenter welcomePresenter;

	@Inject
	LicenseEnforcer licenseEnforcer;

	public WelcomeActivity() {
		super(ActivityWelcomeBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.mtToolbar.toolbar.setTitle(R.string.screen_welcome_title);
		binding.welcomePager.setAdapter(new FragmentStateAdapter(this) {
			@Override
			public Fragment createFragment(int position) {
				switch (position) {
				case 0:
					return new WelcomeIntroFragment();
				case 1:
					return new WelcomeLicenseFragment();
				case 2:
					return new WelcomeNotificationsFragment();
				// Position 3, the last page, falls to default; adding a page needs both a new case
				// and a larger PAGES.
				default:
					return new WelcomeScreenLockFragment();
				}
			}

			@Override
			public int getItemCount() {
				return PAGES;
			}
		});
		binding.welcomePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				// INVISIBLE rather than GONE keeps the Back button's space in the layout on the
				// first page.
				binding.btnBack.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
				binding.btnNext.setText(position == PAGES - 1 ? R.string.welcome_done : R.string.welcome_next);
			}
		});
		// On page 0 the button is invisible and takes no clicks, so it never asks for index -1.
		binding.btnBack.setOnClickListener(v -> binding.welcomePager.setCurrentItem(binding.welcomePager.getCurrentItem() - 1));
		binding.btnNext.setOnClickListener(v -> nextPage());
	}

	private void nextPage() {
		int page = binding.welcomePager.getCurrentItem();
		// On the last page (index 3) Next ends the flow with RESULT_OK; on pages 0 to 2 it moves
		// one page on, e.g. from 1 to 2.
		if (page == PAGES - 1) {
			setResult(RESULT_OK);
			finish();
		} else {
			binding.welcomePager.setCurrentItem(page + 1);
		}
	}

	public void bindLicenseContent(ViewLicenseCheckContentBinding content) {
		// Reuses LicenseCheckActivity's binding code so the license page acts like the license
		// check screen, passing whether write access is granted.
		LicenseCheckActivity.bindLicenseContent(content, welcomePresenter, licenseEnforcer.hasWriteAccess());
	}

	public void onNotificationPermissionClicked() {
		welcomePresenter.onNotificationPermissionClicked();
	}

	public void onScreenLockReminderChanged(boolean doNotRemind) {
		welcomePresenter.onScreenLockReminderChanged(doNotRemind);
	}

	@Override
	public void showNotificationPermissionGranted(boolean granted) {
		// The pager's fragments live in this activity's fragment manager, so the notifications
		// page is found by type; if it is not currently created, nothing is updated.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof WelcomeNotificationsFragment) {
				((WelcomeNotificationsFragment) fragment).showPermissionGranted(granted);
			}
		}
	}

	@Override
	public void onLicenseEntered(String license) {
		welcomePresenter.validateLicense(license);
	}

	@Override
	public void onLicenseConfirmationClosed() {
		// Moves on as Next would; from the license page, index 1, that is page 2.
		nextPage();
	}
}
