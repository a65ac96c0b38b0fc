/*
 * Central entry point for screen navigation. Static factories hand out a fresh launch builder for
 * each screen, and matching factories wrap a started activity in a reader for the extras it was
 * launched with. A caller configures a builder, then calls build or startActivity with a context
 * holder; the target activity calls its ...IntentFrom method to read those extras back. Builder
 * and reader agree only through shared extra names, so both sides of a screen must change
 * together.
 */
package org.ixrato.presentation.intent;

import org.ixrato.presentation.ui.activity.AuthenticateBoxActivity;
import org.ixrato.presentation.ui.activity.AuthenticateCloudActivity;
import org.ixrato.presentation.ui.activity.AuthenticatePCloudActivity;
import org.ixrato.presentation.ui.activity.AutoUploadChooseVaultActivity;
import org.ixrato.presentation.ui.activity.BrowseFilesActivity;
import org.ixrato.presentation.ui.activity.ChooseCloudServiceActivity;
import org.ixrato.presentation.ui.activity.CloudConnectionListActivity;
import org.ixrato.presentation.ui.activity.CloudSettingsActivity;
import org.ixrato.presentation.ui.activity.CreateVaultActivity;
import org.ixrato.presentation.ui.activity.IxratoVariantsActivity;
import org.ixrato.presentation.ui.activity.ImagePreviewActivity;
import org.ixrato.presentation.ui.activity.LicenseCheckActivity;
import org.ixrato.presentation.ui.activity.S3AddOrChangeActivity;
import org.ixrato.presentation.ui.activity.SetPasswordActivity;
import org.ixrato.presentation.ui.activity.SettingsActivity;
import org.ixrato.presentation.ui.activity.TextEditorActivity;
import org.ixrato.presentation.ui.activity.UnlockVaultActivity;
import org.ixrato.presentation.ui.activity.VaultListActivity;
import org.ixrato.presentation.ui.activity.WebDavAddOrChangeActivity;

/**
 * Pairs each screen's builder factory (named ...Intent) with its reader factory (named
 * ...IntentFrom). The reader factory takes that screen's activity type, so a reader cannot be
 * built from the wrong screen.
 */
public class Intents {

    /**
     * Every builder factory returns a new instance, so options set for one launch never carry over
     * to the next.
     */
    public static AuthenticateBoxIntentBuilder authenticateBoxIntent() {
        return new AuthenticateBoxIntentBuilder();
    }

    public static AuthenticateCloudIntentBuilder authenticateCloudIntent() {
        return new AuthenticateCloudIntentBuilder();
    }

    public static AuthenticatePCloudIntentBuilder authenticatePCloudIntent() {
        return new AuthenticatePCloudIntentBuilder();
    }

    public static AutoUploadChooseVaultIntentBuilder autoUploadChooseVaultIntent() {
        return new AutoUploadChooseVaultIntentBuilder();
    }

    public static BrowseFilesIntentBuilder browseFilesIntent() {
        return new BrowseFilesIntentBuilder();
    }

    public static ChooseCloudServiceIntentBuilder chooseCloudServiceIntent() {
        return new ChooseCloudServiceIntentBuilder();
    }

    /**
     * The reader for this screen needs cloudType, dialogTitle and finishOnCloudItemClick all
     * present, so each must reach the intent's extras before launching.
     */
    public static CloudConnectionListIntentBuilder cloudConnectionListIntent() {
        return new CloudConnectionListIntentBuilder();
    }

    /**
     * Takes no extras; the only option is preventGoingBackInHistory.
     */
    public static CloudSettingsIntentBuilder cloudSettingsIntent() {
        return new CloudSettingsIntentBuilder();
    }

    public static CreateVaultIntentBuilder createVaultIntent() {
        return new CreateVaultIntentBuilder();
    }

    public static IxratoVariantsIntentBuilder ixratoVariantsIntent() {
        return new IxratoVariantsIntentBuilder();
    }

    /**
     * build on the returned builder throws IllegalStateException unless withWithImagePreviewFiles
     * received a non-null string.
     */
    public static ImagePreviewIntentBuilder imagePreviewIntent() {
        return new ImagePreviewIntentBuilder();
    }

    /**
     * lockedAction is optional: if it is left unset, null is stored under the key, and the reader
     * returns null rather than throwing.
     */
    public static LicenseCheckIntentBuilder licenseCheckIntent() {
        return new LicenseCheckIntentBuilder();
    }

    /**
     * s3Cloud is optional in the same way; an unset model reaches the reader's s3Cloud() as null.
     */
    public static S3AddOrChangeIntentBuilder s3AddOrChangeIntent() {
        return new S3AddOrChangeIntentBuilder();
    }

    public static SetPasswordIntentBuilder setPasswordIntent() {
        return new SetPasswordIntentBuilder();
    }

