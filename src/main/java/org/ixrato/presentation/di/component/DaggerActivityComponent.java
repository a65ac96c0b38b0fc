/*
 * Builds and wires the objects one activity needs. A Builder collects an ActivityModule and an
 * ApplicationComponent, and build() returns an ActivityComponentImpl whose constructor runs five
 * initialize steps that create a provider for each use case, workflow, mapper and presenter.
 * App-wide objects such as repositories, executors, the context and file utilities are not created
 * here: small provider classes at the end fetch them from the ApplicationComponent on every
 * request. Providers wrapped by DoubleCheck create their object once per component and then return
 * that one instance, so those presenters and use cases are shared by the activities and fragments
 * injected through the same component. Unwrapped providers and the helper methods build a new
 * object on every call. The inject methods fill activity and fragment fields through their members
 * injectors, base-class fields first, reading the fields that the initialize steps set.
 */
package org.ixrato.presentation.di.component;

import android.app.Activity;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.data.util.NetworkConnectionCheck;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.BoxRepository;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.repository.HubRepository;
import org.ixrato.domain.repository.SharepointRepository;
import org.ixrato.domain.repository.UpdateCheckRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.repository.VaultRepository;
import org.ixrato.domain.usecases.DoLicenseCheckUseCase;
import org.ixrato.domain.usecases.DoLicenseCheckUseCase_Factory;
import org.ixrato.domain.usecases.DoUpdateCheckUseCase;
import org.ixrato.domain.usecases.DoUpdateCheckUseCase_Factory;
import org.ixrato.domain.usecases.DoUpdateUseCase;
import org.ixrato.domain.usecases.DoUpdateUseCase_Factory;
import org.ixrato.domain.usecases.GetDecryptedCloudForVaultUseCase;
import org.ixrato.domain.usecases.GetDecryptedCloudForVaultUseCase_Factory;
import org.ixrato.domain.usecases.PrepareDownloadFilesUseCase;
import org.ixrato.domain.usecases.PrepareDownloadFilesUseCase_Factory;
import org.ixrato.domain.usecases.cloud.AddOrChangeCloudConnectionUseCase;
import org.ixrato.domain.usecases.cloud.AddOrChangeCloudConnectionUseCase_Factory;
import org.ixrato.domain.usecases.cloud.AuthenticateBoxUseCase;
import org.ixrato.domain.usecases.cloud.AuthenticateBoxUseCase_Factory;
import org.ixrato.domain.usecases.cloud.ClearVaultDocumentCacheUseCase;
import org.ixrato.domain.usecases.cloud.ClearVaultDocumentCacheUseCase_Factory;
import org.ixrato.domain.usecases.cloud.ConnectToS3UseCase;
import org.ixrato.domain.usecases.cloud.ConnectToS3UseCase_Factory;
import org.ixrato.domain.usecases.cloud.ConnectToWebDavUseCase;
import org.ixrato.domain.usecases.cloud.ConnectToWebDavUseCase_Factory;
import org.ixrato.domain.usecases.cloud.CreateFolderUseCase;
import org.ixrato.domain.usecases.cloud.CreateFolderUseCase_Factory;
import org.ixrato.domain.usecases.cloud.DeleteNodesUseCase;
import org.ixrato.domain.usecases.cloud.DeleteNodesUseCase_Factory;
import org.ixrato.domain.usecases.cloud.DownloadFilesUseCase;
import org.ixrato.domain.usecases.cloud.DownloadFilesUseCase_Factory;
import org.ixrato.domain.usecases.cloud.EndExternalEditingUseCase;
import org.ixrato.domain.usecases.cloud.EndExternalEditingUseCase_Factory;
import org.ixrato.domain.usecases.cloud.EnsureVaultThumbnailsUseCase;
import org.ixrato.domain.usecases.cloud.EnsureVaultThumbnailsUseCase_Factory;
import org.ixrato.domain.usecases.cloud.GetAllCloudsUseCase;
import org.ixrato.domain.usecases.cloud.GetAllCloudsUseCase_Factory;
import org.ixrato.domain.usecases.cloud.GetCloudListRecursiveUseCase;
import org.ixrato.domain.usecases.cloud.GetCloudListRecursiveUseCase_Factory;
import org.ixrato.domain.usecases.cloud.GetCloudListUseCase;
import org.ixrato.domain.usecases.cloud.GetCloudListUseCase_Factory;
import org.ixrato.domain.usecases.cloud.GetCloudsUseCase;
import org.ixrato.domain.usecases.cloud.GetCloudsUseCase_Factory;
import org.ixrato.domain.usecases.cloud.GetRootFolderUseCase;
import org.ixrato.domain.usecases.cloud.GetRootFolderUseCase_Factory;
import org.ixrato.domain.usecases.cloud.GetSharepointDrivesUseCase;
import org.ixrato.domain.usecases.cloud.GetSharepointDrivesUseCase_Factory;
import org.ixrato.domain.usecases.cloud.GetUsernameUseCase;
import org.ixrato.domain.usecases.cloud.GetUsernameUseCase_Factory;
import org.ixrato.domain.usecases.cloud.GetVaultDocumentCacheSizeUseCase;
import org.ixrato.domain.usecases.cloud.GetVaultDocumentCacheSizeUseCase_Factory;
import org.ixrato.domain.usecases.cloud.ListVaultFolderUseCase;
import org.ixrato.domain.usecases.cloud.ListVaultFolderUseCase_Factory;
import org.ixrato.domain.usecases.cloud.LogoutCloudUseCase;
import org.ixrato.domain.usecases.cloud.LogoutCloudUseCase_Factory;
import org.ixrato.domain.usecases.cloud.MoveFilesUseCase;
import org.ixrato.domain.usecases.cloud.MoveFilesUseCase_Factory;
import org.ixrato.domain.usecases.cloud.MoveFoldersUseCase;
import org.ixrato.domain.usecases.cloud.MoveFoldersUseCase_Factory;
import org.ixrato.domain.usecases.cloud.OpenVaultFilesUseCase;
import org.ixrato.domain.usecases.cloud.OpenVaultFilesUseCase_Factory;
import org.ixrato.domain.usecases.cloud.ReauthenticateBoxUseCase;
import org.ixrato.domain.usecases.cloud.ReauthenticateBoxUseCase_Factory;
import org.ixrato.domain.usecases.cloud.RemoveCloudUseCase;
import org.ixrato.domain.usecases.cloud.RemoveCloudUseCase_Factory;
import org.ixrato.domain.usecases.cloud.RenameFileUseCase;
import org.ixrato.domain.usecases.cloud.RenameFileUseCase_Factory;
import org.ixrato.domain.usecases.cloud.RenameFolderUseCase;
import org.ixrato.domain.usecases.cloud.RenameFolderUseCase_Factory;
import org.ixrato.domain.usecases.cloud.ResumeVaultUploadsUseCase;
import org.ixrato.domain.usecases.cloud.ResumeVaultUploadsUseCase_Factory;
import org.ixrato.domain.usecases.cloud.StartExternalEditingUseCase;
import org.ixrato.domain.usecases.cloud.StartExternalEditingUseCase_Factory;
import org.ixrato.domain.usecases.cloud.UploadFilesUseCase;
import org.ixrato.domain.usecases.cloud.UploadFilesUseCase_Factory;
import org.ixrato.domain.usecases.vault.AssertUnlockedUseCase;
import org.ixrato.domain.usecases.vault.AssertUnlockedUseCase_Factory;
import org.ixrato.domain.usecases.vault.ChangePasswordUseCase;
import org.ixrato.domain.usecases.vault.ChangePasswordUseCase_Factory;
import org.ixrato.domain.usecases.vault.CreateHubDeviceUseCase;
import org.ixrato.domain.usecases.vault.CreateHubDeviceUseCase_Factory;
import org.ixrato.domain.usecases.vault.GetHubAccessTokenUseCase;
import org.ixrato.domain.usecases.vault.GetHubAccessTokenUseCase_Factory;
import org.ixrato.domain.usecases.vault.CreateVaultUseCase;
import org.ixrato.domain.usecases.vault.CreateVaultUseCase_Factory;
import org.ixrato.domain.usecases.vault.DeleteVaultUseCase;
import org.ixrato.domain.usecases.vault.DeleteVaultUseCase_Factory;
import org.ixrato.domain.usecases.vault.DeleteVaultsUseCase;
import org.ixrato.domain.usecases.vault.DeleteVaultsUseCase_Factory;
import org.ixrato.domain.usecases.vault.GetUnverifiedVaultConfigUseCase;
import org.ixrato.domain.usecases.vault.GetUnverifiedVaultConfigUseCase_Factory;
import org.ixrato.domain.usecases.vault.GetVaultListUseCase;
import org.ixrato.domain.usecases.vault.GetVaultListUseCase_Factory;
import org.ixrato.domain.usecases.vault.ListCBCEncryptedPasswordVaultsUseCase;
import org.ixrato.domain.usecases.vault.ListCBCEncryptedPasswordVaultsUseCase_Factory;
import org.ixrato.domain.usecases.vault.LockVaultUseCase;
import org.ixrato.domain.usecases.vault.LockVaultUseCase_Factory;
import org.ixrato.domain.usecases.vault.MoveVaultPositionUseCase;
import org.ixrato.domain.usecases.vault.MoveVaultPositionUseCase_Factory;
import org.ixrato.domain.usecases.vault.PrepareUnlockUseCase;
import org.ixrato.domain.usecases.vault.PrepareUnlockUseCase_Factory;
import org.ixrato.domain.usecases.vault.RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase;
import org.ixrato.domain.usecases.vault.RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase_Factory;
import org.ixrato.domain.usecases.vault.RemoveStoredVaultPasswordsUseCase;
import org.ixrato.domain.usecases.vault.RemoveStoredVaultPasswordsUseCase_Factory;
import org.ixrato.domain.usecases.vault.RenameVaultUseCase;
import org.ixrato.domain.usecases.vault.RenameVaultUseCase_Factory;
import org.ixrato.domain.usecases.vault.SaveVaultUseCase;
import org.ixrato.domain.usecases.vault.SaveVaultUseCase_Factory;
import org.ixrato.domain.usecases.vault.SaveVaultsUseCase;
import org.ixrato.domain.usecases.vault.SaveVaultsUseCase_Factory;
import org.ixrato.domain.usecases.vault.UnlockHubVaultUseCase;
import org.ixrato.domain.usecases.vault.UnlockHubVaultUseCase_Factory;
import org.ixrato.domain.usecases.vault.UnlockVaultUsingMasterkeyUseCase;
import org.ixrato.domain.usecases.vault.UnlockVaultUsingMasterkeyUseCase_Factory;
import org.ixrato.domain.usecases.vault.UpdateVaultParameterIfChangedRemotelyUseCase;
import org.ixrato.domain.usecases.vault.UpdateVaultParameterIfChangedRemotelyUseCase_Factory;
import org.ixrato.presentation.di.module.ActivityModule;
import org.ixrato.presentation.di.module.ActivityModule_ActivityFactory;
import org.ixrato.presentation.exception.DefaultExceptionHandler;
import org.ixrato.presentation.exception.DefaultExceptionHandler_Factory;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.exception.ExceptionHandlers_Factory;
import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.licensing.LicenseEnforcer_Factory;
import org.ixrato.presentation.model.mappers.CloudFileModelMapper;
import org.ixrato.presentation.model.mappers.CloudFileModelMapper_Factory;
import org.ixrato.presentation.model.mappers.CloudFolderModelMapper_Factory;
import org.ixrato.presentation.model.mappers.CloudModelMapper;
import org.ixrato.presentation.model.mappers.CloudModelMapper_Factory;
import org.ixrato.presentation.model.mappers.CloudNodeModelMapper;
import org.ixrato.presentation.model.mappers.CloudNodeModelMapper_Factory;
import org.ixrato.presentation.model.mappers.ProgressModelMapper;
import org.ixrato.presentation.model.mappers.ProgressModelMapper_Factory;
import org.ixrato.presentation.model.mappers.ProgressStateModelMapper;
import org.ixrato.presentation.model.mappers.ProgressStateModelMapper_Factory;
import org.ixrato.presentation.presenter.AuthenticateCloudPresenter;
import org.ixrato.presentation.presenter.AuthenticateCloudPresenter_Factory;
import org.ixrato.presentation.presenter.AutoUploadChooseVaultPresenter;
import org.ixrato.presentation.presenter.AutoUploadChooseVaultPresenter_Factory;
import org.ixrato.presentation.presenter.AutoUploadRefreshTokenPresenter;
import org.ixrato.presentation.presenter.AutoUploadRefreshTokenPresenter_Factory;
import org.ixrato.presentation.presenter.BiometricAuthSettingsPresenter;
import org.ixrato.presentation.presenter.BiometricAuthSettingsPresenter_Factory;
import org.ixrato.presentation.presenter.BrowseFilesPresenter;
import org.ixrato.presentation.presenter.BrowseFilesPresenter_Factory;
import org.ixrato.presentation.presenter.ChooseCloudServicePresenter;
import org.ixrato.presentation.presenter.ChooseCloudServicePresenter_Factory;
import org.ixrato.presentation.presenter.CloudConnectionListPresenter;
import org.ixrato.presentation.presenter.CloudConnectionListPresenter_Factory;
import org.ixrato.presentation.presenter.CloudSettingsPresenter;
import org.ixrato.presentation.presenter.CloudSettingsPresenter_Factory;
import org.ixrato.presentation.presenter.CreateVaultPresenter;
import org.ixrato.presentation.presenter.CreateVaultPresenter_Factory;
import org.ixrato.presentation.presenter.IxratoVariantsPresenter;
import org.ixrato.presentation.presenter.IxratoVariantsPresenter_Factory;
import org.ixrato.presentation.presenter.HubAuthRedirectPresenter;
import org.ixrato.presentation.presenter.HubAuthRedirectPresenter_Factory;
import org.ixrato.presentation.presenter.ImagePreviewPresenter;
import org.ixrato.presentation.presenter.ImagePreviewPresenter_Factory;
import org.ixrato.presentation.presenter.LicenseCheckPresenter;
import org.ixrato.presentation.presenter.S3AddOrChangePresenter;
import org.ixrato.presentation.presenter.S3AddOrChangePresenter_Factory;
import org.ixrato.presentation.presenter.SetPasswordPresenter;
import org.ixrato.presentation.presenter.SetPasswordPresenter_Factory;
import org.ixrato.presentation.presenter.SettingsPresenter;
import org.ixrato.presentation.presenter.SettingsPresenter_Factory;
import org.ixrato.presentation.presenter.SharedFilesPresenter;
import org.ixrato.presentation.presenter.SharedFilesPresenter_Factory;
import org.ixrato.presentation.presenter.TextEditorPresenter;
import org.ixrato.presentation.presenter.TextEditorPresenter_Factory;
import org.ixrato.presentation.presenter.UnlockVaultPresenter;
import org.ixrato.presentation.presenter.UnlockVaultPresenter_Factory;
import org.ixrato.presentation.presenter.VaultListPresenter;
import org.ixrato.presentation.presenter.VaultListPresenter_Factory;
import org.ixrato.presentation.presenter.WebDavAddOrChangePresenter;
import org.ixrato.presentation.presenter.WebDavAddOrChangePresenter_Factory;
import org.ixrato.presentation.presenter.WelcomePresenter;
import org.ixrato.presentation.presenter.WelcomePresenter_Factory;
import org.ixrato.presentation.service.ProductPricesCache;
import org.ixrato.presentation.ui.activity.AuthenticateBoxActivity;
import org.ixrato.presentation.ui.activity.AuthenticateCloudActivity;
import org.ixrato.presentation.ui.activity.AuthenticateCloudActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.AuthenticatePCloudActivity;
import org.ixrato.presentation.ui.activity.AutoUploadChooseVaultActivity;
import org.ixrato.presentation.ui.activity.AutoUploadChooseVaultActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.AutoUploadRefreshTokenActivity;
import org.ixrato.presentation.ui.activity.AutoUploadRefreshTokenActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.BaseActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.BiometricAuthSettingsActivity;
import org.ixrato.presentation.ui.activity.BiometricAuthSettingsActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.BrowseFilesActivity;
import org.ixrato.presentation.ui.activity.BrowseFilesActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.ChooseCloudServiceActivity;
import org.ixrato.presentation.ui.activity.ChooseCloudServiceActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.CloudConnectionListActivity;
import org.ixrato.presentation.ui.activity.CloudConnectionListActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.CloudSettingsActivity;
import org.ixrato.presentation.ui.activity.CloudSettingsActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.CreateVaultActivity;
import org.ixrato.presentation.ui.activity.CreateVaultActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.IxratoVariantsActivity;
import org.ixrato.presentation.ui.activity.IxratoVariantsActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.HubAuthRedirectActivity;
import org.ixrato.presentation.ui.activity.HubAuthRedirectActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.ImagePreviewActivity;
import org.ixrato.presentation.ui.activity.ImagePreviewActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.LicenseCheckActivity;
import org.ixrato.presentation.ui.activity.LicenseCheckActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.LicensesActivity;
import org.ixrato.presentation.ui.activity.S3AddOrChangeActivity;
import org.ixrato.presentation.ui.activity.S3AddOrChangeActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.SetPasswordActivity;
import org.ixrato.presentation.ui.activity.SetPasswordActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.SettingsActivity;
import org.ixrato.presentation.ui.activity.SettingsActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.SharedFilesActivity;
import org.ixrato.presentation.ui.activity.SharedFilesActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.TextEditorActivity;
import org.ixrato.presentation.ui.activity.TextEditorActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.UnlockVaultActivity;
import org.ixrato.presentation.ui.activity.UnlockVaultActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.VaultListActivity;
import org.ixrato.presentation.ui.activity.VaultListActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.WebDavAddOrChangeActivity;
import org.ixrato.presentation.ui.activity.WebDavAddOrChangeActivity_MembersInjector;
import org.ixrato.presentation.ui.activity.WelcomeActivity;
import org.ixrato.presentation.ui.activity.WelcomeActivity_MembersInjector;
import org.ixrato.presentation.ui.adapter.BiometricAuthSettingsAdapter;
import org.ixrato.presentation.ui.adapter.BrowseFilesAdapter;
import org.ixrato.presentation.ui.adapter.CloudConnectionListAdapter;
import org.ixrato.presentation.ui.adapter.CloudSettingsAdapter;
import org.ixrato.presentation.ui.adapter.CloudsAdapter;
import org.ixrato.presentation.ui.adapter.SharedFilesAdapter;
import org.ixrato.presentation.ui.adapter.SharedLocationsAdapter;
import org.ixrato.presentation.ui.adapter.VaultsAdapter;
import org.ixrato.presentation.ui.fragment.AutoUploadChooseVaultFragment;
import org.ixrato.presentation.ui.fragment.AutoUploadChooseVaultFragment_MembersInjector;
import org.ixrato.presentation.ui.fragment.BaseFragment_MembersInjector;
import org.ixrato.presentation.ui.fragment.BiometricAuthSettingsFragment;
import org.ixrato.presentation.ui.fragment.BiometricAuthSettingsFragment_MembersInjector;
import org.ixrato.presentation.ui.fragment.BrowseFilesFragment;
import org.ixrato.presentation.ui.fragment.BrowseFilesFragment_MembersInjector;
import org.ixrato.presentation.ui.fragment.ChooseCloudServiceFragment;
import org.ixrato.presentation.ui.fragment.ChooseCloudServiceFragment_MembersInjector;
import org.ixrato.presentation.ui.fragment.CloudConnectionListFragment;
import org.ixrato.presentation.ui.fragment.CloudConnectionListFragment_MembersInjector;
import org.ixrato.presentation.ui.fragment.CloudSettingsFragment;
import org.ixrato.presentation.ui.fragment.CloudSettingsFragment_MembersInjector;
import org.ixrato.presentation.ui.fragment.ImagePreviewFragment;
import org.ixrato.presentation.ui.fragment.ImagePreviewFragment_MembersInjector;
import org.ixrato.presentation.ui.fragment.S3AddOrChangeFragment;
import org.ixrato.presentation.ui.fragment.S3AddOrChangeFragment_MembersInjector;
import org.ixrato.presentation.ui.fragment.SetPasswordFragment;
import org.ixrato.presentation.ui.fragment.SetPasswordFragment_MembersInjector;
import org.ixrato.presentation.ui.fragment.SharedFilesFragment;
import org.ixrato.presentation.ui.fragment.SharedFilesFragment_MembersInjector;
import org.ixrato.presentation.ui.fragment.TextEditorFragment;
import org.ixrato.presentation.ui.fragment.TextEditorFragment_MembersInjector;
import org.ixrato.presentation.ui.fragment.UnlockVaultFragment;
import org.ixrato.presentation.ui.fragment.UnlockVaultFragment_MembersInjector;
import org.ixrato.presentation.ui.fragment.VaultListFragment;
import org.ixrato.presentation.ui.fragment.VaultListFragment_MembersInjector;
import org.ixrato.presentation.ui.fragment.WebDavAddOrChangeFragment;
import org.ixrato.presentation.ui.fragment.WebDavAddOrChangeFragment_MembersInjector;
import org.ixrato.presentation.ui.fragment.WelcomeIntroFragment;
import org.ixrato.presentation.ui.fragment.WelcomeLicenseFragment;
import org.ixrato.presentation.ui.fragment.WelcomeNotificationsFragment;
import org.ixrato.presentation.ui.fragment.WelcomeScreenLockFragment;
import org.ixrato.presentation.util.ContentResolverUtil;
import org.ixrato.presentation.util.DateHelper;
import org.ixrato.presentation.util.FileNameBlacklist_Factory;
import org.ixrato.presentation.util.FileSizeHelper;
import org.ixrato.presentation.util.FileUtil;
import org.ixrato.presentation.util.FolderNameBlacklist_Factory;
import org.ixrato.presentation.util.HubAuthRedirects;
import org.ixrato.presentation.util.PasswordStrengthUtil;
import org.ixrato.presentation.util.ShareFileHelper;
import org.ixrato.presentation.util.ShareFileHelper_Factory;
import org.ixrato.presentation.util.ThumbnailLoader;
import org.ixrato.presentation.workflow.AddExistingVaultWorkflow;
import org.ixrato.presentation.workflow.AddExistingVaultWorkflow_Factory;
import org.ixrato.presentation.workflow.AuthenticationExceptionHandler;
import org.ixrato.presentation.workflow.AuthenticationExceptionHandler_Factory;
import org.ixrato.presentation.workflow.CreateNewVaultWorkflow;
import org.ixrato.presentation.workflow.CreateNewVaultWorkflow_Factory;
import org.ixrato.util.SharedPreferencesHandler;
import org.ixrato.util.SharedPreferencesHandler_Factory;
import org.ixrato.util.file.FileCacheUtils;
import org.ixrato.util.file.FileCacheUtils_Factory;
import org.ixrato.util.file.MimeTypeMap;
import org.ixrato.util.file.MimeTypeMap_Factory;
import org.ixrato.util.file.MimeTypes;
import org.ixrato.util.file.MimeTypes_Factory;

