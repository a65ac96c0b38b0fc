/*
 * Dagger component for one activity. It draws shared objects only from the provision methods the
 * application component exposes, and gets the Activity itself from the activity module. Its inject
 * methods fill the injected fields of each listed activity, fragment and workflow. Anything a
 * listed class needs must be buildable from those two sources, or the component fails to build.
 */
package org.ixrato.presentation.di.component;

import android.app.Activity;

import dagger.Component;

import org.ixrato.presentation.di.module.ActivityModule;
import org.ixrato.presentation.ui.activity.AuthenticateBoxActivity;
import org.ixrato.presentation.ui.activity.AuthenticateCloudActivity;
import org.ixrato.presentation.ui.activity.AuthenticatePCloudActivity;
import org.ixrato.presentation.ui.activity.AutoUploadChooseVaultActivity;
import org.ixrato.presentation.ui.activity.AutoUploadRefreshTokenActivity;
import org.ixrato.presentation.ui.activity.BiometricAuthSettingsActivity;
import org.ixrato.presentation.ui.activity.BrowseFilesActivity;
import org.ixrato.presentation.ui.activity.ChooseCloudServiceActivity;
import org.ixrato.presentation.ui.activity.CloudConnectionListActivity;
import org.ixrato.presentation.ui.activity.CloudSettingsActivity;
import org.ixrato.presentation.ui.activity.CreateVaultActivity;
import org.ixrato.presentation.ui.activity.HubAuthRedirectActivity;
import org.ixrato.presentation.ui.activity.ImagePreviewActivity;
import org.ixrato.presentation.ui.activity.IxratoVariantsActivity;
import org.ixrato.presentation.ui.activity.LicenseCheckActivity;
import org.ixrato.presentation.ui.activity.LicensesActivity;
import org.ixrato.presentation.ui.activity.S3AddOrChangeActivity;
import org.ixrato.presentation.ui.activity.SetPasswordActivity;
import org.ixrato.presentation.ui.activity.SettingsActivity;
import org.ixrato.presentation.ui.activity.SharedFilesActivity;
import org.ixrato.presentation.ui.activity.TextEditorActivity;
import org.ixrato.presentation.ui.activity.UnlockVaultActivity;
import org.ixrato.presentation.ui.activity.VaultListActivity;
import org.ixrato.presentation.ui.activity.WebDavAddOrChangeActivity;
import org.ixrato.presentation.ui.activity.WelcomeActivity;
import org.ixrato.presentation.ui.fragment.AutoUploadChooseVaultFragment;
import org.ixrato.presentation.ui.fragment.BiometricAuthSettingsFragment;
import org.ixrato.presentation.ui.fragment.BrowseFilesFragment;
import org.ixrato.presentation.ui.fragment.ChooseCloudServiceFragment;
import org.ixrato.presentation.ui.fragment.CloudConnectionListFragment;
import org.ixrato.presentation.ui.fragment.CloudSettingsFragment;
import org.ixrato.presentation.ui.fragment.ImagePreviewFragment;
import org.ixrato.presentation.ui.fragment.S3AddOrChangeFragment;
import org.ixrato.presentation.ui.fragment.SetPasswordFragment;
import org.ixrato.presentation.ui.fragment.SharedFilesFragment;
import org.ixrato.presentation.ui.fragment.TextEditorFragment;
import org.ixrato.presentation.ui.fragment.UnlockVaultFragment;
import org.ixrato.presentation.ui.fragment.VaultListFragment;
import org.ixrato.presentation.ui.fragment.WebDavAddOrChangeFragment;
import org.ixrato.presentation.ui.fragment.WelcomeIntroFragment;
import org.ixrato.presentation.ui.fragment.WelcomeLicenseFragment;
import org.ixrato.presentation.ui.fragment.WelcomeNotificationsFragment;
import org.ixrato.presentation.ui.fragment.WelcomeScreenLockFragment;
import org.ixrato.presentation.workflow.AddExistingVaultWorkflow;
import org.ixrato.presentation.workflow.CreateNewVaultWorkflow;

