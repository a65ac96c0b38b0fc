/*
 * Wires each screen activity to its Dagger component, its parsed launch intent and its presenter,
 * in three static methods that dispatch on the activity's runtime type. inject calls the matching
 * typed overload on ActivityComponent, setIntent parses the Android intent into the activity's
 * typed intent field, and initializePresenter reads the injected presenter field, binds the
 * activity as its view and returns it. initializePresenter depends on the other two: it
 * dereferences the field that injection fills, and for two screens it copies the field that
 * setIntent fills, so both must run before it.
 */
package org.ixrato.presentation.ui.activity;

import org.ixrato.presentation.di.component.ActivityComponent;
import org.ixrato.presentation.intent.Intents;
import org.ixrato.presentation.presenter.AuthenticateCloudPresenter;
import org.ixrato.presentation.presenter.AutoUploadChooseVaultPresenter;
import org.ixrato.presentation.presenter.AutoUploadRefreshTokenPresenter;
import org.ixrato.presentation.presenter.BiometricAuthSettingsPresenter;
import org.ixrato.presentation.presenter.BrowseFilesPresenter;
import org.ixrato.presentation.presenter.ChooseCloudServicePresenter;
import org.ixrato.presentation.presenter.CloudConnectionListPresenter;
import org.ixrato.presentation.presenter.CloudSettingsPresenter;
import org.ixrato.presentation.presenter.CreateVaultPresenter;
import org.ixrato.presentation.presenter.IxratoVariantsPresenter;
import org.ixrato.presentation.presenter.HubAuthRedirectPresenter;
import org.ixrato.presentation.presenter.ImagePreviewPresenter;
import org.ixrato.presentation.presenter.LicenseCheckPresenter;
import org.ixrato.presentation.presenter.Presenter;
import org.ixrato.presentation.presenter.S3AddOrChangePresenter;
import org.ixrato.presentation.presenter.SetPasswordPresenter;
import org.ixrato.presentation.presenter.SettingsPresenter;
import org.ixrato.presentation.presenter.SharedFilesPresenter;
import org.ixrato.presentation.presenter.TextEditorPresenter;
import org.ixrato.presentation.presenter.UnlockVaultPresenter;
import org.ixrato.presentation.presenter.VaultListPresenter;
import org.ixrato.presentation.presenter.WebDavAddOrChangePresenter;
import org.ixrato.presentation.presenter.WelcomePresenter;

/**
 * Holds only static members; the private constructor keeps instances from being created.
 */
class Activities {
    private Activities() {
    }