/**
 * Entry point for creating an ActivityComponent. Warnings about unchecked and raw generic types
 * are suppressed for the whole class, including the nested implementation and provider classes. No
 * static state is kept apart from the nested types, so every component comes from a separate
 * builder() call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerActivityComponent {
  // Private and empty, so the outer class is never instantiated; it only hosts builder() and the
  // nested types.
  private DaggerActivityComponent() {
  }

  // Returns a new, empty Builder on each call, so two callers configure their components
  // independently and cannot see each other's settings.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the two inputs an ActivityComponentImpl needs. Both setters must be called, in any
  // order, before build(); calling a setter twice keeps the last value.
  public static final class Builder {
    /**
     * The module that supplies the Activity. It is read once by build() and handed to the
     * component, which turns it into the scoped activity provider.
     */
    private ActivityModule activityModule;

    /**
     * Source of every app-wide dependency (context, repositories, executors, file utilities). The
     * component keeps a reference and queries it each time one of those objects is requested,
     * rather than copying the values at build time.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws NullPointerException right here on a null module, so a missing value
      // is reported at the call site rather than later, inside build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument fails at once with NullPointerException. Returning this lets the calls
      // chain, for example builder().activityModule(m).applicationComponent(c).build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Each call returns a new ActivityComponentImpl, so calling build() twice on the same builder
     * yields two components with separate scoped instances, for example two different
     * VaultListPresenter objects.
     */
    public ActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when its setter was
      // never called. Both checks run before construction, so no half-wired component is ever
      // returned.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Both values are checked non-null by now; the constructor runs every wiring step before the
      // component is returned to the caller.
      return new ActivityComponentImpl(activityModule, applicationComponent);
    }
  }

  // Holds one provider per binding and fills activities and fragments from them. The provider
  // fields are assigned only inside the initialize methods, which the constructor runs in order;
  // the inject and accessor methods read them afterwards.
  private static final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * Kept for the helper methods such as sharedPreferencesHandler() and browseFilesAdapter(),
     * which ask it for the context or the file utility on every call instead of going through a
     * provider field.
     */
    private final ApplicationComponent applicationComponent;

    /**
     * Scoped with DoubleCheck: the first get() asks the module for the Activity, and every later
     * call returns that same object. activity() exposes it.
     */
    Provider<Activity> activityProvider;

    /**
     * Not cached: each get() calls applicationComponent.context() again. It feeds the exception
     * handlers, both vault workflows, the shared preferences and file cache providers, and several
     * use cases.
     */
    Provider<Context> contextProvider;

    /**
     * Scoped, so it is created on first use from the context and then reused, including by
     * ExceptionHandlers, which receives it as its second input.
     */
    Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider;

    /**
     * Scoped, so every activity and fragment injected by this component gets the same
     * ExceptionHandlers object. Every injection method reads it except the one for
     * ImagePreviewFragment, and most presenters receive it as well.
     */
    Provider<ExceptionHandlers> exceptionHandlersProvider;

    /**
     * Delegates to the application component on each get(). Almost every use case factory below
     * takes this provider and postExecutionThreadProvider as its first two inputs.
     */
    Provider<ThreadExecutor> threadExecutorProvider;

    Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Delegating provider for vault storage. It is passed to the vault list, save, rename, delete,
     * position, password and unlock-parameter use cases.
     */
    Provider<VaultRepository> vaultRepositoryProvider;

    Provider<GetVaultListUseCase> getVaultListUseCaseProvider;

    /**
     * Delegating provider. The file operation use cases combine it with the cloud content
     * repository, while the vault folder, cache, thumbnail and external editing use cases use it
     * alone.
     */
    Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

    Provider<DeleteVaultUseCase> deleteVaultUseCaseProvider;

    /**
     * Delegating provider for cloud contents, read by the folder, file, root folder, username and
     * connection test use cases.
     */
    Provider<CloudContentRepository> cloudContentRepositoryProvider;

    /**
     * Delegating provider for cloud records, read by the cloud list, logout, add-or-change, remove
     * and unlock-related use cases.
     */
    Provider<CloudRepository> cloudRepositoryProvider;

    Provider<RenameVaultUseCase> renameVaultUseCaseProvider;

    Provider<LockVaultUseCase> lockVaultUseCaseProvider;

    Provider<GetDecryptedCloudForVaultUseCase> getDecryptedCloudForVaultUseCaseProvider;

    Provider<GetRootFolderUseCase> getRootFolderUseCaseProvider;

    Provider<SaveVaultUseCase> saveVaultUseCaseProvider;

    Provider<CloudModelMapper> cloudModelMapperProvider;

    /**
     * Unscoped: each get() builds a new AuthenticationExceptionHandler, so every workflow and
     * presenter that obtains one holds its own copy, though all copies are built over the one
     * scoped CloudModelMapper.
     */
    Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider;

    /**
     * Scoped, so VaultListPresenter, BrowseFilesPresenter, ChooseCloudServicePresenter and
     * AuthenticateCloudPresenter all reach the same AddExistingVaultWorkflow instance.
     */
    Provider<AddExistingVaultWorkflow> addExistingVaultWorkflowProvider;

    Provider<CreateVaultUseCase> createVaultUseCaseProvider;

    /**
     * Unscoped, unlike addExistingVaultWorkflowProvider: each get() returns a new
     * CreateNewVaultWorkflow, so none of its six consuming presenters receives one shared instance
     * from this provider.
     */
    Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider;

    Provider<MoveVaultPositionUseCase> moveVaultPositionUseCaseProvider;

    Provider<UpdateCheckRepository> updateCheckRepositoryProvider;

    Provider<DoUpdateCheckUseCase> doUpdateCheckUseCaseProvider;

    Provider<DoUpdateUseCase> doUpdateUseCaseProvider;

    Provider<ListCBCEncryptedPasswordVaultsUseCase> listCBCEncryptedPasswordVaultsUseCaseProvider;

    Provider<RemoveStoredVaultPasswordsUseCase> removeStoredVaultPasswordsUseCaseProvider;

    Provider<SaveVaultsUseCase> saveVaultsUseCaseProvider;

    Provider<NetworkConnectionCheck> networkConnectionCheckProvider;

    Provider<FileUtil> fileUtilProvider;

    /**
     * Unscoped: each get() builds a LicenseEnforcer over a newly obtained
     * SharedPreferencesHandler. Presenters take this provider; activities instead get theirs from
     * the licenseEnforcer() helper.
     */
    Provider<LicenseEnforcer> licenseEnforcerProvider;

    /**
     * Unscoped: each get() creates a new SharedPreferencesHandler from the context. Activities do
     * not use it; they receive one from the sharedPreferencesHandler() helper instead.
     */
    Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

    Provider<ProductPricesCache> productPricesCacheProvider;

    /**
     * Scoped; VaultListActivity and VaultListFragment both receive this one presenter, so any
     * state it holds is seen by both.
     */
    Provider<VaultListPresenter> vaultListPresenterProvider;

    Provider<SetPasswordPresenter> setPasswordPresenterProvider;

    Provider<CreateVaultPresenter> createVaultPresenterProvider;

    Provider<GetAllCloudsUseCase> getAllCloudsUseCaseProvider;

    Provider<GetCloudsUseCase> getCloudsUseCaseProvider;

    Provider<LogoutCloudUseCase> logoutCloudUseCaseProvider;

    Provider<CloudSettingsPresenter> cloudSettingsPresenterProvider;

    Provider<GetCloudListUseCase> getCloudListUseCaseProvider;

    Provider<CreateFolderUseCase> createFolderUseCaseProvider;

    Provider<DownloadFilesUseCase> downloadFilesUseCaseProvider;

    Provider<DeleteNodesUseCase> deleteNodesUseCaseProvider;

    Provider<UploadFilesUseCase> uploadFilesUseCaseProvider;

    Provider<RenameFileUseCase> renameFileUseCaseProvider;

    Provider<RenameFolderUseCase> renameFolderUseCaseProvider;

    Provider<AssertUnlockedUseCase> assertUnlockedUseCaseProvider;

    Provider<MoveFilesUseCase> moveFilesUseCaseProvider;

    Provider<MoveFoldersUseCase> moveFoldersUseCaseProvider;

    Provider<GetCloudListRecursiveUseCase> getCloudListRecursiveUseCaseProvider;

    /**
     * Unscoped: each get() builds a MimeTypes over a new MimeTypeMap. The download preparation use
     * case, ShareFileHelper and BrowseFilesPresenter share this provider, not one MimeTypes
     * object.
     */
    Provider<MimeTypes> mimeTypesProvider;

    Provider<PrepareDownloadFilesUseCase> prepareDownloadFilesUseCaseProvider;

    Provider<ResumeVaultUploadsUseCase> resumeVaultUploadsUseCaseProvider;

    Provider<OpenVaultFilesUseCase> openVaultFilesUseCaseProvider;

    Provider<StartExternalEditingUseCase> startExternalEditingUseCaseProvider;

    Provider<EndExternalEditingUseCase> endExternalEditingUseCaseProvider;

    Provider<ListVaultFolderUseCase> listVaultFolderUseCaseProvider;

    Provider<EnsureVaultThumbnailsUseCase> ensureVaultThumbnailsUseCaseProvider;

    Provider<ContentResolverUtil> contentResolverUtilProvider;

    Provider<FileCacheUtils> fileCacheUtilsProvider;

    Provider<CloudFileModelMapper> cloudFileModelMapperProvider;

    Provider<CloudNodeModelMapper> cloudNodeModelMapperProvider;

    Provider<ProgressStateModelMapper> progressStateModelMapperProvider;

    Provider<ProgressModelMapper> progressModelMapperProvider;

    Provider<ShareFileHelper> shareFileHelperProvider;

    /**
     * Scoped; BrowseFilesActivity and BrowseFilesFragment get the same presenter, which takes the
     * largest set of inputs in this component, 38.
     */
    Provider<BrowseFilesPresenter> browseFilesPresenterProvider;

    Provider<ChooseCloudServicePresenter> chooseCloudServicePresenterProvider;

    Provider<ClearVaultDocumentCacheUseCase> clearVaultDocumentCacheUseCaseProvider;

    Provider<GetVaultDocumentCacheSizeUseCase> getVaultDocumentCacheSizeUseCaseProvider;

    Provider<SettingsPresenter> settingsPresenterProvider;

    Provider<SharedFilesPresenter> sharedFilesPresenterProvider;

    Provider<AddOrChangeCloudConnectionUseCase> addOrChangeCloudConnectionUseCaseProvider;

    Provider<ConnectToWebDavUseCase> connectToWebDavUseCaseProvider;

    Provider<WebDavAddOrChangePresenter> webDavAddOrChangePresenterProvider;

    Provider<GetUsernameUseCase> getUsernameUseCaseProvider;

    Provider<SharepointRepository> sharepointRepositoryProvider;

    Provider<GetSharepointDrivesUseCase> getSharepointDrivesUseCaseProvider;

    Provider<BoxRepository> boxRepositoryProvider;

    Provider<AuthenticateBoxUseCase> authenticateBoxUseCaseProvider;

    Provider<RemoveCloudUseCase> removeCloudUseCaseProvider;

    Provider<DeleteVaultsUseCase> deleteVaultsUseCaseProvider;

    Provider<CloudConnectionListPresenter> cloudConnectionListPresenterProvider;

    Provider<BiometricAuthSettingsPresenter> biometricAuthSettingsPresenterProvider;

    Provider<TextEditorPresenter> textEditorPresenterProvider;

    Provider<ReauthenticateBoxUseCase> reauthenticateBoxUseCaseProvider;

    Provider<AuthenticateCloudPresenter> authenticateCloudPresenterProvider;

    Provider<ImagePreviewPresenter> imagePreviewPresenterProvider;

    Provider<AutoUploadChooseVaultPresenter> autoUploadChooseVaultPresenterProvider;

    Provider<AutoUploadRefreshTokenPresenter> autoUploadRefreshTokenPresenterProvider;

    /**
     * Scoped; read by WelcomePresenter and by the licenseCheckPresenter() helper, so the welcome
     * and license check screens use one DoLicenseCheckUseCase.
     */
    Provider<DoLicenseCheckUseCase> doLicenseCheckUseCaseProvider;

    Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;

    Provider<GetUnverifiedVaultConfigUseCase> getUnverifiedVaultConfigUseCaseProvider;

    Provider<UnlockVaultUsingMasterkeyUseCase> unlockVaultUsingMasterkeyUseCaseProvider;

    Provider<PrepareUnlockUseCase> prepareUnlockUseCaseProvider;

    Provider<HubRepository> hubRepositoryProvider;

    Provider<UnlockHubVaultUseCase> unlockHubVaultUseCaseProvider;

    Provider<CreateHubDeviceUseCase> createHubDeviceUseCaseProvider;

    Provider<GetHubAccessTokenUseCase> getHubAccessTokenUseCaseProvider;

    Provider<RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase> removeStoredVaultPasswordsAndDisableBiometricAuthUseCaseProvider;

    Provider<UpdateVaultParameterIfChangedRemotelyUseCase> updateVaultParameterIfChangedRemotelyUseCaseProvider;

    /**
     * Delegating provider passed to both UnlockVaultPresenter and HubAuthRedirectPresenter; each
     * receives whatever the application component returns when it is obtained.
     */
    Provider<HubAuthRedirects> hubAuthRedirectsProvider;

    Provider<UnlockVaultPresenter> unlockVaultPresenterProvider;

    Provider<HubAuthRedirectPresenter> hubAuthRedirectPresenterProvider;

    Provider<ConnectToS3UseCase> connectToS3UseCaseProvider;

    Provider<S3AddOrChangePresenter> s3AddOrChangePresenterProvider;

    Provider<IxratoVariantsPresenter> ixratoVariantsPresenterProvider;

    Provider<WelcomePresenter> welcomePresenterProvider;

    /**
     * Stores the application component, then runs the five initialize steps strictly in order.
     * Each factory's create() receives the current value of the provider fields passed to it, so
     * every field must be assigned before the line that passes it on; a field still null at that
     * point would be handed over as null.
     */
    ActivityComponentImpl(ActivityModule activityModuleParam, ApplicationComponent applicationComponentParam) {
      // Assigned before any initialize call. The initialize methods use their parameter, but the
      // helper methods such as sharedPreferencesHandler() read this field.
      this.applicationComponent = applicationComponentParam;
      // Sets up the activity, context, exception handling, the vault use cases and both vault
      // workflows that all later steps build on.
      initialize(activityModuleParam, applicationComponentParam);
      // Reads fields from the first step, such as getVaultListUseCaseProvider and
      // addExistingVaultWorkflowProvider, to build VaultListPresenter and the cloud file operation
      // use cases.
      initialize2(activityModuleParam, applicationComponentParam);
      // Builds the browse, settings and shared files presenters from use cases made in the first
      // two steps.
      initialize3(activityModuleParam, applicationComponentParam);
      // Adds the cloud connection, editor, preview, auto upload, license and unlock use cases and
      // presenters.
      initialize4(activityModuleParam, applicationComponentParam);
      // Runs last because UnlockVaultPresenter needs use cases from initialize3 and initialize4.
      initialize5(activityModuleParam, applicationComponentParam);

    }

    /**
     * Builds a new SharedPreferencesHandler on every call, straight from the application context;
     * a null context throws NullPointerException through checkNotNullFromComponent. Each activity
     * injection calls it, so no two activities share a handler.
     */
    SharedPreferencesHandler sharedPreferencesHandler() {
      return new SharedPreferencesHandler(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
    }

    /**
     * Wraps a second, newly built SharedPreferencesHandler, so an activity given both a handler
     * and a LicenseEnforcer holds two distinct handler objects over the same context.
     */
    LicenseEnforcer licenseEnforcer() {
      return new LicenseEnforcer(sharedPreferencesHandler());
    }

    /**
     * A new adapter per call, built from the application context; CloudSettingsFragment gets a new
     * one each time it is injected.
     */
    CloudSettingsAdapter cloudSettingsAdapter() {
      return new CloudSettingsAdapter(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
    }

    /**
     * Consumed only by browseFilesAdapter(); built from the application context each time.
     */
    FileSizeHelper fileSizeHelper() {
      return new FileSizeHelper(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
    }

    /**
     * Builds MimeTypes over a new MimeTypeMap on each call. These instances are separate from the
     * ones mimeTypesProvider returns, so the browse adapter and BrowseFilesPresenter do not hold
     * the same MimeTypes object.
     */
    MimeTypes mimeTypes() {
      return new MimeTypes(new MimeTypeMap());
    }

    /**
     * Assembles the browse adapter from six parts: a new DateHelper and ThumbnailLoader, a new
     * FileSizeHelper, SharedPreferencesHandler and MimeTypes, and the FileUtil taken straight from
     * the application component rather than through fileUtilProvider. Nothing is cached, so each
     * BrowseFilesFragment injection gets a new adapter.
     */
    BrowseFilesAdapter browseFilesAdapter() {
      return new BrowseFilesAdapter(new DateHelper(), fileSizeHelper(), Preconditions.checkNotNullFromComponent(applicationComponent.fileUtil()), sharedPreferencesHandler(), new ThumbnailLoader(), mimeTypes());
    }

    /**
     * Fetches FileUtil and the context from the application component on each call; either one
     * being null throws NullPointerException before the adapter is built.
     */
    SharedFilesAdapter sharedFilesAdapter() {
      return new SharedFilesAdapter(Preconditions.checkNotNullFromComponent(applicationComponent.fileUtil()), Preconditions.checkNotNullFromComponent(applicationComponent.context()));
    }

    /**
     * A new adapter per call from the application context; only CloudConnectionListFragment uses
     * it.
     */
    CloudConnectionListAdapter cloudConnectionListAdapter() {
      return new CloudConnectionListAdapter(Preconditions.checkNotNullFromComponent(applicationComponent.context()));
    }

    /**
     * Not scoped and has no provider field: each LicenseCheckActivity injection builds a new
     * presenter. It calls get() on exceptionHandlersProvider and doLicenseCheckUseCaseProvider
     * right away, which works because injection only happens after all five initialize steps have
     * run. The ExceptionHandlers and DoLicenseCheckUseCase it receives are the shared scoped
     * instances.
     */
    LicenseCheckPresenter licenseCheckPresenter() {
      return new LicenseCheckPresenter(exceptionHandlersProvider.get(), doLicenseCheckUseCaseProvider.get(), sharedPreferencesHandler(), Preconditions.checkNotNullFromComponent(applicationComponent.productPricesCache()));
    }

    /**
     * First wiring step. Order matters inside it as well: exceptionHandlersProvider comes after
     * defaultExceptionHandlerProvider, and the vault workflows come after the use cases and mapper
     * they take.
     */
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // The module factory is wrapped, so the module is asked for the Activity at most once per
      // component.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      // Delegating providers like this one only wrap the application component and are created
      // before anything that depends on them.
      this.contextProvider = new ContextProvider(applicationComponentParam);
      this.defaultExceptionHandlerProvider = DoubleCheck.provider(DefaultExceptionHandler_Factory.create(contextProvider));
      // Takes defaultExceptionHandlerProvider, which is assigned on the line above; the scoped
      // default handler is then reused by every lookup through ExceptionHandlers.
      this.exceptionHandlersProvider = DoubleCheck.provider(ExceptionHandlers_Factory.create(contextProvider, defaultExceptionHandlerProvider));
      this.threadExecutorProvider = new ThreadExecutorProvider(applicationComponentParam);
      this.postExecutionThreadProvider = new PostExecutionThreadProvider(applicationComponentParam);
      this.vaultRepositoryProvider = new VaultRepositoryProvider(applicationComponentParam);
      // Scoped; VaultListPresenter, SharedFilesPresenter, CloudConnectionListPresenter,
      // BiometricAuthSettingsPresenter, AutoUploadChooseVaultPresenter and
      // AddExistingVaultWorkflow all reach this single instance.
      this.getVaultListUseCaseProvider = DoubleCheck.provider(GetVaultListUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider));
      this.vaultDocumentRepositoryProvider = new VaultDocumentRepositoryProvider(applicationComponentParam);
      // Needs both the vault repository and the vault document repository. UnlockVaultPresenter
      // also takes this same scoped instance.
      this.deleteVaultUseCaseProvider = DoubleCheck.provider(DeleteVaultUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider, vaultDocumentRepositoryProvider));
      this.cloudContentRepositoryProvider = new CloudContentRepositoryProvider(applicationComponentParam);
      this.cloudRepositoryProvider = new CloudRepositoryProvider(applicationComponentParam);
      // Renaming a vault draws on three repositories: cloud content, cloud and vault, all
      // delegating providers assigned above.
      this.renameVaultUseCaseProvider = DoubleCheck.provider(RenameVaultUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider, cloudRepositoryProvider, vaultRepositoryProvider));
      // Scoped and reused by VaultListPresenter, BiometricAuthSettingsPresenter and
      // UnlockVaultPresenter, which therefore share one lock use case.
      this.lockVaultUseCaseProvider = DoubleCheck.provider(LockVaultUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider));
      // Scoped; VaultListPresenter, BrowseFilesPresenter, SharedFilesPresenter and
      // AutoUploadChooseVaultPresenter share this instance.
      this.getDecryptedCloudForVaultUseCaseProvider = DoubleCheck.provider(GetDecryptedCloudForVaultUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider));
      // Scoped; both vault workflows and the vault list, shared files and auto upload presenters
      // share it.
      this.getRootFolderUseCaseProvider = DoubleCheck.provider(GetRootFolderUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider));
      // Scoped; used by AddExistingVaultWorkflow and the vault list, biometric settings and unlock
      // presenters.
      this.saveVaultUseCaseProvider = DoubleCheck.provider(SaveVaultUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider));
      // Scoped mapper with no inputs; the one instance backs every authentication handler copy,
      // both vault workflows and the cloud presenters.
      this.cloudModelMapperProvider = DoubleCheck.provider(CloudModelMapper_Factory.create());
      // Not wrapped in DoubleCheck, so this line yields a factory that builds a new handler on
      // every get().
      this.authenticationExceptionHandlerProvider = AuthenticationExceptionHandler_Factory.create(cloudModelMapperProvider);
      // Scoped; all six of its inputs are assigned on earlier lines of this method, which is why
      // it sits here.
      this.addExistingVaultWorkflowProvider = DoubleCheck.provider(AddExistingVaultWorkflow_Factory.create(contextProvider, saveVaultUseCaseProvider, getVaultListUseCaseProvider, getRootFolderUseCaseProvider, cloudModelMapperProvider, authenticationExceptionHandlerProvider));
      this.createVaultUseCaseProvider = DoubleCheck.provider(CreateVaultUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider, vaultRepositoryProvider, cloudRepositoryProvider));
      // Unscoped, so each get() builds a separate workflow; the use cases and mapper inside it are
      // still the shared scoped instances.
      this.createNewVaultWorkflowProvider = CreateNewVaultWorkflow_Factory.create(contextProvider, createVaultUseCaseProvider, getRootFolderUseCaseProvider, cloudModelMapperProvider, authenticationExceptionHandlerProvider);
      this.moveVaultPositionUseCaseProvider = DoubleCheck.provider(MoveVaultPositionUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider));
      this.updateCheckRepositoryProvider = new UpdateCheckRepositoryProvider(applicationComponentParam);
      // Built over updateCheckRepositoryProvider, which is assigned on the line just above and
      // must exist first.
      this.doUpdateCheckUseCaseProvider = DoubleCheck.provider(DoUpdateCheckUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, updateCheckRepositoryProvider));
    }

    /**
     * Second step. It finishes the vault list wiring and starts the cloud file operation use cases
     * that initialize3 gathers into BrowseFilesPresenter.
     */
    private void initialize2(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // Uses the same updateCheckRepositoryProvider as the update check use case from the first
      // step, so both read from one repository source.
      this.doUpdateUseCaseProvider = DoubleCheck.provider(DoUpdateUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, updateCheckRepositoryProvider));
      this.listCBCEncryptedPasswordVaultsUseCaseProvider = DoubleCheck.provider(ListCBCEncryptedPasswordVaultsUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider));
      this.removeStoredVaultPasswordsUseCaseProvider = DoubleCheck.provider(RemoveStoredVaultPasswordsUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider));
      this.saveVaultsUseCaseProvider = DoubleCheck.provider(SaveVaultsUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider));
      // Delegating provider assigned here because VaultListPresenter, a few lines down, is the
      // first to capture it.
      this.networkConnectionCheckProvider = new NetworkConnectionCheckProvider(applicationComponentParam);
      this.fileUtilProvider = new FileUtilProvider(applicationComponentParam);
      // Unscoped: each get() makes a new SharedPreferencesHandler. It must come before
      // licenseEnforcerProvider, which wraps it.
      this.sharedPreferencesHandlerProvider = SharedPreferencesHandler_Factory.create(contextProvider);
      this.licenseEnforcerProvider = LicenseEnforcer_Factory.create(sharedPreferencesHandlerProvider);
      // Needed by VaultListPresenter below and later by WelcomePresenter in initialize5.
      this.productPricesCacheProvider = new ProductPricesCacheProvider(applicationComponentParam);
      // Takes 23 positional inputs drawn from both steps so far.
      // CloudFolderModelMapper_Factory.create() is made inline and handed over without
      // DoubleCheck, so that mapper is unscoped.
      this.vaultListPresenterProvider = DoubleCheck.provider(VaultListPresenter_Factory.create(getVaultListUseCaseProvider, deleteVaultUseCaseProvider, renameVaultUseCaseProvider, lockVaultUseCaseProvider, getDecryptedCloudForVaultUseCaseProvider, getRootFolderUseCaseProvider, addExistingVaultWorkflowProvider, createNewVaultWorkflowProvider, saveVaultUseCaseProvider, moveVaultPositionUseCaseProvider, doUpdateCheckUseCaseProvider, doUpdateUseCaseProvider, listCBCEncryptedPasswordVaultsUseCaseProvider, removeStoredVaultPasswordsUseCaseProvider, saveVaultsUseCaseProvider, networkConnectionCheckProvider, fileUtilProvider, authenticationExceptionHandlerProvider, CloudFolderModelMapper_Factory.create(), licenseEnforcerProvider, sharedPreferencesHandlerProvider, productPricesCacheProvider, exceptionHandlersProvider));
      // Scoped and shared by SetPasswordActivity and SetPasswordFragment. Its workflow comes from
      // the unscoped provider, so it does not receive the same workflow object as
      // CreateVaultPresenter from that provider.
      this.setPasswordPresenterProvider = DoubleCheck.provider(SetPasswordPresenter_Factory.create(createNewVaultWorkflowProvider, exceptionHandlersProvider));
      // Scoped; built from the same two providers as SetPasswordPresenter but as a separate
      // presenter instance.
      this.createVaultPresenterProvider = DoubleCheck.provider(CreateVaultPresenter_Factory.create(createNewVaultWorkflowProvider, exceptionHandlersProvider));
      // Reads the cloud repository; only CloudSettingsPresenter takes it.
      this.getAllCloudsUseCaseProvider = DoubleCheck.provider(GetAllCloudsUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider));
      // Scoped and reused by four presenters: cloud settings, choose cloud service, cloud
      // connection list and authenticate cloud.
      this.getCloudsUseCaseProvider = DoubleCheck.provider(GetCloudsUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider));
      // Logout needs both the cloud content and cloud repositories.
      this.logoutCloudUseCaseProvider = DoubleCheck.provider(LogoutCloudUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider, cloudRepositoryProvider));
      // Scoped; CloudSettingsActivity and CloudSettingsFragment receive this one presenter.
      this.cloudSettingsPresenterProvider = DoubleCheck.provider(CloudSettingsPresenter_Factory.create(getAllCloudsUseCaseProvider, getCloudsUseCaseProvider, logoutCloudUseCaseProvider, cloudModelMapperProvider, exceptionHandlersProvider));
      // Scoped; BrowseFilesPresenter and SharedFilesPresenter share it.
      this.getCloudListUseCaseProvider = DoubleCheck.provider(GetCloudListUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider));
      // From here to the move-files use case, each file operation pairs the cloud content
      // repository with the vault document repository, and each is scoped, so every presenter
      // taking one reaches the same instance.
      this.createFolderUseCaseProvider = DoubleCheck.provider(CreateFolderUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider, vaultDocumentRepositoryProvider));
      // Shared by BrowseFilesPresenter, TextEditorPresenter and ImagePreviewPresenter.
      this.downloadFilesUseCaseProvider = DoubleCheck.provider(DownloadFilesUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider, vaultDocumentRepositoryProvider));
      // Shared by BrowseFilesPresenter and ImagePreviewPresenter.
      this.deleteNodesUseCaseProvider = DoubleCheck.provider(DeleteNodesUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider, vaultDocumentRepositoryProvider));
      // The only use case in this group that also takes the context; shared by
      // BrowseFilesPresenter, SharedFilesPresenter and TextEditorPresenter.
      this.uploadFilesUseCaseProvider = DoubleCheck.provider(UploadFilesUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, contextProvider, cloudContentRepositoryProvider, vaultDocumentRepositoryProvider));
      this.renameFileUseCaseProvider = DoubleCheck.provider(RenameFileUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider, vaultDocumentRepositoryProvider));
      this.renameFolderUseCaseProvider = DoubleCheck.provider(RenameFolderUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider, vaultDocumentRepositoryProvider));
      // Reads only the vault repository; BrowseFilesPresenter is its single consumer.
      this.assertUnlockedUseCaseProvider = DoubleCheck.provider(AssertUnlockedUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider));
      this.moveFilesUseCaseProvider = DoubleCheck.provider(MoveFilesUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider, vaultDocumentRepositoryProvider));
    }

    /**
     * Third step. It builds the remaining vault document use cases, the mappers and helpers, and
     * then the browse, choose cloud, settings and shared files presenters.
     */
    private void initialize3(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      this.moveFoldersUseCaseProvider = DoubleCheck.provider(MoveFoldersUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider, vaultDocumentRepositoryProvider));
      // Also pairs both document repositories; BrowseFilesPresenter is the only consumer.
      this.getCloudListRecursiveUseCaseProvider = DoubleCheck.provider(GetCloudListRecursiveUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider, vaultDocumentRepositoryProvider));
      // Unscoped chain: a new MimeTypeMap and MimeTypes on every get().
      // PrepareDownloadFilesUseCase, ShareFileHelper and BrowseFilesPresenter take this provider.
      this.mimeTypesProvider = MimeTypes_Factory.create(MimeTypeMap_Factory.create());
      // Scoped, with the context and the unscoped MimeTypes provider as inputs; must come after
      // mimeTypesProvider on the line above.
      this.prepareDownloadFilesUseCaseProvider = DoubleCheck.provider(PrepareDownloadFilesUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, contextProvider, mimeTypesProvider));
      // Reads only the vault document repository; shared by BrowseFilesPresenter and
      // UnlockVaultPresenter.
      this.resumeVaultUploadsUseCaseProvider = DoubleCheck.provider(ResumeVaultUploadsUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultDocumentRepositoryProvider));
      // Shared by BrowseFilesPresenter and ImagePreviewPresenter.
      this.openVaultFilesUseCaseProvider = DoubleCheck.provider(OpenVaultFilesUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultDocumentRepositoryProvider));
      this.startExternalEditingUseCaseProvider = DoubleCheck.provider(StartExternalEditingUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultDocumentRepositoryProvider));
      this.endExternalEditingUseCaseProvider = DoubleCheck.provider(EndExternalEditingUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultDocumentRepositoryProvider));
      // Shared by BrowseFilesPresenter and SharedFilesPresenter.
      this.listVaultFolderUseCaseProvider = DoubleCheck.provider(ListVaultFolderUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultDocumentRepositoryProvider));
      this.ensureVaultThumbnailsUseCaseProvider = DoubleCheck.provider(EnsureVaultThumbnailsUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultDocumentRepositoryProvider));
      // Delegating provider used by the browse, shared files and image preview presenters.
      this.contentResolverUtilProvider = new ContentResolverUtilProvider(applicationComponentParam);
      // Unscoped: every get() makes a new FileCacheUtils from the context. The browse, shared
      // files and text editor presenters take it.
      this.fileCacheUtilsProvider = FileCacheUtils_Factory.create(contextProvider);
      // Unscoped over the delegating file utility provider; must precede
      // cloudNodeModelMapperProvider, which wraps it.
      this.cloudFileModelMapperProvider = CloudFileModelMapper_Factory.create(fileUtilProvider);
      // The node mapper takes the file mapper provider, so its file mapper and the one passed
      // separately to BrowseFilesPresenter come from the same unscoped factory, not one shared
      // object.
      this.cloudNodeModelMapperProvider = CloudNodeModelMapper_Factory.create(cloudFileModelMapperProvider, CloudFolderModelMapper_Factory.create());
      this.progressStateModelMapperProvider = ProgressStateModelMapper_Factory.create(fileUtilProvider);
      // Wraps progressStateModelMapperProvider, so the state mapper must be assigned on the line
      // above; both are unscoped.
      this.progressModelMapperProvider = ProgressModelMapper_Factory.create(progressStateModelMapperProvider);
      // Unscoped helper over the unscoped MimeTypes provider; used by BrowseFilesPresenter and
      // ImagePreviewPresenter.
      this.shareFileHelperProvider = ShareFileHelper_Factory.create(mimeTypesProvider);
      // 38 positional inputs collected from all three steps so far, with the file name blacklist,
      // folder name blacklist and folder mapper factories created inline and unscoped. Placing
      // this line before any of those assignments would hand a null provider to the factory.
      this.browseFilesPresenterProvider = DoubleCheck.provider(BrowseFilesPresenter_Factory.create(getCloudListUseCaseProvider, createFolderUseCaseProvider, downloadFilesUseCaseProvider, deleteNodesUseCaseProvider, uploadFilesUseCaseProvider, renameFileUseCaseProvider, renameFolderUseCaseProvider, assertUnlockedUseCaseProvider, fileUtilProvider, FileNameBlacklist_Factory.create(), FolderNameBlacklist_Factory.create(), moveFilesUseCaseProvider, moveFoldersUseCaseProvider, getCloudListRecursiveUseCaseProvider, getDecryptedCloudForVaultUseCaseProvider, prepareDownloadFilesUseCaseProvider, resumeVaultUploadsUseCaseProvider, openVaultFilesUseCaseProvider, startExternalEditingUseCaseProvider, endExternalEditingUseCaseProvider, listVaultFolderUseCaseProvider, ensureVaultThumbnailsUseCaseProvider, vaultDocumentRepositoryProvider, contentResolverUtilProvider, addExistingVaultWorkflowProvider, createNewVaultWorkflowProvider, fileCacheUtilsProvider, authenticationExceptionHandlerProvider, cloudNodeModelMapperProvider, cloudFileModelMapperProvider, CloudFolderModelMapper_Factory.create(), mimeTypesProvider, progressStateModelMapperProvider, progressModelMapperProvider, shareFileHelperProvider, sharedPreferencesHandlerProvider, licenseEnforcerProvider, exceptionHandlersProvider));
      // Scoped; ChooseCloudServiceActivity and ChooseCloudServiceFragment both receive it, and it
      // takes the same two workflow providers as VaultListPresenter.
      this.chooseCloudServicePresenterProvider = DoubleCheck.provider(ChooseCloudServicePresenter_Factory.create(getCloudsUseCaseProvider, cloudModelMapperProvider, addExistingVaultWorkflowProvider, createNewVaultWorkflowProvider, exceptionHandlersProvider));
      // Cache clearing and cache size reading, on this line and the next, both read only the vault
      // document repository and are used only by SettingsPresenter.
      this.clearVaultDocumentCacheUseCaseProvider = DoubleCheck.provider(ClearVaultDocumentCacheUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultDocumentRepositoryProvider));
      this.getVaultDocumentCacheSizeUseCaseProvider = DoubleCheck.provider(GetVaultDocumentCacheSizeUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultDocumentRepositoryProvider));
      // Scoped. It shares the update-check and update use cases with VaultListPresenter and
      // IxratoVariantsPresenter built by this component.
      this.settingsPresenterProvider = DoubleCheck.provider(SettingsPresenter_Factory.create(doUpdateCheckUseCaseProvider, clearVaultDocumentCacheUseCaseProvider, getVaultDocumentCacheSizeUseCaseProvider, doUpdateUseCaseProvider, networkConnectionCheckProvider, exceptionHandlersProvider, fileUtilProvider, sharedPreferencesHandlerProvider));
      // 13 inputs. The folder mapper is again an inline unscoped factory, and the upload, listing
      // and decryption use cases are the same scoped instances BrowseFilesPresenter uses.
      this.sharedFilesPresenterProvider = DoubleCheck.provider(SharedFilesPresenter_Factory.create(getVaultListUseCaseProvider, getRootFolderUseCaseProvider, getDecryptedCloudForVaultUseCaseProvider, uploadFilesUseCaseProvider, getCloudListUseCaseProvider, listVaultFolderUseCaseProvider, contentResolverUtilProvider, fileCacheUtilsProvider, authenticationExceptionHandlerProvider, CloudFolderModelMapper_Factory.create(), progressModelMapperProvider, licenseEnforcerProvider, exceptionHandlersProvider));
      // Scoped; the WebDAV, S3, cloud connection list and authenticate cloud presenters all reach
      // this one instance.
      this.addOrChangeCloudConnectionUseCaseProvider = DoubleCheck.provider(AddOrChangeCloudConnectionUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider));
      // Assigned at the end of initialize3 because WebDavAddOrChangePresenter, at the start of
      // initialize4, needs it.
      this.connectToWebDavUseCaseProvider = DoubleCheck.provider(ConnectToWebDavUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider));
    }

    /**
     * Fourth step. It covers cloud connection management, the editor, image preview, auto upload,
     * the license check and the unlock use cases.
     */
    private void initialize4(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // Scoped; WebDavAddOrChangeActivity and WebDavAddOrChangeFragment receive this one
      // presenter.
      this.webDavAddOrChangePresenterProvider = DoubleCheck.provider(WebDavAddOrChangePresenter_Factory.create(addOrChangeCloudConnectionUseCaseProvider, connectToWebDavUseCaseProvider, authenticationExceptionHandlerProvider, exceptionHandlersProvider));
      // Shared by CloudConnectionListPresenter and AuthenticateCloudPresenter.
      this.getUsernameUseCaseProvider = DoubleCheck.provider(GetUsernameUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider));
      // Delegating provider assigned just before its only consumer below.
      this.sharepointRepositoryProvider = new SharepointRepositoryProvider(applicationComponentParam);
      this.getSharepointDrivesUseCaseProvider = DoubleCheck.provider(GetSharepointDrivesUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, sharepointRepositoryProvider));
      // The Box repository is read by both the authenticate and the reauthenticate Box use cases.
      this.boxRepositoryProvider = new BoxRepositoryProvider(applicationComponentParam);
      this.authenticateBoxUseCaseProvider = DoubleCheck.provider(AuthenticateBoxUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, boxRepositoryProvider));
      this.removeCloudUseCaseProvider = DoubleCheck.provider(RemoveCloudUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider));
      // Deletes several vaults using both vault repositories; only CloudConnectionListPresenter
      // takes it.
      this.deleteVaultsUseCaseProvider = DoubleCheck.provider(DeleteVaultsUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider, vaultDocumentRepositoryProvider));
      // Ten inputs, including getVaultListUseCaseProvider from the first step and the Box and
      // SharePoint use cases built just above.
      this.cloudConnectionListPresenterProvider = DoubleCheck.provider(CloudConnectionListPresenter_Factory.create(getCloudsUseCaseProvider, getUsernameUseCaseProvider, getSharepointDrivesUseCaseProvider, authenticateBoxUseCaseProvider, removeCloudUseCaseProvider, addOrChangeCloudConnectionUseCaseProvider, getVaultListUseCaseProvider, deleteVaultsUseCaseProvider, cloudModelMapperProvider, exceptionHandlersProvider));
      // Scoped; shared by BiometricAuthSettingsActivity and BiometricAuthSettingsFragment, and it
      // reuses the scoped vault list, save and lock use cases.
      this.biometricAuthSettingsPresenterProvider = DoubleCheck.provider(BiometricAuthSettingsPresenter_Factory.create(getVaultListUseCaseProvider, saveVaultUseCaseProvider, lockVaultUseCaseProvider, exceptionHandlersProvider, sharedPreferencesHandlerProvider));
      // Reuses the scoped download and upload use cases, so text editing and file browsing within
      // one component go through the same instances.
      this.textEditorPresenterProvider = DoubleCheck.provider(TextEditorPresenter_Factory.create(fileCacheUtilsProvider, downloadFilesUseCaseProvider, uploadFilesUseCaseProvider, exceptionHandlersProvider));
      this.reauthenticateBoxUseCaseProvider = DoubleCheck.provider(ReauthenticateBoxUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, boxRepositoryProvider));
      // Eight inputs, including the scoped reauthenticate Box use case on the line above and both
      // vault workflow providers.
      this.authenticateCloudPresenterProvider = DoubleCheck.provider(AuthenticateCloudPresenter_Factory.create(exceptionHandlersProvider, cloudModelMapperProvider, addOrChangeCloudConnectionUseCaseProvider, getCloudsUseCaseProvider, getUsernameUseCaseProvider, reauthenticateBoxUseCaseProvider, addExistingVaultWorkflowProvider, createNewVaultWorkflowProvider));
      // Seven inputs; the delete and open use cases are shared with BrowseFilesPresenter.
      this.imagePreviewPresenterProvider = DoubleCheck.provider(ImagePreviewPresenter_Factory.create(exceptionHandlersProvider, shareFileHelperProvider, contentResolverUtilProvider, downloadFilesUseCaseProvider, openVaultFilesUseCaseProvider, deleteNodesUseCaseProvider, fileUtilProvider));
      // Shares the vault list, root folder and decryption use cases with the vault list and shared
      // files presenters; the folder mapper is unscoped.
      this.autoUploadChooseVaultPresenterProvider = DoubleCheck.provider(AutoUploadChooseVaultPresenter_Factory.create(getVaultListUseCaseProvider, getRootFolderUseCaseProvider, getDecryptedCloudForVaultUseCaseProvider, CloudFolderModelMapper_Factory.create(), sharedPreferencesHandlerProvider, authenticationExceptionHandlerProvider, exceptionHandlersProvider));
      // Only two inputs, both for exception handling.
      this.autoUploadRefreshTokenPresenterProvider = DoubleCheck.provider(AutoUploadRefreshTokenPresenter_Factory.create(exceptionHandlersProvider, authenticationExceptionHandlerProvider));
      // Assigned in this step because licenseCheckPresenter() and WelcomePresenter in initialize5
      // read it.
      this.doLicenseCheckUseCaseProvider = DoubleCheck.provider(DoLicenseCheckUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, sharedPreferencesHandlerProvider));
      // This and the next three use cases read only the cloud repository besides the two
      // executors; UnlockVaultPresenter gathers them in initialize5.
      this.changePasswordUseCaseProvider = DoubleCheck.provider(ChangePasswordUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider));
      this.getUnverifiedVaultConfigUseCaseProvider = DoubleCheck.provider(GetUnverifiedVaultConfigUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider));
      this.unlockVaultUsingMasterkeyUseCaseProvider = DoubleCheck.provider(UnlockVaultUsingMasterkeyUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider));
      this.prepareUnlockUseCaseProvider = DoubleCheck.provider(PrepareUnlockUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider));
      // Must be assigned before the three hub use cases that follow, which capture it.
      this.hubRepositoryProvider = new HubRepositoryProvider(applicationComponentParam);
      this.unlockHubVaultUseCaseProvider = DoubleCheck.provider(UnlockHubVaultUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider, hubRepositoryProvider));
      this.createHubDeviceUseCaseProvider = DoubleCheck.provider(CreateHubDeviceUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, hubRepositoryProvider));
      this.getHubAccessTokenUseCaseProvider = DoubleCheck.provider(GetHubAccessTokenUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, hubRepositoryProvider));
      // Takes the context and the unscoped sharedPreferencesHandlerProvider along with the vault
      // repository, so any handler it obtains is not one of the activities' handlers.
      this.removeStoredVaultPasswordsAndDisableBiometricAuthUseCaseProvider = DoubleCheck.provider(RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider, contextProvider, sharedPreferencesHandlerProvider));
    }

    /**
     * Last step; everything it builds depends on providers from earlier steps, so it must keep
     * running last.
     */
    private void initialize5(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // Reads only the vault repository; UnlockVaultPresenter is its single consumer.
      this.updateVaultParameterIfChangedRemotelyUseCaseProvider = DoubleCheck.provider(UpdateVaultParameterIfChangedRemotelyUseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider));
      // Delegating provider assigned before the two presenters below that capture it.
      this.hubAuthRedirectsProvider = new HubAuthRedirectsProvider(applicationComponentParam);
      // Takes 17 inputs, including resumeVaultUploadsUseCaseProvider from initialize3 and the
      // unlock use cases from initialize4. UnlockVaultActivity and UnlockVaultFragment share this
      // one instance.
      this.unlockVaultPresenterProvider = DoubleCheck.provider(UnlockVaultPresenter_Factory.create(changePasswordUseCaseProvider, deleteVaultUseCaseProvider, getUnverifiedVaultConfigUseCaseProvider, lockVaultUseCaseProvider, unlockVaultUsingMasterkeyUseCaseProvider, prepareUnlockUseCaseProvider, unlockHubVaultUseCaseProvider, createHubDeviceUseCaseProvider, getHubAccessTokenUseCaseProvider, removeStoredVaultPasswordsAndDisableBiometricAuthUseCaseProvider, saveVaultUseCaseProvider, updateVaultParameterIfChangedRemotelyUseCaseProvider, resumeVaultUploadsUseCaseProvider, authenticationExceptionHandlerProvider, sharedPreferencesHandlerProvider, hubAuthRedirectsProvider, exceptionHandlersProvider));
      // Two inputs; it takes the same hubAuthRedirectsProvider as UnlockVaultPresenter.
      this.hubAuthRedirectPresenterProvider = DoubleCheck.provider(HubAuthRedirectPresenter_Factory.create(exceptionHandlersProvider, hubAuthRedirectsProvider));
      this.connectToS3UseCaseProvider = DoubleCheck.provider(ConnectToS3UseCase_Factory.create(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider));
      // Scoped; S3AddOrChangeActivity and S3AddOrChangeFragment receive it, together with the
      // shared add-or-change use case.
      this.s3AddOrChangePresenterProvider = DoubleCheck.provider(S3AddOrChangePresenter_Factory.create(addOrChangeCloudConnectionUseCaseProvider, connectToS3UseCaseProvider, exceptionHandlersProvider));
      // Reuses the scoped update check and update use cases and the delegating network and file
      // providers.
      this.ixratoVariantsPresenterProvider = DoubleCheck.provider(IxratoVariantsPresenter_Factory.create(exceptionHandlersProvider, doUpdateCheckUseCaseProvider, doUpdateUseCaseProvider, networkConnectionCheckProvider, fileUtilProvider));
      // Takes the scoped DoLicenseCheckUseCase also read by licenseCheckPresenter();
      // WelcomeActivity is its only recipient here.
      this.welcomePresenterProvider = DoubleCheck.provider(WelcomePresenter_Factory.create(exceptionHandlersProvider, doLicenseCheckUseCaseProvider, sharedPreferencesHandlerProvider, productPricesCacheProvider));
    }

    /**
     * The body is empty, so calling it leaves the workflow unchanged; its dependencies arrive
     * through its factory, as the initialize steps show.
     */
    @Override
    public void inject(AddExistingVaultWorkflow addExistingVaultWorkflow) {
    }

    /**
     * Also empty; CreateNewVaultWorkflow likewise receives everything through its factory.
     */
    @Override
    public void inject(CreateNewVaultWorkflow createNewVaultWorkflow) {
    }

    /**
     * Returns the scoped Activity from the module; repeated calls give the same object.
     */
    @Override
    public Activity activity() {
      return activityProvider.get();
    }

    /**
     * Each public inject method only forwards to a private injection method that sets the fields
     * and returns the instance; the returned value is discarded here.
     */
    @Override
    public void inject(VaultListActivity vaultListActivity) {
      injectVaultListActivity(vaultListActivity);
    }

    @Override
    public void inject(SetPasswordActivity setPasswordActivity) {
      injectSetPasswordActivity(setPasswordActivity);
    }

    @Override
    public void inject(CreateVaultActivity createVaultActivity) {
      injectCreateVaultActivity(createVaultActivity);
    }

    @Override
    public void inject(CloudSettingsActivity cloudSettingsActivity) {
      injectCloudSettingsActivity(cloudSettingsActivity);
    }

    @Override
    public void inject(BrowseFilesActivity browseFilesActivity) {
      injectBrowseFilesActivity(browseFilesActivity);
    }

    @Override
    public void inject(ChooseCloudServiceActivity chooseCloudServiceActivity) {
      injectChooseCloudServiceActivity(chooseCloudServiceActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    /**
     * The licenses screen receives only the two BaseActivity fields and no presenter.
     */
    @Override
    public void inject(LicensesActivity licensesActivity) {
      injectLicensesActivity(licensesActivity);
    }

    @Override
    public void inject(VaultListFragment vaultListFragment) {
      injectVaultListFragment(vaultListFragment);
    }

    @Override
    public void inject(SetPasswordFragment setPasswordFragment) {
      injectSetPasswordFragment(setPasswordFragment);
    }

    @Override
    public void inject(CloudSettingsFragment cloudSettingsFragment) {
      injectCloudSettingsFragment(cloudSettingsFragment);
    }

    @Override
    public void inject(BrowseFilesFragment browseFilesFragment) {
      injectBrowseFilesFragment(browseFilesFragment);
    }

    @Override
    public void inject(ChooseCloudServiceFragment chooseCloudServiceFragment) {
      injectChooseCloudServiceFragment(chooseCloudServiceFragment);
    }

    @Override
    public void inject(SharedFilesActivity sharedFilesActivity) {
      injectSharedFilesActivity(sharedFilesActivity);
    }

    @Override
    public void inject(SharedFilesFragment sharedFilesFragment) {
      injectSharedFilesFragment(sharedFilesFragment);
    }

    @Override
    public void inject(WebDavAddOrChangeActivity webDavAddOrChangeActivity) {
      injectWebDavAddOrChangeActivity(webDavAddOrChangeActivity);
    }

    @Override
    public void inject(WebDavAddOrChangeFragment webDavAddOrChangeFragment) {
      injectWebDavAddOrChangeFragment(webDavAddOrChangeFragment);
    }

    @Override
    public void inject(CloudConnectionListFragment cloudConnectionListFragment) {
      injectCloudConnectionListFragment(cloudConnectionListFragment);
    }

    @Override
    public void inject(CloudConnectionListActivity cloudConnectionListActivity) {
      injectCloudConnectionListActivity(cloudConnectionListActivity);
    }

    @Override
    public void inject(BiometricAuthSettingsActivity biometricAuthSettingsActivity) {
      injectBiometricAuthSettingsActivity(biometricAuthSettingsActivity);
    }

    @Override
    public void inject(BiometricAuthSettingsFragment biometricAuthSettingsFragment) {
      injectBiometricAuthSettingsFragment(biometricAuthSettingsFragment);
    }

    @Override
    public void inject(TextEditorActivity textEditorActivity) {
      injectTextEditorActivity(textEditorActivity);
    }

    @Override
    public void inject(TextEditorFragment textEditorFragment) {
      injectTextEditorFragment(textEditorFragment);
    }

    @Override
    public void inject(AuthenticateCloudActivity authenticateCloudActivity) {
      injectAuthenticateCloudActivity(authenticateCloudActivity);
    }

    /**
     * The PCloud and Box authentication activities, this and the next method, receive only the two
     * BaseActivity fields, no presenter.
     */
    @Override
    public void inject(AuthenticatePCloudActivity authenticatePCloudActivity) {
      injectAuthenticatePCloudActivity(authenticatePCloudActivity);
    }

    @Override
    public void inject(AuthenticateBoxActivity authenticateBoxActivity) {
      injectAuthenticateBoxActivity(authenticateBoxActivity);
    }

    @Override
    public void inject(ImagePreviewActivity imagePreviewActivity) {
      injectImagePreviewActivity(imagePreviewActivity);
    }

    @Override
    public void inject(ImagePreviewFragment imagePreviewFragment) {
      injectImagePreviewFragment(imagePreviewFragment);
    }

    @Override
    public void inject(AutoUploadChooseVaultActivity autoUploadChooseVaultActivity) {
      injectAutoUploadChooseVaultActivity(autoUploadChooseVaultActivity);
    }

    @Override
    public void inject(AutoUploadChooseVaultFragment autoUploadChooseVaultFragment) {
      injectAutoUploadChooseVaultFragment(autoUploadChooseVaultFragment);
    }

    @Override
    public void inject(AutoUploadRefreshTokenActivity autoUploadRefreshTokenActivity) {
      injectAutoUploadRefreshTokenActivity(autoUploadRefreshTokenActivity);
    }

    /**
     * Forwards to the one injection path that builds a new, unscoped presenter on each call.
     */
    @Override
    public void inject(LicenseCheckActivity licenseCheckActivity) {
      injectLicenseCheckActivity(licenseCheckActivity);
    }

    @Override
    public void inject(UnlockVaultActivity unlockVaultActivity) {
      injectUnlockVaultActivity(unlockVaultActivity);
    }

    @Override
    public void inject(UnlockVaultFragment unlockVaultFragment) {
      injectUnlockVaultFragment(unlockVaultFragment);
    }

    @Override
    public void inject(HubAuthRedirectActivity hubAuthRedirectActivity) {
      injectHubAuthRedirectActivity(hubAuthRedirectActivity);
    }

    @Override
    public void inject(S3AddOrChangeActivity s3AddOrChangeActivity) {
      injectS3AddOrChangeActivity(s3AddOrChangeActivity);
    }

    @Override
    public void inject(S3AddOrChangeFragment s3AddOrChangeFragment) {
      injectS3AddOrChangeFragment(s3AddOrChangeFragment);
    }

    @Override
    public void inject(IxratoVariantsActivity ixratoVariantsActivity) {
      injectIxratoVariantsActivity(ixratoVariantsActivity);
    }

    @Override
    public void inject(WelcomeActivity welcomeActivity) {
      injectWelcomeActivity(welcomeActivity);
    }

    /**
     * The four welcome fragments, this and the next three methods, receive only the shared
     * ExceptionHandlers.
     */
    @Override
    public void inject(WelcomeIntroFragment welcomeIntroFragment) {
      injectWelcomeIntroFragment(welcomeIntroFragment);
    }

    @Override
    public void inject(WelcomeLicenseFragment welcomeLicenseFragment) {
      injectWelcomeLicenseFragment(welcomeLicenseFragment);
    }

    @Override
    public void inject(WelcomeNotificationsFragment welcomeNotificationsFragment) {
      injectWelcomeNotificationsFragment(welcomeNotificationsFragment);
    }

    @Override
    public void inject(WelcomeScreenLockFragment welcomeScreenLockFragment) {
      injectWelcomeScreenLockFragment(welcomeScreenLockFragment);
    }

    /**
     * Base-class fields are set first, then the VaultListActivity fields. The presenter is the
     * scoped one also given to VaultListFragment, while the SharedPreferencesHandler and
     * LicenseEnforcer are built new for this activity.
     */
    private VaultListActivity injectVaultListActivity(VaultListActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      VaultListActivity_MembersInjector.injectVaultListPresenter(instance, vaultListPresenterProvider.get());
      // licenseEnforcer() creates its own SharedPreferencesHandler, distinct from the one set two
      // lines above.
      VaultListActivity_MembersInjector.injectLicenseEnforcer(instance, licenseEnforcer());
      return instance;
    }

    private SetPasswordActivity injectSetPasswordActivity(SetPasswordActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      SetPasswordActivity_MembersInjector.injectSetPasswordPresenter(instance, setPasswordPresenterProvider.get());
      return instance;
    }

    private CreateVaultActivity injectCreateVaultActivity(CreateVaultActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      CreateVaultActivity_MembersInjector.injectCreateVaultPresenter(instance, createVaultPresenterProvider.get());
      return instance;
    }

    private CloudSettingsActivity injectCloudSettingsActivity(CloudSettingsActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      CloudSettingsActivity_MembersInjector.injectCloudSettingsPresenter(instance, cloudSettingsPresenterProvider.get());
      return instance;
    }

    private BrowseFilesActivity injectBrowseFilesActivity(BrowseFilesActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      // Gets the same scoped presenter that BrowseFilesFragment receives.
      BrowseFilesActivity_MembersInjector.injectBrowseFilesPresenter(instance, browseFilesPresenterProvider.get());
      BrowseFilesActivity_MembersInjector.injectLicenseEnforcer(instance, licenseEnforcer());
      return instance;
    }

    private ChooseCloudServiceActivity injectChooseCloudServiceActivity(
        ChooseCloudServiceActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      ChooseCloudServiceActivity_MembersInjector.injectPresenter(instance, chooseCloudServicePresenterProvider.get());
      return instance;
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      SettingsActivity_MembersInjector.injectPresenter(instance, settingsPresenterProvider.get());
      return instance;
    }

    /**
     * Only the base-class fields; there is nothing screen-specific to set.
     */
    private LicensesActivity injectLicensesActivity(LicensesActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      return instance;
    }

    /**
     * Fragments get only ExceptionHandlers from their base class, not a SharedPreferencesHandler
     * as activities do.
     */
    private VaultListFragment injectVaultListFragment(VaultListFragment instance) {
      BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      VaultListFragment_MembersInjector.injectVaultListPresenter(instance, vaultListPresenterProvider.get());
      // A new VaultsAdapter per injection; it is never shared between fragment instances.
      VaultListFragment_MembersInjector.injectVaultsAdapter(instance, new VaultsAdapter());
      return instance;
    }

    private SetPasswordFragment injectSetPasswordFragment(SetPasswordFragment instance) {
      BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      SetPasswordFragment_MembersInjector.injectSetPasswordPresenter(instance, setPasswordPresenterProvider.get());
      // A new PasswordStrengthUtil per injection, built with no inputs.
      SetPasswordFragment_MembersInjector.injectPasswordStrengthUtil(instance, new PasswordStrengthUtil());
      return instance;
    }

    private CloudSettingsFragment injectCloudSettingsFragment(CloudSettingsFragment instance) {
      BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      CloudSettingsFragment_MembersInjector.injectCloudSettingsPresenter(instance, cloudSettingsPresenterProvider.get());
      // A new adapter from cloudSettingsAdapter() each time.
      CloudSettingsFragment_MembersInjector.injectCloudSettingsAdapter(instance, cloudSettingsAdapter());
      return instance;
    }

    private BrowseFilesFragment injectBrowseFilesFragment(BrowseFilesFragment instance) {
      BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      // Builds a complete new adapter through browseFilesAdapter() each time, including its own
      // MimeTypes and SharedPreferencesHandler.
      BrowseFilesFragment_MembersInjector.injectCloudNodesAdapter(instance, browseFilesAdapter());
      BrowseFilesFragment_MembersInjector.injectBrowseFilesPresenter(instance, browseFilesPresenterProvider.get());
      return instance;
    }

    private ChooseCloudServiceFragment injectChooseCloudServiceFragment(
        ChooseCloudServiceFragment instance) {
      BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      ChooseCloudServiceFragment_MembersInjector.injectChooseCloudServicePresenter(instance, chooseCloudServicePresenterProvider.get());
      // A new CloudsAdapter per injection, built with no inputs.
      ChooseCloudServiceFragment_MembersInjector.injectCloudsAdapter(instance, new CloudsAdapter());
      return instance;
    }

    private SharedFilesActivity injectSharedFilesActivity(SharedFilesActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      SharedFilesActivity_MembersInjector.injectPresenter(instance, sharedFilesPresenterProvider.get());
      return instance;
    }

    private SharedFilesFragment injectSharedFilesFragment(SharedFilesFragment instance) {
      BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      SharedFilesFragment_MembersInjector.injectPresenter(instance, sharedFilesPresenterProvider.get());
      // A new files adapter and, on the next line, a new locations adapter per injection.
      SharedFilesFragment_MembersInjector.injectFilesAdapter(instance, sharedFilesAdapter());
      SharedFilesFragment_MembersInjector.injectLocationsAdapter(instance, new SharedLocationsAdapter());
      return instance;
    }

    private WebDavAddOrChangeActivity injectWebDavAddOrChangeActivity(
        WebDavAddOrChangeActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      WebDavAddOrChangeActivity_MembersInjector.injectWebDavAddOrChangePresenter(instance, webDavAddOrChangePresenterProvider.get());
      return instance;
    }

    private WebDavAddOrChangeFragment injectWebDavAddOrChangeFragment(
        WebDavAddOrChangeFragment instance) {
      BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      WebDavAddOrChangeFragment_MembersInjector.injectWebDavAddOrChangePresenter(instance, webDavAddOrChangePresenterProvider.get());
      return instance;
    }

    private CloudConnectionListFragment injectCloudConnectionListFragment(
        CloudConnectionListFragment instance) {
      BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      CloudConnectionListFragment_MembersInjector.injectCloudConnectionListPresenter(instance, cloudConnectionListPresenterProvider.get());
      CloudConnectionListFragment_MembersInjector.injectCloudConnectionListAdapter(instance, cloudConnectionListAdapter());
      return instance;
    }

    private CloudConnectionListActivity injectCloudConnectionListActivity(
        CloudConnectionListActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      CloudConnectionListActivity_MembersInjector.injectPresenter(instance, cloudConnectionListPresenterProvider.get());
      return instance;
    }

    private BiometricAuthSettingsActivity injectBiometricAuthSettingsActivity(
        BiometricAuthSettingsActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      BiometricAuthSettingsActivity_MembersInjector.injectPresenter(instance, biometricAuthSettingsPresenterProvider.get());
      return instance;
    }

    private BiometricAuthSettingsFragment injectBiometricAuthSettingsFragment(
        BiometricAuthSettingsFragment instance) {
      BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BiometricAuthSettingsFragment_MembersInjector.injectAdapter(instance, new BiometricAuthSettingsAdapter());
      BiometricAuthSettingsFragment_MembersInjector.injectBiometricAuthSettingsPresenter(instance, biometricAuthSettingsPresenterProvider.get());
      // This fragment, like AutoUploadChooseVaultFragment, also takes a SharedPreferencesHandler,
      // created new here.
      BiometricAuthSettingsFragment_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      return instance;
    }

    private TextEditorActivity injectTextEditorActivity(TextEditorActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      TextEditorActivity_MembersInjector.injectTextEditorPresenter(instance, textEditorPresenterProvider.get());
      // The LicenseEnforcer is built new with its own handler, as in the other activities that
      // take one.
      TextEditorActivity_MembersInjector.injectLicenseEnforcer(instance, licenseEnforcer());
      return instance;
    }

    private TextEditorFragment injectTextEditorFragment(TextEditorFragment instance) {
      BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      TextEditorFragment_MembersInjector.injectTextEditorPresenter(instance, textEditorPresenterProvider.get());
      return instance;
    }

    private AuthenticateCloudActivity injectAuthenticateCloudActivity(
        AuthenticateCloudActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      AuthenticateCloudActivity_MembersInjector.injectPresenter(instance, authenticateCloudPresenterProvider.get());
      return instance;
    }

    private AuthenticatePCloudActivity injectAuthenticatePCloudActivity(
        AuthenticatePCloudActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      return instance;
    }

    private AuthenticateBoxActivity injectAuthenticateBoxActivity(AuthenticateBoxActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      return instance;
    }

    private ImagePreviewActivity injectImagePreviewActivity(ImagePreviewActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      ImagePreviewActivity_MembersInjector.injectPresenter(instance, imagePreviewPresenterProvider.get());
      return instance;
    }

    /**
     * Sets only the presenter: this is the single injection method that does not set
     * ExceptionHandlers.
     */
    private ImagePreviewFragment injectImagePreviewFragment(ImagePreviewFragment instance) {
      ImagePreviewFragment_MembersInjector.injectPresenter(instance, imagePreviewPresenterProvider.get());
      return instance;
    }

    private AutoUploadChooseVaultActivity injectAutoUploadChooseVaultActivity(
        AutoUploadChooseVaultActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      AutoUploadChooseVaultActivity_MembersInjector.injectPresenter(instance, autoUploadChooseVaultPresenterProvider.get());
      return instance;
    }

    private AutoUploadChooseVaultFragment injectAutoUploadChooseVaultFragment(
        AutoUploadChooseVaultFragment instance) {
      BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      AutoUploadChooseVaultFragment_MembersInjector.injectPresenter(instance, autoUploadChooseVaultPresenterProvider.get());
      // A new SharedLocationsAdapter per injection, the same adapter type SharedFilesFragment
      // uses.
      AutoUploadChooseVaultFragment_MembersInjector.injectLocationsAdapter(instance, new SharedLocationsAdapter());
      // A separate new handler from sharedPreferencesHandler(), not shared with the hosting
      // activity's.
      AutoUploadChooseVaultFragment_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      return instance;
    }

    private AutoUploadRefreshTokenActivity injectAutoUploadRefreshTokenActivity(
        AutoUploadRefreshTokenActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      AutoUploadRefreshTokenActivity_MembersInjector.injectPresenter(instance, autoUploadRefreshTokenPresenterProvider.get());
      return instance;
    }

    private LicenseCheckActivity injectLicenseCheckActivity(LicenseCheckActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      // licenseCheckPresenter() builds a new presenter per injection, so two injections get two
      // presenters, unlike screens whose presenters are scoped.
      LicenseCheckActivity_MembersInjector.injectLicenseCheckPresenter(instance, licenseCheckPresenter());
      LicenseCheckActivity_MembersInjector.injectLicenseEnforcer(instance, licenseEnforcer());
      return instance;
    }

    private UnlockVaultActivity injectUnlockVaultActivity(UnlockVaultActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      UnlockVaultActivity_MembersInjector.injectPresenter(instance, unlockVaultPresenterProvider.get());
      return instance;
    }

    private UnlockVaultFragment injectUnlockVaultFragment(UnlockVaultFragment instance) {
      BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      UnlockVaultFragment_MembersInjector.injectPresenter(instance, unlockVaultPresenterProvider.get());
      return instance;
    }

    private HubAuthRedirectActivity injectHubAuthRedirectActivity(HubAuthRedirectActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      HubAuthRedirectActivity_MembersInjector.injectPresenter(instance, hubAuthRedirectPresenterProvider.get());
      return instance;
    }

    private S3AddOrChangeActivity injectS3AddOrChangeActivity(S3AddOrChangeActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      S3AddOrChangeActivity_MembersInjector.injectS3AddOrChangePresenter(instance, s3AddOrChangePresenterProvider.get());
      return instance;
    }

    private S3AddOrChangeFragment injectS3AddOrChangeFragment(S3AddOrChangeFragment instance) {
      BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      S3AddOrChangeFragment_MembersInjector.injectS3AddOrChangePresenter(instance, s3AddOrChangePresenterProvider.get());
      return instance;
    }

    private IxratoVariantsActivity injectIxratoVariantsActivity(
        IxratoVariantsActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      IxratoVariantsActivity_MembersInjector.injectPresenter(instance, ixratoVariantsPresenterProvider.get());
      return instance;
    }

    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandler());
      // Scoped presenter; WelcomeActivity is the only type injected with it.
      WelcomeActivity_MembersInjector.injectWelcomePresenter(instance, welcomePresenterProvider.get());
      // A new LicenseEnforcer with its own SharedPreferencesHandler, separate from the one set on
      // the previous line.
      WelcomeActivity_MembersInjector.injectLicenseEnforcer(instance, licenseEnforcer());
      return instance;
    }

    private WelcomeIntroFragment injectWelcomeIntroFragment(WelcomeIntroFragment instance) {
      BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      return instance;
    }

    private WelcomeLicenseFragment injectWelcomeLicenseFragment(WelcomeLicenseFragment instance) {
      BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      return instance;
    }

    private WelcomeNotificationsFragment injectWelcomeNotificationsFragment(
        WelcomeNotificationsFragment instance) {
      BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      return instance;
    }

    private WelcomeScreenLockFragment injectWelcomeScreenLockFragment(
        WelcomeScreenLockFragment instance) {
      BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionHandlersProvider.get());
      return instance;
    }

    /**
     * Like every delegating provider below, it holds only the application component and caches
     * nothing: each get() queries it again, and a null result throws NullPointerException from
     * checkNotNullFromComponent.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final ApplicationComponent applicationComponent;

      ContextProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.context());
      }
    }

    /**
     * Captured by nearly every use case factory; each get() returns whatever threadExecutor()
     * gives at that moment.
     */
    private static final class ThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final ApplicationComponent applicationComponent;

      ThreadExecutorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.threadExecutor());
      }
    }

    /**
     * Paired with the thread executor provider in each use case factory.
     */
    private static final class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
      private final ApplicationComponent applicationComponent;

      PostExecutionThreadProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.postExecutionThread());
      }
    }

    /**
     * Feeds the vault use cases; the value is fetched again on each get().
     */
    private static final class VaultRepositoryProvider implements Provider<VaultRepository> {
      private final ApplicationComponent applicationComponent;

      VaultRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public VaultRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.vaultRepository());
      }
    }

    /**
     * Feeds the document, cache and thumbnail use cases and is also passed directly to
     * BrowseFilesPresenter.
     */
    private static final class VaultDocumentRepositoryProvider implements Provider<VaultDocumentRepository> {
      private final ApplicationComponent applicationComponent;

      VaultDocumentRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public VaultDocumentRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.vaultDocumentRepository());
      }
    }

    /**
     * Feeds the cloud content use cases, including the WebDAV and S3 connection tests.
     */
    private static final class CloudContentRepositoryProvider implements Provider<CloudContentRepository> {
      private final ApplicationComponent applicationComponent;

      CloudContentRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public CloudContentRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.cloudContentRepository());
      }
    }

    /**
     * Feeds the cloud list, logout, removal and unlock-related use cases.
     */
    private static final class CloudRepositoryProvider implements Provider<CloudRepository> {
      private final ApplicationComponent applicationComponent;

      CloudRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public CloudRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.cloudRepository());
      }
    }

    /**
     * Shared by the update check and update use cases.
     */
    private static final class UpdateCheckRepositoryProvider implements Provider<UpdateCheckRepository> {
      private final ApplicationComponent applicationComponent;

      UpdateCheckRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public UpdateCheckRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.updateCheckRepository());
      }
    }

    /**
     * Captured by VaultListPresenter, SettingsPresenter and IxratoVariantsPresenter. Each
     * receives whatever the application component returns at that presenter's creation.
     */
    private static final class NetworkConnectionCheckProvider implements Provider<NetworkConnectionCheck> {
      private final ApplicationComponent applicationComponent;

      NetworkConnectionCheckProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public NetworkConnectionCheck get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.networkConnectionCheck());
      }
    }

    /**
     * Captured by several presenters and mappers; browseFilesAdapter() and sharedFilesAdapter()
     * bypass it and call the application component directly.
     */
    private static final class FileUtilProvider implements Provider<FileUtil> {
      private final ApplicationComponent applicationComponent;

      FileUtilProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public FileUtil get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.fileUtil());
      }
    }

    /**
     * Read by VaultListPresenter and WelcomePresenter; licenseCheckPresenter() fetches the same
     * value directly instead.
     */
    private static final class ProductPricesCacheProvider implements Provider<ProductPricesCache> {
      private final ApplicationComponent applicationComponent;

      ProductPricesCacheProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ProductPricesCache get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.productPricesCache());
      }
    }

    /**
     * Only GetSharepointDrivesUseCase captures it.
     */
    private static final class SharepointRepositoryProvider implements Provider<SharepointRepository> {
      private final ApplicationComponent applicationComponent;

      SharepointRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public SharepointRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.sharepointRepository());
      }
    }

    /**
     * Captured by the authenticate and reauthenticate Box use cases.
     */
    private static final class BoxRepositoryProvider implements Provider<BoxRepository> {
      private final ApplicationComponent applicationComponent;

      BoxRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public BoxRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.boxRepository());
      }
    }

    /**
     * Captured by the browse, shared files and image preview presenters.
     */
    private static final class ContentResolverUtilProvider implements Provider<ContentResolverUtil> {
      private final ApplicationComponent applicationComponent;

      ContentResolverUtilProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ContentResolverUtil get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.contentResolverUtil());
      }
    }

    /**
     * Captured by the three hub use cases built in initialize4.
     */
    private static final class HubRepositoryProvider implements Provider<HubRepository> {
      private final ApplicationComponent applicationComponent;

      HubRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public HubRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.hubRepository());
      }
    }

    /**
     * Captured by UnlockVaultPresenter and HubAuthRedirectPresenter.
     */
    private static final class HubAuthRedirectsProvider implements Provider<HubAuthRedirects> {
      private final ApplicationComponent applicationComponent;

      HubAuthRedirectsProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public HubAuthRedirects get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.hubAuthRedirects());
      }
    }
  }
}
