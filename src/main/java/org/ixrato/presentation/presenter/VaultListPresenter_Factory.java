/*
 * Lets Dagger build VaultListPresenter objects from twenty-three dependencies: use cases, two
 * workflow objects, and helper objects for network checks, files, mapping, licensing, preferences,
 * prices and errors. create() records a provider for each dependency in a final field without
 * resolving anything. get() resolves all twenty-three in constructor-parameter order on every call
 * and hands them to newInstance(), which invokes the presenter constructor. The factory keeps no
 * presenter, so each get() returns a new object.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.data.util.NetworkConnectionCheck;
import org.ixrato.domain.usecases.DoUpdateCheckUseCase;
import org.ixrato.domain.usecases.DoUpdateUseCase;
import org.ixrato.domain.usecases.GetDecryptedCloudForVaultUseCase;
import org.ixrato.domain.usecases.cloud.GetRootFolderUseCase;
import org.ixrato.domain.usecases.vault.DeleteVaultUseCase;
import org.ixrato.domain.usecases.vault.GetVaultListUseCase;
import org.ixrato.domain.usecases.vault.ListCBCEncryptedPasswordVaultsUseCase;
import org.ixrato.domain.usecases.vault.LockVaultUseCase;
import org.ixrato.domain.usecases.vault.MoveVaultPositionUseCase;
import org.ixrato.domain.usecases.vault.RemoveStoredVaultPasswordsUseCase;
import org.ixrato.domain.usecases.vault.RenameVaultUseCase;
import org.ixrato.domain.usecases.vault.SaveVaultUseCase;
import org.ixrato.domain.usecases.vault.SaveVaultsUseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.model.mappers.CloudFolderModelMapper;
import org.ixrato.presentation.service.ProductPricesCache;
import org.ixrato.presentation.util.FileUtil;
import org.ixrato.presentation.workflow.AddExistingVaultWorkflow;
import org.ixrato.presentation.workflow.AuthenticationExceptionHandler;
import org.ixrato.presentation.workflow.CreateNewVaultWorkflow;
import org.ixrato.util.SharedPreferencesHandler;

/**
 * Follows the same create/get/newInstance shape as the other presenter factories in this package.
 * Here get() makes 23 provider calls per presenter, so two get() calls mean 46 lookups and two
 * separate presenters.
 */
public final class VaultListPresenter_Factory implements Factory<VaultListPresenter> {
  /**
   * Fields are final, set only by the constructor, and read only in get(). They are read in this
   * declaration order, which matches the presenter's parameter order.
   */
  private final Provider<GetVaultListUseCase> getVaultListUseCaseProvider;

  private final Provider<DeleteVaultUseCase> deleteVaultUseCaseProvider;

  private final Provider<RenameVaultUseCase> renameVaultUseCaseProvider;

  private final Provider<LockVaultUseCase> lockVaultUseCaseProvider;

  private final Provider<GetDecryptedCloudForVaultUseCase> getDecryptedCloudForVaultUseCaseProvider;

  private final Provider<GetRootFolderUseCase> getRootFolderUseCaseProvider;

  /**
   * Two workflow objects rather than use cases are injected here. They reach the presenter as its
   * seventh and eighth arguments.
   */
  private final Provider<AddExistingVaultWorkflow> addExistingVaultWorkflowProvider;

  private final Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider;

  private final Provider<SaveVaultUseCase> saveVaultUseCaseProvider;

  private final Provider<MoveVaultPositionUseCase> moveVaultPositionUseCaseProvider;

  /**
   * Field names drop the Do prefix of their types. updateCheckUseCaseProvider holds a
   * DoUpdateCheckUseCase and updateUseCaseProvider holds a DoUpdateUseCase, matching the
   * updateCheckUseCase and updateUseCase parameter names in newInstance().
   */
  private final Provider<DoUpdateCheckUseCase> updateCheckUseCaseProvider;

  private final Provider<DoUpdateUseCase> updateUseCaseProvider;

  private final Provider<ListCBCEncryptedPasswordVaultsUseCase> listCBCEncryptedPasswordVaultsUseCaseProvider;

  private final Provider<RemoveStoredVaultPasswordsUseCase> removeStoredVaultPasswordsUseCaseProvider;

  /**
   * SaveVaultsUseCase is a different type from the SaveVaultUseCase stored above, and both are
   * passed, as the ninth and fifteenth arguments. Because their types differ, swapping them in
   * get() would not compile.
   */
  private final Provider<SaveVaultsUseCase> saveVaultsUseCaseProvider;

  /**
   * From here down come the helper objects. They follow the first fifteen providers in both the
   * field list and the constructor call.
   */
  private final Provider<NetworkConnectionCheck> networkConnectionCheckProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider;

  private final Provider<CloudFolderModelMapper> cloudFolderModelMapperProvider;

  /**
   * LicenseEnforcer and ProductPricesCache go in as the twentieth and twenty-second arguments,
   * with the preferences handler between them.
   */
  private final Provider<LicenseEnforcer> licenseEnforcerProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<ProductPricesCache> productPricesCacheProvider;