    /**
     * Each branch casts to a concrete activity type so the ActivityComponent.inject overload for
     * that exact type is chosen at compile time. Branches are tested top to bottom and the first
     * match wins, so an activity class that extended another listed class would be injected as the
     * earlier one. A type with no branch ends in the IllegalStateException below. A null activity
     * fails every instanceof test and then throws NullPointerException from getClass().
     */
    public static void inject(ActivityComponent component, BaseActivity activity) {
        if (activity instanceof AuthenticateBoxActivity) {
            component.inject((AuthenticateBoxActivity) activity);
        } else if (activity instanceof AuthenticateCloudActivity) {
            component.inject((AuthenticateCloudActivity) activity);
        } else if (activity instanceof AuthenticatePCloudActivity) {
            component.inject((AuthenticatePCloudActivity) activity);
        } else if (activity instanceof AutoUploadChooseVaultActivity) {
            component.inject((AutoUploadChooseVaultActivity) activity);
        } else if (activity instanceof AutoUploadRefreshTokenActivity) {
            component.inject((AutoUploadRefreshTokenActivity) activity);
        } else if (activity instanceof BiometricAuthSettingsActivity) {
            component.inject((BiometricAuthSettingsActivity) activity);
        } else if (activity instanceof BrowseFilesActivity) {
            component.inject((BrowseFilesActivity) activity);
        } else if (activity instanceof ChooseCloudServiceActivity) {
            component.inject((ChooseCloudServiceActivity) activity);
        } else if (activity instanceof CloudConnectionListActivity) {
            component.inject((CloudConnectionListActivity) activity);
        } else if (activity instanceof CloudSettingsActivity) {
            component.inject((CloudSettingsActivity) activity);
        } else if (activity instanceof CreateVaultActivity) {
            component.inject((CreateVaultActivity) activity);
        } else if (activity instanceof IxratoVariantsActivity) {
            component.inject((IxratoVariantsActivity) activity);
        } else if (activity instanceof HubAuthRedirectActivity) {
            component.inject((HubAuthRedirectActivity) activity);
        } else if (activity instanceof ImagePreviewActivity) {
            component.inject((ImagePreviewActivity) activity);
        } else if (activity instanceof LicenseCheckActivity) {
            component.inject((LicenseCheckActivity) activity);
        } else if (activity instanceof LicensesActivity) {
            component.inject((LicensesActivity) activity);
        } else if (activity instanceof S3AddOrChangeActivity) {
            component.inject((S3AddOrChangeActivity) activity);
        } else if (activity instanceof SetPasswordActivity) {
            component.inject((SetPasswordActivity) activity);
        } else if (activity instanceof SettingsActivity) {
            component.inject((SettingsActivity) activity);
        } else if (activity instanceof SharedFilesActivity) {
            component.inject((SharedFilesActivity) activity);
        } else if (activity instanceof TextEditorActivity) {
            component.inject((TextEditorActivity) activity);
        } else if (activity instanceof UnlockVaultActivity) {
            component.inject((UnlockVaultActivity) activity);
        } else if (activity instanceof VaultListActivity) {
            component.inject((VaultListActivity) activity);
        } else if (activity instanceof WebDavAddOrChangeActivity) {
            component.inject((WebDavAddOrChangeActivity) activity);
        } else if (activity instanceof WelcomeActivity) {
            component.inject((WelcomeActivity) activity);
        } else {
            throw new IllegalStateException("Failed to inject activity of type " + activity.getClass().getName());
        }
    }