/**
 * One activity's presenters, use cases and adapters, on the application component.
 */
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

	/**
	 * Exposes the Activity the activity module was created with, so objects built through this
	 * component can take it as a dependency.
	 */
	Activity activity();

	/**
	 * Workflows are injected through the same component as the screens, so they get their
	 * dependencies from the same activity module and application component.
	 */
	void inject(AddExistingVaultWorkflow addExistingVaultWorkflow);

	void inject(CreateNewVaultWorkflow createNewVaultWorkflow);

	/**
	 * Dagger chooses the inject overload by the argument's declared type. A new activity needs its
	 * own method here. A subclass of a listed class would match its parent's method and get only
	 * the parent's injected fields.
	 */
	void inject(VaultListActivity vaultListActivity);

	void inject(SetPasswordActivity setPasswordActivity);

	void inject(CreateVaultActivity createVaultActivity);

	void inject(CloudSettingsActivity cloudSettingsActivity);

	void inject(BrowseFilesActivity browseFilesActivity);

	void inject(ChooseCloudServiceActivity chooseCloudServiceActivity);

	void inject(SettingsActivity settingsActivity);

	void inject(LicensesActivity licensesActivity);

	/**
	 * Fragments have their own methods because they are injected separately from their host
	 * activity; injecting the activity does not fill the fields of its fragments.
	 */
	void inject(VaultListFragment vaultListFragment);

	void inject(SetPasswordFragment setPasswordFragment);

	void inject(CloudSettingsFragment cloudSettingsFragment);

	void inject(BrowseFilesFragment browseFilesFragment);

	void inject(ChooseCloudServiceFragment chooseCloudServiceFragment);

	void inject(SharedFilesActivity sharedFilesActivity);

	void inject(SharedFilesFragment sharedFilesFragment);

	void inject(WebDavAddOrChangeActivity webDavAddOrChangeActivity);

	void inject(WebDavAddOrChangeFragment webDavAddOrChangeFragment);

	void inject(CloudConnectionListFragment cloudConnectionListFragment);

	void inject(CloudConnectionListActivity cloudConnectionListActivity);

	void inject(BiometricAuthSettingsActivity biometricAuthSettingsActivity);

	void inject(BiometricAuthSettingsFragment biometricAuthSettingsFragment);

	void inject(TextEditorActivity textEditorActivity);

	void inject(TextEditorFragment textEditorFragment);

	/**
	 * Each cloud authentication activity is listed on its own, since members injection works per
	 * declared class and not through a common base.
	 */
	void inject(AuthenticateCloudActivity authenticateCloudActivity);

	void inject(AuthenticatePCloudActivity authenticatePCloudActivity);

	void inject(AuthenticateBoxActivity authenticateBoxActivity);

	void inject(ImagePreviewActivity imagePreviewActivity);

	void inject(ImagePreviewFragment imagePreviewFragment);

	void inject(AutoUploadChooseVaultActivity autoUploadChooseVaultActivity);

	void inject(AutoUploadChooseVaultFragment autoUploadChooseVaultFragment);

	void inject(AutoUploadRefreshTokenActivity autoUploadRefreshTokenActivity);

	void inject(LicenseCheckActivity licenseCheckActivity);

	void inject(UnlockVaultActivity unlockVaultActivity);

	void inject(UnlockVaultFragment unlockVaultFragment);

	void inject(HubAuthRedirectActivity hubAuthRedirectActivity);

	void inject(S3AddOrChangeActivity s3AddOrChangeActivity);

	void inject(S3AddOrChangeFragment s3AddOrChangeFragment);

	void inject(IxratoVariantsActivity ixratoVariantsActivity);

	/**
	 * The welcome activity and each of its four welcome fragments are injected one by one, each
	 * through its own method.
	 */
	void inject(WelcomeActivity welcomeActivity);

	void inject(WelcomeIntroFragment welcomeIntroFragment);

	void inject(WelcomeLicenseFragment welcomeLicenseFragment);

	void inject(WelcomeNotificationsFragment welcomeNotificationsFragment);

	void inject(WelcomeScreenLockFragment welcomeScreenLockFragment);
}