  /**
   * Typed ExceptionHandlers despite its name, and supplied last, as in the other two presenter
   * factories here.
   */
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  /**
   * Private constructor, reached only through create(). It copies the 23 references without null
   * checks or provider calls, so a null provider surfaces as a NullPointerException in get(), not
   * here.
   */
  private VaultListPresenter_Factory(Provider<GetVaultListUseCase> getVaultListUseCaseProvider, Provider<DeleteVaultUseCase> deleteVaultUseCaseProvider, Provider<RenameVaultUseCase> renameVaultUseCaseProvider, Provider<LockVaultUseCase> lockVaultUseCaseProvider, Provider<GetDecryptedCloudForVaultUseCase> getDecryptedCloudForVaultUseCaseProvider, Provider<GetRootFolderUseCase> getRootFolderUseCaseProvider, Provider<AddExistingVaultWorkflow> addExistingVaultWorkflowProvider, Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider, Provider<SaveVaultUseCase> saveVaultUseCaseProvider, Provider<MoveVaultPositionUseCase> moveVaultPositionUseCaseProvider, Provider<DoUpdateCheckUseCase> updateCheckUseCaseProvider, Provider<DoUpdateUseCase> updateUseCaseProvider, Provider<ListCBCEncryptedPasswordVaultsUseCase> listCBCEncryptedPasswordVaultsUseCaseProvider, Provider<RemoveStoredVaultPasswordsUseCase> removeStoredVaultPasswordsUseCaseProvider, Provider<SaveVaultsUseCase> saveVaultsUseCaseProvider, Provider<NetworkConnectionCheck> networkConnectionCheckProvider, Provider<FileUtil> fileUtilProvider, Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider, Provider<CloudFolderModelMapper> cloudFolderModelMapperProvider, Provider<LicenseEnforcer> licenseEnforcerProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<ProductPricesCache> productPricesCacheProvider, Provider<ExceptionHandlers> exceptionMappingsProvider) {
    this.getVaultListUseCaseProvider = getVaultListUseCaseProvider;
    this.deleteVaultUseCaseProvider = deleteVaultUseCaseProvider;
    this.renameVaultUseCaseProvider = renameVaultUseCaseProvider;
    this.lockVaultUseCaseProvider = lockVaultUseCaseProvider;
    this.getDecryptedCloudForVaultUseCaseProvider = getDecryptedCloudForVaultUseCaseProvider;
    this.getRootFolderUseCaseProvider = getRootFolderUseCaseProvider;
    this.addExistingVaultWorkflowProvider = addExistingVaultWorkflowProvider;
    this.createNewVaultWorkflowProvider = createNewVaultWorkflowProvider;
    this.saveVaultUseCaseProvider = saveVaultUseCaseProvider;
    this.moveVaultPositionUseCaseProvider = moveVaultPositionUseCaseProvider;
    this.updateCheckUseCaseProvider = updateCheckUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
    this.listCBCEncryptedPasswordVaultsUseCaseProvider = listCBCEncryptedPasswordVaultsUseCaseProvider;
    this.removeStoredVaultPasswordsUseCaseProvider = removeStoredVaultPasswordsUseCaseProvider;
    this.saveVaultsUseCaseProvider = saveVaultsUseCaseProvider;
    this.networkConnectionCheckProvider = networkConnectionCheckProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.authenticationExceptionHandlerProvider = authenticationExceptionHandlerProvider;
    this.cloudFolderModelMapperProvider = cloudFolderModelMapperProvider;
    this.licenseEnforcerProvider = licenseEnforcerProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.productPricesCacheProvider = productPricesCacheProvider;
    this.exceptionMappingsProvider = exceptionMappingsProvider;
  }

  /**
   * Resolves every dependency at call time. Java evaluates the arguments left to right, so an
   * exception from any provider stops the remaining lookups and no presenter is created.
   */
  @Override
  public VaultListPresenter get() {
    return newInstance(getVaultListUseCaseProvider.get(), deleteVaultUseCaseProvider.get(), renameVaultUseCaseProvider.get(), lockVaultUseCaseProvider.get(), getDecryptedCloudForVaultUseCaseProvider.get(), getRootFolderUseCaseProvider.get(), addExistingVaultWorkflowProvider.get(), createNewVaultWorkflowProvider.get(), saveVaultUseCaseProvider.get(), moveVaultPositionUseCaseProvider.get(), updateCheckUseCaseProvider.get(), updateUseCaseProvider.get(), listCBCEncryptedPasswordVaultsUseCaseProvider.get(), removeStoredVaultPasswordsUseCaseProvider.get(), saveVaultsUseCaseProvider.get(), networkConnectionCheckProvider.get(), fileUtilProvider.get(), authenticationExceptionHandlerProvider.get(), cloudFolderModelMapperProvider.get(), licenseEnforcerProvider.get(), sharedPreferencesHandlerProvider.get(), productPricesCacheProvider.get(), exceptionMappingsProvider.get());
  }