    /**
     * Returns the activity's injected presenter after making the activity its view, or null for
     * the three activities that have no presenter (AuthenticateBoxActivity,
     * AuthenticatePCloudActivity and LicensesActivity), so callers must accept null. It reads the
     * field set during injection, so it must run after inject. A type with no branch throws, as in
     * inject.
     */
    public static Presenter initializePresenter(BaseActivity activity) {
        if (activity instanceof AuthenticateBoxActivity) {
            // Returning null rather than throwing marks this as a known activity that simply has
            // no presenter, unlike the unknown-type case at the end.
            return null;
        } else if (activity instanceof AuthenticateCloudActivity) {
            AuthenticateCloudActivity authenticateCloudActivity = (AuthenticateCloudActivity) activity;
            AuthenticateCloudPresenter authenticateCloudPresenter = authenticateCloudActivity.presenter;
            // Binding the view before returning means the caller receives a presenter that can
            // already reach its activity.
            authenticateCloudPresenter.setView(authenticateCloudActivity);
            return authenticateCloudPresenter;
        } else if (activity instanceof AuthenticatePCloudActivity) {
            // Same as AuthenticateBoxActivity: the activity is known but no presenter is attached.
            return null;
        } else if (activity instanceof AutoUploadChooseVaultActivity) {
            AutoUploadChooseVaultActivity autoUploadChooseVaultActivity = (AutoUploadChooseVaultActivity) activity;
            AutoUploadChooseVaultPresenter autoUploadChooseVaultPresenter = autoUploadChooseVaultActivity.presenter;
            autoUploadChooseVaultPresenter.setView(autoUploadChooseVaultActivity);
            return autoUploadChooseVaultPresenter;
        } else if (activity instanceof AutoUploadRefreshTokenActivity) {
            AutoUploadRefreshTokenActivity autoUploadRefreshTokenActivity = (AutoUploadRefreshTokenActivity) activity;
            AutoUploadRefreshTokenPresenter autoUploadRefreshTokenPresenter = autoUploadRefreshTokenActivity.presenter;
            autoUploadRefreshTokenPresenter.setView(autoUploadRefreshTokenActivity);
            return autoUploadRefreshTokenPresenter;
        } else if (activity instanceof BiometricAuthSettingsActivity) {
            BiometricAuthSettingsActivity biometricAuthSettingsActivity = (BiometricAuthSettingsActivity) activity;
            BiometricAuthSettingsPresenter biometricAuthSettingsPresenter = biometricAuthSettingsActivity.presenter;
            biometricAuthSettingsPresenter.setView(biometricAuthSettingsActivity);
            return biometricAuthSettingsPresenter;
        } else if (activity instanceof BrowseFilesActivity) {
            BrowseFilesActivity browseFilesActivity = (BrowseFilesActivity) activity;
            // This activity names its field browseFilesPresenter, not presenter; each branch must
            // read the field that its own activity's injector fills.
            BrowseFilesPresenter browseFilesPresenter = browseFilesActivity.browseFilesPresenter;
            browseFilesPresenter.setView(browseFilesActivity);
            // The presenter gets the parsed intent as a direct field copy of the value setIntent
            // stored. If setIntent has not run for this activity, the presenter receives whatever
            // browseFilesIntent held before, not a value parsed from the current launch intent.
            browseFilesPresenter.intent = browseFilesActivity.browseFilesIntent;
            return browseFilesPresenter;
        } else if (activity instanceof ChooseCloudServiceActivity) {
            ChooseCloudServiceActivity chooseCloudServiceActivity = (ChooseCloudServiceActivity) activity;
            ChooseCloudServicePresenter chooseCloudServicePresenter = chooseCloudServiceActivity.presenter;
            chooseCloudServicePresenter.setView(chooseCloudServiceActivity);
            return chooseCloudServicePresenter;
        } else if (activity instanceof CloudConnectionListActivity) {
            CloudConnectionListActivity cloudConnectionListActivity = (CloudConnectionListActivity) activity;
            CloudConnectionListPresenter cloudConnectionListPresenter = cloudConnectionListActivity.presenter;
            cloudConnectionListPresenter.setView(cloudConnectionListActivity);
            return cloudConnectionListPresenter;
        } else if (activity instanceof CloudSettingsActivity) {
            CloudSettingsActivity cloudSettingsActivity = (CloudSettingsActivity) activity;
            CloudSettingsPresenter cloudSettingsPresenter = cloudSettingsActivity.cloudSettingsPresenter;
            cloudSettingsPresenter.setView(cloudSettingsActivity);
            return cloudSettingsPresenter;
        } else if (activity instanceof CreateVaultActivity) {
            CreateVaultActivity createVaultActivity = (CreateVaultActivity) activity;
            CreateVaultPresenter createVaultPresenter = createVaultActivity.createVaultPresenter;
            createVaultPresenter.setView(createVaultActivity);
            return createVaultPresenter;
        } else if (activity instanceof IxratoVariantsActivity) {
            IxratoVariantsActivity ixratoVariantsActivity = (IxratoVariantsActivity) activity;
            IxratoVariantsPresenter ixratoVariantsPresenter = ixratoVariantsActivity.presenter;
            ixratoVariantsPresenter.setView(ixratoVariantsActivity);
            return ixratoVariantsPresenter;
        } else if (activity instanceof HubAuthRedirectActivity) {
            HubAuthRedirectActivity hubAuthRedirectActivity = (HubAuthRedirectActivity) activity;
            HubAuthRedirectPresenter hubAuthRedirectPresenter = hubAuthRedirectActivity.presenter;
            hubAuthRedirectPresenter.setView(hubAuthRedirectActivity);
            return hubAuthRedirectPresenter;
        } else if (activity instanceof ImagePreviewActivity) {
            ImagePreviewActivity imagePreviewActivity = (ImagePreviewActivity) activity;
            ImagePreviewPresenter imagePreviewPresenter = imagePreviewActivity.presenter;
            imagePreviewPresenter.setView(imagePreviewActivity);
            return imagePreviewPresenter;
        } else if (activity instanceof LicenseCheckActivity) {
            LicenseCheckActivity licenseCheckActivity = (LicenseCheckActivity) activity;
            LicenseCheckPresenter licenseCheckPresenter = licenseCheckActivity.licenseCheckPresenter;
            licenseCheckPresenter.setView(licenseCheckActivity);
            return licenseCheckPresenter;
        } else if (activity instanceof LicensesActivity) {
            // LicensesActivity is handled by inject but gets no presenter here.
            return null;
        } else if (activity instanceof S3AddOrChangeActivity) {
            S3AddOrChangeActivity s3AddOrChangeActivity = (S3AddOrChangeActivity) activity;
            S3AddOrChangePresenter s3AddOrChangePresenter = s3AddOrChangeActivity.s3AddOrChangePresenter;
            s3AddOrChangePresenter.setView(s3AddOrChangeActivity);
            return s3AddOrChangePresenter;
        } else if (activity instanceof SetPasswordActivity) {
            SetPasswordActivity setPasswordActivity = (SetPasswordActivity) activity;
            SetPasswordPresenter setPasswordPresenter = setPasswordActivity.setPasswordPresenter;
            setPasswordPresenter.setView(setPasswordActivity);
            return setPasswordPresenter;
        } else if (activity instanceof SettingsActivity) {
            SettingsActivity settingsActivity = (SettingsActivity) activity;
            SettingsPresenter settingsPresenter = settingsActivity.presenter;
            settingsPresenter.setView(settingsActivity);
            return settingsPresenter;
        } else if (activity instanceof SharedFilesActivity) {
            SharedFilesActivity sharedFilesActivity = (SharedFilesActivity) activity;
            SharedFilesPresenter sharedFilesPresenter = sharedFilesActivity.presenter;
            sharedFilesPresenter.setView(sharedFilesActivity);
            return sharedFilesPresenter;
        } else if (activity instanceof TextEditorActivity) {
            TextEditorActivity textEditorActivity = (TextEditorActivity) activity;
            TextEditorPresenter textEditorPresenter = textEditorActivity.textEditorPresenter;
            textEditorPresenter.setView(textEditorActivity);
            return textEditorPresenter;
        } else if (activity instanceof UnlockVaultActivity) {
            UnlockVaultActivity unlockVaultActivity = (UnlockVaultActivity) activity;
            UnlockVaultPresenter unlockVaultPresenter = unlockVaultActivity.presenter;
            unlockVaultPresenter.setView(unlockVaultActivity);
            // As in the BrowseFilesActivity branch, this copy relies on setIntent having already
            // filled unlockVaultIntent. The other presenters get no intent from this method.
            unlockVaultPresenter.intent = unlockVaultActivity.unlockVaultIntent;
            return unlockVaultPresenter;
        } else if (activity instanceof VaultListActivity) {
            VaultListActivity vaultListActivity = (VaultListActivity) activity;
            VaultListPresenter vaultListPresenter = vaultListActivity.vaultListPresenter;
            vaultListPresenter.setView(vaultListActivity);
            return vaultListPresenter;
        } else if (activity instanceof WebDavAddOrChangeActivity) {
            WebDavAddOrChangeActivity webDavAddOrChangeActivity = (WebDavAddOrChangeActivity) activity;
            WebDavAddOrChangePresenter webDavAddOrChangePresenter = webDavAddOrChangeActivity.webDavAddOrChangePresenter;
            webDavAddOrChangePresenter.setView(webDavAddOrChangeActivity);
            return webDavAddOrChangePresenter;
        } else if (activity instanceof WelcomeActivity) {
            WelcomeActivity welcomeActivity = (WelcomeActivity) activity;
            WelcomePresenter welcomePresenter = welcomeActivity.welcomePresenter;
            welcomePresenter.setView(welcomeActivity);
            return welcomePresenter;
        } else {
            // Unlike setIntent, an unlisted type is an error here. A null activity also ends here,
            // with NullPointerException from getClass().
            throw new IllegalStateException("Failed to initialize presenter for " + activity.getClass().getName());
        }
    }