    public static SettingsIntentBuilder settingsIntent() {
        return new SettingsIntentBuilder();
    }

    public static TextEditorIntentBuilder textEditorIntent() {
        return new TextEditorIntentBuilder();
    }

    public static UnlockVaultIntentBuilder unlockVaultIntent() {
        return new UnlockVaultIntentBuilder();
    }

    public static VaultListIntentBuilder vaultListIntent() {
        return new VaultListIntentBuilder();
    }

    public static WebDavAddOrChangeIntentBuilder webDavAddOrChangeIntent() {
        return new WebDavAddOrChangeIntentBuilder();
    }


    public static AuthenticateBoxIntentReader authenticateBoxIntentFrom(AuthenticateBoxActivity caller) {
        return new AuthenticateBoxIntentReader(caller);
    }

    public static AuthenticateCloudIntentReader authenticateCloudIntentFrom(AuthenticateCloudActivity caller) {
        return new AuthenticateCloudIntentReader(caller);
    }

    public static AuthenticatePCloudIntentReader authenticatePCloudIntentFrom(AuthenticatePCloudActivity caller) {
        return new AuthenticatePCloudIntentReader(caller);
    }

    public static AutoUploadChooseVaultIntentReader autoUploadChooseVaultIntentFrom(AutoUploadChooseVaultActivity caller) {
        return new AutoUploadChooseVaultIntentReader(caller);
    }

    public static BrowseFilesIntentReader browseFilesIntentFrom(BrowseFilesActivity caller) {
        return new BrowseFilesIntentReader(caller);
    }

    public static ChooseCloudServiceIntentReader chooseCloudServiceIntentFrom(ChooseCloudServiceActivity caller) {
        return new ChooseCloudServiceIntentReader(caller);
    }

    /**
     * Reads all three extras at once and throws IllegalStateException here if any is missing or
     * mistyped. For example, a String "true" under finishOnCloudItemClick fails the Boolean check.
     */
    public static CloudConnectionListIntentReader cloudConnectionListIntentFrom(CloudConnectionListActivity caller) {
        return new CloudConnectionListIntentReader(caller);
    }

    /**
     * The returned reader exposes nothing; it only fetches the caller's intent.
     */
    public static CloudSettingsIntentReader cloudSettingsIntentFrom(CloudSettingsActivity caller) {
        return new CloudSettingsIntentReader(caller);
    }

    /**
     * Likewise exposes nothing and stores nothing.
     */
    public static CreateVaultIntentReader createVaultIntentFrom(CreateVaultActivity caller) {
        return new CreateVaultIntentReader(caller);
    }

    /**
     * Same: no accessors and no stored values.
     */
    public static IxratoVariantsIntentReader ixratoVariantsIntentFrom(IxratoVariantsActivity caller) {
        return new IxratoVariantsIntentReader(caller);
    }

    /**
     * Throws here if the launch intent lacks withImagePreviewFiles.
     */
    public static ImagePreviewIntentReader imagePreviewIntentFrom(ImagePreviewActivity caller) {
        return new ImagePreviewIntentReader(caller);
    }

    /**
     * Never throws for a missing lockedAction; the accessor then returns null.
     */
    public static LicenseCheckIntentReader licenseCheckIntentFrom(LicenseCheckActivity caller) {
        return new LicenseCheckIntentReader(caller);
    }

    /**
     * A launch without s3Cloud yields a reader whose s3Cloud() is null. A non-S3CloudModel value
     * under that key still throws.
     */
    public static S3AddOrChangeIntentReader s3AddOrChangeIntentFrom(S3AddOrChangeActivity caller) {
        return new S3AddOrChangeIntentReader(caller);
    }

    public static SetPasswordIntentReader setPasswordIntentFrom(SetPasswordActivity caller) {
        return new SetPasswordIntentReader(caller);
    }

    public static SettingsIntentReader settingsIntentFrom(SettingsActivity caller) {
        return new SettingsIntentReader(caller);
    }

    public static TextEditorIntentReader textEditorIntentFrom(TextEditorActivity caller) {
        return new TextEditorIntentReader(caller);
    }

    public static UnlockVaultIntentReader unlockVaultIntentFrom(UnlockVaultActivity caller) {
        return new UnlockVaultIntentReader(caller);
    }

    public static VaultListIntentReader vaultListIntentFrom(VaultListActivity caller) {
        return new VaultListIntentReader(caller);
    }

    public static WebDavAddOrChangeIntentReader webDavAddOrChangeIntentFrom(WebDavAddOrChangeActivity caller) {
        return new WebDavAddOrChangeIntentReader(caller);
    }



	/**
	 * Private constructor: the class is never instantiated.
	 */
	private Intents() {}

}
