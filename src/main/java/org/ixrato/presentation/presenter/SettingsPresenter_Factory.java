/*
 * Supplies SettingsPresenter instances to Dagger from eight providers. They cover the update check
 * and the update itself, clearing and measuring the vault document cache, network checking,
 * exception handling, file utilities and shared preferences. create captures the providers once.
 * Each get() pulls one value from every provider in declaration order and hands them to
 * newInstance, which constructs a new presenter. The field order, the get() argument order and the
 * constructor parameter order all line up position by position, so a change to the presenter's
 * constructor must be mirrored in all three places.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.data.util.NetworkConnectionCheck;
import org.ixrato.domain.usecases.DoUpdateCheckUseCase;
import org.ixrato.domain.usecases.DoUpdateUseCase;
import org.ixrato.domain.usecases.cloud.ClearVaultDocumentCacheUseCase;
import org.ixrato.domain.usecases.cloud.GetVaultDocumentCacheSizeUseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.util.FileUtil;
import org.ixrato.util.SharedPreferencesHandler;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  /**
   * Each provider field is final and set only in the private constructor, so a factory's set of
   * providers never changes after create returns.
   */
  private final Provider<DoUpdateCheckUseCase> updateCheckUseCaseProvider;

  private final Provider<ClearVaultDocumentCacheUseCase> clearVaultDocumentCacheUseCaseProvider;

  private final Provider<GetVaultDocumentCacheSizeUseCase> getVaultDocumentCacheSizeUseCaseProvider;

  private final Provider<DoUpdateUseCase> updateUseCaseProvider;

  private final Provider<NetworkConnectionCheck> networkConnectionCheckProvider;

  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  /**
   * This constructor is private, so create is the only way to obtain a factory. That keeps every
   * factory holding exactly the eight providers it requires.
   */
  private SettingsPresenter_Factory(
      Provider<DoUpdateCheckUseCase> updateCheckUseCaseProvider,
      Provider<ClearVaultDocumentCacheUseCase> clearVaultDocumentCacheUseCaseProvider,
      Provider<GetVaultDocumentCacheSizeUseCase> getVaultDocumentCacheSizeUseCaseProvider,
      Provider<DoUpdateUseCase> updateUseCaseProvider,
      Provider<NetworkConnectionCheck> networkConnectionCheckProvider,
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<FileUtil> fileUtilProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    this.updateCheckUseCaseProvider = updateCheckUseCaseProvider;
    this.clearVaultDocumentCacheUseCaseProvider = clearVaultDocumentCacheUseCaseProvider;
    this.getVaultDocumentCacheSizeUseCaseProvider = getVaultDocumentCacheSizeUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
    this.networkConnectionCheckProvider = networkConnectionCheckProvider;
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Arguments are evaluated left to right. For example, if networkConnectionCheckProvider.get()
    // throws, the four providers before it have already run, the three after it never run, and
    // get() propagates the exception without building a presenter.
    return newInstance(updateCheckUseCaseProvider.get(), clearVaultDocumentCacheUseCaseProvider.get(), getVaultDocumentCacheSizeUseCaseProvider.get(), updateUseCaseProvider.get(), networkConnectionCheckProvider.get(), exceptionMappingsProvider.get(), fileUtilProvider.get(), sharedPreferencesHandlerProvider.get());
  }

  /**
   * Stores the providers unchanged and does not call any of them. Resolution is deferred until
   * get() is called.
   */
  public static SettingsPresenter_Factory create(
      Provider<DoUpdateCheckUseCase> updateCheckUseCaseProvider,
      Provider<ClearVaultDocumentCacheUseCase> clearVaultDocumentCacheUseCaseProvider,
      Provider<GetVaultDocumentCacheSizeUseCase> getVaultDocumentCacheSizeUseCaseProvider,
      Provider<DoUpdateUseCase> updateUseCaseProvider,
      Provider<NetworkConnectionCheck> networkConnectionCheckProvider,
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<FileUtil> fileUtilProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    return new SettingsPresenter_Factory(updateCheckUseCaseProvider, clearVaultDocumentCacheUseCaseProvider, getVaultDocumentCacheSizeUseCaseProvider, updateUseCaseProvider, networkConnectionCheckProvider, exceptionMappingsProvider, fileUtilProvider, sharedPreferencesHandlerProvider);
  }

  /**
   * The two update use cases sit in the first and fourth positions with the cache use cases
   * between them. Any reorder here must match the SettingsPresenter constructor exactly.
   */
  public static SettingsPresenter newInstance(DoUpdateCheckUseCase updateCheckUseCase,
      ClearVaultDocumentCacheUseCase clearVaultDocumentCacheUseCase,
      GetVaultDocumentCacheSizeUseCase getVaultDocumentCacheSizeUseCase,
      DoUpdateUseCase updateUseCase, NetworkConnectionCheck networkConnectionCheck,
      ExceptionHandlers exceptionMappings, FileUtil fileUtil,
      SharedPreferencesHandler sharedPreferencesHandler) {
    return new SettingsPresenter(updateCheckUseCase, clearVaultDocumentCacheUseCase, getVaultDocumentCacheSizeUseCase, updateUseCase, networkConnectionCheck, exceptionMappings, fileUtil, sharedPreferencesHandler);
  }
}