    /**
     * Parses the Android launch intent into the typed intent field for eleven activity types. Each
     * Intents.*IntentFrom call is given the activity itself, and its result replaces whatever the
     * field held. Other types, and a null activity, fall through the chain with no error, so
     * activities that need no typed intent can pass through safely.
     */
    public static void setIntent(BaseActivity activity) {
        // Only the first matching branch runs, so the same top-to-bottom rule as in inject
        // applies.
        if (activity instanceof AuthenticateCloudActivity) {
            AuthenticateCloudActivity authenticateCloudActivity = (AuthenticateCloudActivity) activity;
            // AuthenticateCloudActivity gets its intent field here even though initializePresenter
            // passes no intent to its presenter. This class copies only the BrowseFiles and
            // UnlockVault intents into presenters.
            authenticateCloudActivity.authenticateCloudIntent = Intents.authenticateCloudIntentFrom(authenticateCloudActivity);
        } else if (activity instanceof BrowseFilesActivity) {
            BrowseFilesActivity browseFilesActivity = (BrowseFilesActivity) activity;
            // initializePresenter copies this value into BrowseFilesPresenter, so for this screen
            // the assignment must come first.
            browseFilesActivity.browseFilesIntent = Intents.browseFilesIntentFrom(browseFilesActivity);
        } else if (activity instanceof ChooseCloudServiceActivity) {
            ChooseCloudServiceActivity chooseCloudServiceActivity = (ChooseCloudServiceActivity) activity;
            chooseCloudServiceActivity.chooseCloudServiceIntent = Intents.chooseCloudServiceIntentFrom(chooseCloudServiceActivity);
        } else if (activity instanceof CloudConnectionListActivity) {
            CloudConnectionListActivity cloudConnectionListActivity = (CloudConnectionListActivity) activity;
            cloudConnectionListActivity.cloudConnectionListIntent = Intents.cloudConnectionListIntentFrom(cloudConnectionListActivity);
        } else if (activity instanceof ImagePreviewActivity) {
            ImagePreviewActivity imagePreviewActivity = (ImagePreviewActivity) activity;
            imagePreviewActivity.imagePreviewIntent = Intents.imagePreviewIntentFrom(imagePreviewActivity);
        } else if (activity instanceof LicenseCheckActivity) {
            LicenseCheckActivity licenseCheckActivity = (LicenseCheckActivity) activity;
            licenseCheckActivity.licenseCheckIntent = Intents.licenseCheckIntentFrom(licenseCheckActivity);
        } else if (activity instanceof S3AddOrChangeActivity) {
            S3AddOrChangeActivity s3AddOrChangeActivity = (S3AddOrChangeActivity) activity;
            s3AddOrChangeActivity.s3AddOrChangeIntent = Intents.s3AddOrChangeIntentFrom(s3AddOrChangeActivity);
        } else if (activity instanceof TextEditorActivity) {
            TextEditorActivity textEditorActivity = (TextEditorActivity) activity;
            textEditorActivity.textEditorIntent = Intents.textEditorIntentFrom(textEditorActivity);
        } else if (activity instanceof UnlockVaultActivity) {
            UnlockVaultActivity unlockVaultActivity = (UnlockVaultActivity) activity;
            // initializePresenter copies this value into UnlockVaultPresenter, so it must be set
            // before the presenter is initialized.
            unlockVaultActivity.unlockVaultIntent = Intents.unlockVaultIntentFrom(unlockVaultActivity);
        } else if (activity instanceof VaultListActivity) {
            VaultListActivity vaultListActivity = (VaultListActivity) activity;
            vaultListActivity.vaultListIntent = Intents.vaultListIntentFrom(vaultListActivity);
        } else if (activity instanceof WebDavAddOrChangeActivity) {
            WebDavAddOrChangeActivity webDavAddOrChangeActivity = (WebDavAddOrChangeActivity) activity;
            webDavAddOrChangeActivity.webDavAddOrChangeIntent = Intents.webDavAddOrChangeIntentFrom(webDavAddOrChangeActivity);
        }
    }
}
