/*
 * Assembles CloudConnectionListPresenter objects, the widest presenter in this group, from ten
 * stored providers. Five provide cloud use cases (lookup, username, SharePoint drives,
 * authentication and removal) and one adds or changes cloud connections. The other four provide
 * vault listing and deletion, model mapping and exception handling. create stores the providers
 * without calling them, and the private constructor makes it the only entry point. Each get call
 * pulls one value from every provider and passes them to newInstance, which constructs a new
 * presenter. newInstance may also be called directly with prepared dependencies.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.usecases.cloud.AddOrChangeCloudConnectionUseCase;
import org.ixrato.domain.usecases.cloud.AuthenticateBoxUseCase;
import org.ixrato.domain.usecases.cloud.GetCloudsUseCase;
import org.ixrato.domain.usecases.cloud.GetSharepointDrivesUseCase;
import org.ixrato.domain.usecases.cloud.GetUsernameUseCase;
import org.ixrato.domain.usecases.cloud.RemoveCloudUseCase;
import org.ixrato.domain.usecases.vault.DeleteVaultsUseCase;
import org.ixrato.domain.usecases.vault.GetVaultListUseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.model.mappers.CloudModelMapper;

public final class CloudConnectionListPresenter_Factory implements Factory<CloudConnectionListPresenter> {
  /**
   * All ten provider fields are final and are written once in the constructor. Reading them from
   * several get calls therefore always sees the same providers.
   */
  private final Provider<GetCloudsUseCase> getCloudsUseCaseProvider;

  private final Provider<GetUsernameUseCase> getUsernameUseCaseProvider;

  private final Provider<GetSharepointDrivesUseCase> getSharepointDrivesUseCaseProvider;

  private final Provider<AuthenticateBoxUseCase> authenticateBoxUseCaseProvider;

  private final Provider<RemoveCloudUseCase> removeCloudUseCaseProvider;

  private final Provider<AddOrChangeCloudConnectionUseCase> addOrChangeCloudConnectionUseCaseProvider;

  private final Provider<GetVaultListUseCase> getVaultListUseCaseProvider;

  private final Provider<DeleteVaultsUseCase> deleteVaultsUseCaseProvider;

  private final Provider<CloudModelMapper> cloudModelMapperProvider;

  /**
   * This ExceptionHandlers provider keeps the mappings name used in several other factories here.
   * It feeds the constructor's final exceptionHandlers argument.
   */
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  /**
   * Only assigns fields. No dependency is created, and no argument is checked for null at this
   * point.
   */
  private CloudConnectionListPresenter_Factory(
      Provider<GetCloudsUseCase> getCloudsUseCaseProvider, Provider<GetUsernameUseCase> getUsernameUseCaseProvider, Provider<GetSharepointDrivesUseCase> getSharepointDrivesUseCaseProvider, Provider<AuthenticateBoxUseCase> authenticateBoxUseCaseProvider, Provider<RemoveCloudUseCase> removeCloudUseCaseProvider, Provider<AddOrChangeCloudConnectionUseCase> addOrChangeCloudConnectionUseCaseProvider, Provider<GetVaultListUseCase> getVaultListUseCaseProvider, Provider<DeleteVaultsUseCase> deleteVaultsUseCaseProvider, Provider<CloudModelMapper> cloudModelMapperProvider, Provider<ExceptionHandlers> exceptionMappingsProvider) {
    this.getCloudsUseCaseProvider = getCloudsUseCaseProvider;
    this.getUsernameUseCaseProvider = getUsernameUseCaseProvider;
    this.getSharepointDrivesUseCaseProvider = getSharepointDrivesUseCaseProvider;
    this.authenticateBoxUseCaseProvider = authenticateBoxUseCaseProvider;
    this.removeCloudUseCaseProvider = removeCloudUseCaseProvider;
    this.addOrChangeCloudConnectionUseCaseProvider = addOrChangeCloudConnectionUseCaseProvider;
    this.getVaultListUseCaseProvider = getVaultListUseCaseProvider;
    this.deleteVaultsUseCaseProvider = deleteVaultsUseCaseProvider;
    this.cloudModelMapperProvider = cloudModelMapperProvider;
    this.exceptionMappingsProvider = exceptionMappingsProvider;
  }

  /**
   * The ten providers are called left to right in the order the fields are declared, one value
   * each. The first provider that throws aborts the call, and no presenter is returned. Each
   * successful call returns a distinct presenter, while whether its dependencies are shared with
   * earlier presenters depends on each provider's binding.
   */
  @Override
  public CloudConnectionListPresenter get() {
    return newInstance(getCloudsUseCaseProvider.get(), getUsernameUseCaseProvider.get(), getSharepointDrivesUseCaseProvider.get(), authenticateBoxUseCaseProvider.get(), removeCloudUseCaseProvider.get(), addOrChangeCloudConnectionUseCaseProvider.get(), getVaultListUseCaseProvider.get(), deleteVaultsUseCaseProvider.get(), cloudModelMapperProvider.get(), exceptionMappingsProvider.get());
  }

  /**
   * Public way to create the factory. It defers all provider calls until get.
   */
  public static CloudConnectionListPresenter_Factory create(
      Provider<GetCloudsUseCase> getCloudsUseCaseProvider, Provider<GetUsernameUseCase> getUsernameUseCaseProvider, Provider<GetSharepointDrivesUseCase> getSharepointDrivesUseCaseProvider, Provider<AuthenticateBoxUseCase> authenticateBoxUseCaseProvider, Provider<RemoveCloudUseCase> removeCloudUseCaseProvider, Provider<AddOrChangeCloudConnectionUseCase> addOrChangeCloudConnectionUseCaseProvider, Provider<GetVaultListUseCase> getVaultListUseCaseProvider, Provider<DeleteVaultsUseCase> deleteVaultsUseCaseProvider, Provider<CloudModelMapper> cloudModelMapperProvider, Provider<ExceptionHandlers> exceptionMappingsProvider) {
    return new CloudConnectionListPresenter_Factory(getCloudsUseCaseProvider, getUsernameUseCaseProvider, getSharepointDrivesUseCaseProvider, authenticateBoxUseCaseProvider, removeCloudUseCaseProvider, addOrChangeCloudConnectionUseCaseProvider, getVaultListUseCaseProvider, deleteVaultsUseCaseProvider, cloudModelMapperProvider, exceptionMappingsProvider);
  }

  /**
   * Hands the ten arguments to the presenter constructor in the same positions. get delegates
   * here, so presenter construction lives in a single place.
   */
  public static CloudConnectionListPresenter newInstance(GetCloudsUseCase getCloudsUseCase,
      GetUsernameUseCase getUsernameUseCase,
      GetSharepointDrivesUseCase getSharepointDrivesUseCase,
      AuthenticateBoxUseCase authenticateBoxUseCase, RemoveCloudUseCase removeCloudUseCase,
      AddOrChangeCloudConnectionUseCase addOrChangeCloudConnectionUseCase,
      GetVaultListUseCase getVaultListUseCase, DeleteVaultsUseCase deleteVaultsUseCase,
      CloudModelMapper cloudModelMapper, ExceptionHandlers exceptionHandlers) {
    return new CloudConnectionListPresenter(getCloudsUseCase, getUsernameUseCase, getSharepointDrivesUseCase, authenticateBoxUseCase, removeCloudUseCase, addOrChangeCloudConnectionUseCase, getVaultListUseCase, deleteVaultsUseCase, cloudModelMapper, exceptionHandlers);
  }
}
