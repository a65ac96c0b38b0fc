/*
 * Drives the settings screen. loadSettings redraws every toggle from SharedPreferencesHandler and
 * fetches the cache size, and most actions end by calling it, so a toggle the user flipped snaps
 * back to the stored value. Toggles that weaken protection, or turn on logging, show a disclaimer
 * first, and only its answer writes the preference. Auto-upload goes through a permission request
 * before its vault is chosen.
 */
package org.ixrato.presentation.presenter;

import android.Manifest;
import android.os.Build;

import com.google.common.base.Optional;

import javax.inject.Inject;

import org.ixrato.data.util.NetworkConnectionCheck;
import org.ixrato.domain.usecases.DoUpdateCheckUseCase;
import org.ixrato.domain.usecases.DoUpdateUseCase;
import org.ixrato.domain.usecases.NoOpResultHandler;
import org.ixrato.domain.usecases.UpdateCheck;
import org.ixrato.domain.usecases.cloud.ClearVaultDocumentCacheUseCase;
import org.ixrato.domain.usecases.cloud.GetVaultDocumentCacheSizeUseCase;
import org.ixrato.generator.Callback;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.intent.Intents;
import org.ixrato.presentation.ui.activity.view.SettingsView;
import org.ixrato.presentation.ui.dialog.DebugModeDisclaimerDialog;
import org.ixrato.presentation.ui.dialog.DisableAppWhenObscuredDisclaimerDialog;
import org.ixrato.presentation.ui.dialog.DisableSecureScreenDisclaimerDialog;
import org.ixrato.presentation.ui.dialog.UpdateAppAvailableDialog;
import org.ixrato.presentation.util.FileUtil;
import org.ixrato.presentation.workflow.PermissionsResult;
import org.ixrato.util.SharedPreferencesHandler;

import timber.log.Timber;

/**
 * The app's settings: secure screen, touches while obscured and debug mode (each turned the risky
 * way only after its disclaimer), auto-upload (after the permission to read photos), the size of
 * the document cache and clearing it, and the update check.
 */
public class SettingsPresenter extends AppUpdatePresenter<SettingsView> {

	private final ClearVaultDocumentCacheUseCase clearVaultDocumentCacheUseCase;
	private final GetVaultDocumentCacheSizeUseCase getVaultDocumentCacheSizeUseCase;
	private final SharedPreferencesHandler sharedPreferencesHandler;

	@Inject
	public SettingsPresenter(DoUpdateCheckUseCase updateCheckUseCase, ClearVaultDocumentCacheUseCase clearVaultDocumentCacheUseCase, GetVaultDocumentCacheSizeUseCase getVaultDocumentCacheSizeUseCase, DoUpdateUseCase updateUseCase, NetworkConnectionCheck networkConnectionCheck, ExceptionHandlers exceptionMappings, FileUtil fileUtil, SharedPreferencesHandler sharedPreferencesHandler) {
		super(exceptionMappings, updateCheckUseCase, updateUseCase, networkConnectionCheck, fileUtil);
		this.clearVaultDocumentCacheUseCase = clearVaultDocumentCacheUseCase;
		this.getVaultDocumentCacheSizeUseCase = getVaultDocumentCacheSizeUseCase;
		this.sharedPreferencesHandler = sharedPreferencesHandler;
		unsubscribeOnDestroy(clearVaultDocumentCacheUseCase, getVaultDocumentCacheSizeUseCase);
	}

	public void loadSettings() {
		// Auto-upload shows as on while the stored vault id is not 0, and 0 means off.
		getView().showSettings(sharedPreferencesHandler.secureScreen(), sharedPreferencesHandler.disableAppWhenObscured(), sharedPreferencesHandler.debugMode(), sharedPreferencesHandler.photoUploadVault() != 0L);
		// The cache size arrives asynchronously, after the toggles are shown.
		getVaultDocumentCacheSizeUseCase.run(new ShowingErrors<Long>() {
			@Override
			public void onSuccess(Long size) {
				getView().showCacheSize(size);
			}
		});
	}