  /**
   * Returns a new factory on each call, holding exactly the providers given. Factories made this
   * way share only whatever their providers share.
   */
  public static VaultListPresenter_Factory create(Provider<GetVaultListUseCase> getVaultListUseCaseProvider, Provider<DeleteVaultUseCase> deleteVaultUseCaseProvider, Provider<RenameVaultUseCase> renameVaultUseCaseProvider, Provider<LockVaultUseCase> lockVaultUseCaseProvider, Provider<GetDecryptedCloudForVaultUseCase> getDecryptedCloudForVaultUseCaseProvider, Provider<GetRootFolderUseCase> getRootFolderUseCaseProvider, Provider<AddExistingVaultWorkflow> addExistingVaultWorkflowProvider, Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider, Provider<SaveVaultUseCase> saveVaultUseCaseProvider, Provider<MoveVaultPositionUseCase> moveVaultPositionUseCaseProvider, Provider<DoUpdateCheckUseCase> updateCheckUseCaseProvider, Provider<DoUpdateUseCase> updateUseCaseProvider, Provider<ListCBCEncryptedPasswordVaultsUseCase> listCBCEncryptedPasswordVaultsUseCaseProvider, Provider<RemoveStoredVaultPasswordsUseCase> removeStoredVaultPasswordsUseCaseProvider, Provider<SaveVaultsUseCase> saveVaultsUseCaseProvider, Provider<NetworkConnectionCheck> networkConnectionCheckProvider, Provider<FileUtil> fileUtilProvider, Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider, Provider<CloudFolderModelMapper> cloudFolderModelMapperProvider, Provider<LicenseEnforcer> licenseEnforcerProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<ProductPricesCache> productPricesCacheProvider, Provider<ExceptionHandlers> exceptionMappingsProvider) {
    return new VaultListPresenter_Factory(getVaultListUseCaseProvider, deleteVaultUseCaseProvider, renameVaultUseCaseProvider, lockVaultUseCaseProvider, getDecryptedCloudForVaultUseCaseProvider, getRootFolderUseCaseProvider, addExistingVaultWorkflowProvider, createNewVaultWorkflowProvider, saveVaultUseCaseProvider, moveVaultPositionUseCaseProvider, updateCheckUseCaseProvider, updateUseCaseProvider, listCBCEncryptedPasswordVaultsUseCaseProvider, removeStoredVaultPasswordsUseCaseProvider, saveVaultsUseCaseProvider, networkConnectionCheckProvider, fileUtilProvider, authenticationExceptionHandlerProvider, cloudFolderModelMapperProvider, licenseEnforcerProvider, sharedPreferencesHandlerProvider, productPricesCacheProvider, exceptionMappingsProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the dependencies. get() funnels through
   * here, so this parameter list, get(), create() and the presenter constructor must keep the same
   * order. All 23 parameter types are distinct, so a reordering in one place shows up as a compile
   * error rather than a silent swap.
   */
  public static VaultListPresenter newInstance(GetVaultListUseCase getVaultListUseCase, DeleteVaultUseCase deleteVaultUseCase, RenameVaultUseCase renameVaultUseCase, LockVaultUseCase lockVaultUseCase, GetDecryptedCloudForVaultUseCase getDecryptedCloudForVaultUseCase, GetRootFolderUseCase getRootFolderUseCase, AddExistingVaultWorkflow addExistingVaultWorkflow, CreateNewVaultWorkflow createNewVaultWorkflow, SaveVaultUseCase saveVaultUseCase, MoveVaultPositionUseCase moveVaultPositionUseCase, DoUpdateCheckUseCase updateCheckUseCase, DoUpdateUseCase updateUseCase, ListCBCEncryptedPasswordVaultsUseCase listCBCEncryptedPasswordVaultsUseCase, RemoveStoredVaultPasswordsUseCase removeStoredVaultPasswordsUseCase, SaveVaultsUseCase saveVaultsUseCase, NetworkConnectionCheck networkConnectionCheck, FileUtil fileUtil, AuthenticationExceptionHandler authenticationExceptionHandler, CloudFolderModelMapper cloudFolderModelMapper, LicenseEnforcer licenseEnforcer, SharedPreferencesHandler sharedPreferencesHandler, ProductPricesCache productPricesCache, ExceptionHandlers exceptionMappings) {
    return new VaultListPresenter(getVaultListUseCase, deleteVaultUseCase, renameVaultUseCase, lockVaultUseCase, getDecryptedCloudForVaultUseCase, getRootFolderUseCase, addExistingVaultWorkflow, createNewVaultWorkflow, saveVaultUseCase, moveVaultPositionUseCase, updateCheckUseCase, updateUseCase, listCBCEncryptedPasswordVaultsUseCase, removeStoredVaultPasswordsUseCase, saveVaultsUseCase, networkConnectionCheck, fileUtil, authenticationExceptionHandler, cloudFolderModelMapper, licenseEnforcer, sharedPreferencesHandler, productPricesCache, exceptionMappings);
  }
}
