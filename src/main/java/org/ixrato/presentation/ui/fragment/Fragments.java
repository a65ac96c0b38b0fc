/*
 * Dispatches a BaseFragment to the matching ActivityComponent injection method and reads back the
 * presenter that injection stored. Both methods test the runtime type against the same ordered
 * list of concrete fragment classes, and any type not listed ends in an IllegalStateException.
 * Callers are expected to run inject before initializePresenter, because the latter only reads a
 * field and does not create anything.
 */
package org.ixrato.presentation.ui.fragment;

import org.ixrato.presentation.di.component.ActivityComponent;
import org.ixrato.presentation.presenter.Presenter;

/**
 * Static helper holder with package visibility; the private constructor blocks instantiation.
 */
class Fragments {

	private Fragments() {
	}

	/**
	 * The casts are needed because Java picks an overload of ActivityComponent.inject from the
	 * static type; passing a plain BaseFragment would not select the fragment-specific method.
	 * Example: a CloudSettingsFragment fails the first five tests, matches the sixth, and is
	 * handed to inject(CloudSettingsFragment). The first matching branch wins, so a listed class
	 * that extends another listed class must appear before its parent.
	 */
	public static void inject(ActivityComponent activityComponent, BaseFragment fragment) {
		if (fragment instanceof AutoUploadChooseVaultFragment) {
			activityComponent.inject((AutoUploadChooseVaultFragment) fragment);
		} else if (fragment instanceof BiometricAuthSettingsFragment) {
			activityComponent.inject((BiometricAuthSettingsFragment) fragment);
		} else if (fragment instanceof BrowseFilesFragment) {
			activityComponent.inject((BrowseFilesFragment) fragment);
		} else if (fragment instanceof ChooseCloudServiceFragment) {
			activityComponent.inject((ChooseCloudServiceFragment) fragment);
		} else if (fragment instanceof CloudConnectionListFragment) {
			activityComponent.inject((CloudConnectionListFragment) fragment);
		} else if (fragment instanceof CloudSettingsFragment) {
			activityComponent.inject((CloudSettingsFragment) fragment);
		} else if (fragment instanceof S3AddOrChangeFragment) {
			activityComponent.inject((S3AddOrChangeFragment) fragment);
		} else if (fragment instanceof SetPasswordFragment) {
			activityComponent.inject((SetPasswordFragment) fragment);
		} else if (fragment instanceof SharedFilesFragment) {
			activityComponent.inject((SharedFilesFragment) fragment);
		} else if (fragment instanceof TextEditorFragment) {
			activityComponent.inject((TextEditorFragment) fragment);
		} else if (fragment instanceof UnlockVaultFragment) {
			activityComponent.inject((UnlockVaultFragment) fragment);
		} else if (fragment instanceof VaultListFragment) {
			activityComponent.inject((VaultListFragment) fragment);
		} else if (fragment instanceof WebDavAddOrChangeFragment) {
			activityComponent.inject((WebDavAddOrChangeFragment) fragment);
		} else if (fragment instanceof WelcomeIntroFragment) {
			activityComponent.inject((WelcomeIntroFragment) fragment);
		} else if (fragment instanceof WelcomeLicenseFragment) {
			activityComponent.inject((WelcomeLicenseFragment) fragment);
		} else if (fragment instanceof WelcomeNotificationsFragment) {
			activityComponent.inject((WelcomeNotificationsFragment) fragment);
		} else if (fragment instanceof WelcomeScreenLockFragment) {
			activityComponent.inject((WelcomeScreenLockFragment) fragment);
		} else {
			// A fragment type missing from the chain fails here with its class name; a null
			// fragment passes no instanceof test and throws NullPointerException at getClass
			// instead.
			throw new IllegalStateException("Failed to inject fragment of type " + fragment.getClass().getName());
		}
	}

	/**
	 * Returns the presenter field of the concrete fragment, whose name differs per class
	 * (presenter, vaultListPresenter and so on). Nothing is constructed here, so the result is
	 * whatever injection left in that field.
	 */
	public static Presenter initializePresenter(BaseFragment fragment) {
		if (fragment instanceof AutoUploadChooseVaultFragment) {
			return ((AutoUploadChooseVaultFragment) fragment).presenter;
		} else if (fragment instanceof BiometricAuthSettingsFragment) {
			return ((BiometricAuthSettingsFragment) fragment).biometricAuthSettingsPresenter;
		} else if (fragment instanceof BrowseFilesFragment) {
			return ((BrowseFilesFragment) fragment).browseFilesPresenter;
		} else if (fragment instanceof ChooseCloudServiceFragment) {
			return ((ChooseCloudServiceFragment) fragment).chooseCloudServicePresenter;
		} else if (fragment instanceof CloudConnectionListFragment) {
			return ((CloudConnectionListFragment) fragment).cloudConnectionListPresenter;
		} else if (fragment instanceof CloudSettingsFragment) {
			return ((CloudSettingsFragment) fragment).cloudSettingsPresenter;
		} else if (fragment instanceof S3AddOrChangeFragment) {
			return ((S3AddOrChangeFragment) fragment).s3AddOrChangePresenter;
		} else if (fragment instanceof SetPasswordFragment) {
			return ((SetPasswordFragment) fragment).setPasswordPresenter;
		} else if (fragment instanceof SharedFilesFragment) {
			return ((SharedFilesFragment) fragment).presenter;
		} else if (fragment instanceof TextEditorFragment) {
			return ((TextEditorFragment) fragment).textEditorPresenter;
		} else if (fragment instanceof UnlockVaultFragment) {
			return ((UnlockVaultFragment) fragment).presenter;
		} else if (fragment instanceof VaultListFragment) {
			return ((VaultListFragment) fragment).vaultListPresenter;
		} else if (fragment instanceof WebDavAddOrChangeFragment) {
			return ((WebDavAddOrChangeFragment) fragment).webDavAddOrChangePresenter;
		} else if (fragment instanceof WelcomeIntroFragment) {
			// The four welcome fragments map to null rather than throwing, so callers must accept
			// a missing presenter for these types.
			return null;
		} else if (fragment instanceof WelcomeLicenseFragment) {
			return null;
		} else if (fragment instanceof WelcomeNotificationsFragment) {
			return null;
		} else if (fragment instanceof WelcomeScreenLockFragment) {
			return null;
		} else {
			// Kept separate from the null branches above, so an unlisted type is reported as an
			// error instead of being treated as presenter-less.
			throw new IllegalStateException("Failed to initialize presenter for " + fragment.getClass().getName());
		}
	}
}
