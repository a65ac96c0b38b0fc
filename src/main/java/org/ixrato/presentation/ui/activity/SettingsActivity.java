/*
 * Shows the app's settings and opens the other settings screens. A SettingsFragment inflates the
 * settings layout and, once its view exists, hands it to the activity. The activity keeps that
 * view and wires each switch and button to the presenter or to an intent. On every resume the
 * presenter reloads the settings and answers through showSettings and showCacheSize, which write
 * into the kept view. Disclaimer and update dialogs report back through the callbacks, which pass
 * the answers to the presenter.
 */
package org.ixrato.presentation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import java.util.function.Consumer;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivitySettingsBinding;
import org.ixrato.presentation.intent.Intents;
import org.ixrato.presentation.presenter.SettingsPresenter;
import org.ixrato.presentation.ui.activity.view.SettingsView;
import org.ixrato.presentation.ui.dialog.DebugModeDisclaimerDialog;
import org.ixrato.presentation.ui.dialog.DisableAppWhenObscuredDisclaimerDialog;
import org.ixrato.presentation.ui.dialog.DisableSecureScreenDisclaimerDialog;
import org.ixrato.presentation.ui.dialog.UpdateAppAvailableDialog;
import org.ixrato.presentation.ui.dialog.UpdateAppDialog;

/**
 * The app's settings, and the way to the other settings screens: cloud services, biometric unlock,
 * licence, app variants and third-party licences.
 */
@Activity
public class SettingsActivity extends BaseActivity<ActivitySettingsBinding> implements SettingsView, //
		DisableSecureScreenDisclaimerDialog.Callback, //
		DisableAppWhenObscuredDisclaimerDialog.Callback, //
		DebugModeDisclaimerDialog.Callback, //
		UpdateAppAvailableDialog.Callback, //
		UpdateAppDialog.Callback {

	@Inject
	SettingsPresenter presenter;

	/**
	 * The fragment's root view, null until onSettingsViewCreated runs; every method that looks up
	 * a switch or text view depends on it being set first.
	 */
	private View settings;

	public SettingsActivity() {
		super(ActivitySettingsBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.mtToolbar.toolbar.setTitle(R.string.screen_settings_title);
		if (getSupportFragmentManager().findFragmentById(R.id.settings_fragment) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.settings_fragment, new SettingsFragment()).commitNow();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		presenter.loadSettings();
	}

	/**
	 * Called from SettingsFragment.onViewCreated, so it runs again whenever the fragment's view is
	 * recreated and wires the listeners onto the new views.
	 */
	private void onSettingsViewCreated(View view) {
		settings = view;
		onToggled(R.id.sw_secure_screen, presenter::onSecureScreenToggled);
		onToggled(R.id.sw_disable_app_when_obscured, presenter::onDisableAppWhenObscuredToggled);
		onToggled(R.id.sw_debug_mode, presenter::onDebugModeToggled);
		onToggled(R.id.sw_auto_upload, presenter::onAutoUploadToggled);
		onClicked(R.id.btn_clear_cache, presenter::onClearCacheClicked);
		onClicked(R.id.btn_update_check, presenter::onUpdateCheckClicked);
		onClicked(R.id.btn_cloud_services, () -> Intents.cloudSettingsIntent().startActivity(this));
		onClicked(R.id.btn_biometric_auth, () -> startActivity(new Intent(this, BiometricAuthSettingsActivity.class)));
		onClicked(R.id.btn_license, () -> Intents.licenseCheckIntent().startActivity(this));
		onClicked(R.id.btn_variants, () -> Intents.ixratoVariantsIntent().startActivity(this));
		onClicked(R.id.btn_licenses, () -> startActivity(new Intent(this, LicensesActivity.class)));
	}

	/**
	 * Only the user's clicks count, not the switches set from the settings.
	 */
	private void onToggled(int switchId, Consumer<Boolean> listener) {
		// The switch has already flipped when the click arrives, so isChecked gives the new value:
		// a tap that turns a switch on passes true.
		settings.findViewById(switchId).setOnClickListener(v -> listener.accept(((Checkable) v).isChecked()));
	}

	private void onClicked(int buttonId, Runnable listener) {
		settings.findViewById(buttonId).setOnClickListener(v -> listener.run());
	}

	@Override
	public void showSettings(boolean secureScreen, boolean disableAppWhenObscured, boolean debugMode, boolean autoUpload) {
		((SwitchCompat) settings.findViewById(R.id.sw_secure_screen)).setChecked(secureScreen);
		((SwitchCompat) settings.findViewById(R.id.sw_disable_app_when_obscured)).setChecked(disableAppWhenObscured);
		((SwitchCompat) settings.findViewById(R.id.sw_debug_mode)).setChecked(debugMode);
		((SwitchCompat) settings.findViewById(R.id.sw_auto_upload)).setChecked(autoUpload);
		// FLAG_SECURE keeps the window out of screenshots and the recent-apps preview. It is set
		// or cleared on each load, so the window follows the stored value.
		if (secureScreen) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	/**
	 * formatShortFileSize turns the byte count into a short localized size with a unit, which
	 * fills the settings_cache_size text.
	 */
	@Override
	public void showCacheSize(long size) {
		((TextView) settings.findViewById(R.id.tv_cache_size)).setText(getString(R.string.settings_cache_size, Formatter.formatShortFileSize(this, size)));
	}

	@Override
	public void onDisableSecureScreenDisclaimerAnswered(boolean accepted) {
		presenter.onDisableSecureScreenDisclaimerAnswered(accepted);
	}

	@Override
	public void onDisableAppWhenObscuredDisclaimerAnswered(boolean accepted) {
		presenter.onDisableAppWhenObscuredDisclaimerAnswered(accepted);
	}

	@Override
	public void onDebugModeDisclaimerAnswered(boolean accepted) {
		presenter.onDebugModeDisclaimerAnswered(accepted);
	}

	/**
	 * Accepting the update offer opens UpdateAppDialog; its callback, installUpdate, is passed on
	 * to the presenter.
	 */
	@Override
	public void onUpdateAppClicked() {
		showDialog(new UpdateAppDialog());
	}

	@Override
	public void installUpdate() {
		presenter.installUpdate();
	}

	/**
	 * The settings' views, in the settings_fragment container.
	 */
	public static class SettingsFragment extends Fragment {

		/**
		 * The layout id passed to the Fragment constructor is inflated as the fragment's view.
		 */
		public SettingsFragment() {
			super(R.layout.fragment_settings);
		}

		/**
		 * requireActivity is cast, so the fragment works only inside SettingsActivity.
		 */
		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			((SettingsActivity) requireActivity()).onSettingsViewCreated(view);
		}
	}
}