	public void onSecureScreenToggled(boolean on) {
		if (on) {
			// Turning protection on needs no disclaimer.
			sharedPreferencesHandler.secureScreen(true);
			loadSettings();
		} else {
			getView().showDialog(new DisableSecureScreenDisclaimerDialog());
		}
	}

	/**
	 * Accepted, the secure screen is turned off; else it stays (or is turned) on.
	 */
	public void onDisableSecureScreenDisclaimerAnswered(boolean accepted) {
		// Declining sets it back to true, and loadSettings then redraws the switch as on.
		sharedPreferencesHandler.secureScreen(!accepted);
		loadSettings();
	}

	public void onDisableAppWhenObscuredToggled(boolean on) {
		if (on) {
			sharedPreferencesHandler.disableAppWhenObscured(true);
			loadSettings();
		} else {
			getView().showDialog(new DisableAppWhenObscuredDisclaimerDialog());
		}
	}

	public void onDisableAppWhenObscuredDisclaimerAnswered(boolean accepted) {
		sharedPreferencesHandler.disableAppWhenObscured(!accepted);
		loadSettings();
	}

	public void onDebugModeToggled(boolean on) {
		// The opposite way to the other two toggles: turning logging on needs the disclaimer, and
		// turning it off goes straight through as a declined answer.
		if (on) {
			getView().showDialog(new DebugModeDisclaimerDialog());
		} else {
			onDebugModeDisclaimerAnswered(false);
		}
	}

	/**
	 * Accepted, the app logs from now on (and from each start); else it stops.
	 */
	public void onDebugModeDisclaimerAnswered(boolean accepted) {
		sharedPreferencesHandler.debugMode(accepted);
		// All trees are removed before planting, so accepting twice never leaves two DebugTrees.
		Timber.uprootAll();
		if (accepted) {
			Timber.plant(new Timber.DebugTree());
		}
		loadSettings();
	}

	/**
	 * Turned on, auto-upload asks for the permission to read photos, then for its vault and folder.
	 */
	public void onAutoUploadToggled(boolean on) {
		if (on) {
			// From API 33 (TIRAMISU) on, reading photos needs READ_MEDIA_IMAGES. Older versions
			// need READ_EXTERNAL_STORAGE.
			String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
			requestPermissions(PermissionsResultCallbacks.onLocalStoragePermissionGranted(), R.string.settings_permission_auto_upload, permission);
		} else {
			// Writing 0 is what loadSettings reads as off.
			sharedPreferencesHandler.photoUploadVault(0L);
			loadSettings();
		}
	}

	@Callback
	void onLocalStoragePermissionGranted(PermissionsResult result) {
		if (result.granted()) {
			// Only the permission is handled here. The vault and folder are stored by the activity
			// started.
			Intents.autoUploadChooseVaultIntent().startActivity(this);
		} else {
			// On denial the base class has already shown the auto-upload explanation. Redrawing
			// returns the switch to the stored state.
			loadSettings();
		}
	}

	public void onClearCacheClicked() {
		clearVaultDocumentCacheUseCase.run(new ShowingErrors<Void>() {
			@Override
			public void onSuccess(Void result) {
				// Reloads so the view shows the size after clearing.
				loadSettings();
			}
		});
	}

	public void onUpdateCheckClicked() {
		checkForUpdate();
	}

	@Override
	protected void onUpdateChecked(Optional<UpdateCheck> update) {
		if (update.isPresent()) {
			// A present result opens a dialog with its version and release note. Otherwise the app
			// is reported up to date.
			getView().showDialog(UpdateAppAvailableDialog.newInstance(update.get().getVersion(), update.get().releaseNote()));
		} else {
			getView().showMessage(R.string.settings_app_up_to_date);
		}
	}

	/**
	 * Result handler that shows any failure through the exception handlers.
	 */
	private abstract class ShowingErrors<T> extends NoOpResultHandler<T> {

		@Override
		public void onError(Throwable e) {
			showError(e);
		}
	}
}
