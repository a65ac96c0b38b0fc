/*
 * Creates BrowseFilesPresenter objects on request from a fixed set of providers, one per presenter
 * dependency. create() hands the providers to the private constructor, which keeps them in final
 * fields and calls none of them. Later, each get() asks every stored provider for a value and
 * forwards the results to newInstance(), which runs the presenter constructor. newInstance() can
 * also be called on its own with objects already in hand, skipping providers entirely. The only
 * state is the set of provider references, fixed once create() returns, so one factory can serve
 * many get() calls.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.GetDecryptedCloudForVaultUseCase;
import org.ixrato.domain.usecases.PrepareDownloadFilesUseCase;
import org.ixrato.domain.usecases.cloud.CreateFolderUseCase;
import org.ixrato.domain.usecases.cloud.DeleteNodesUseCase;
import org.ixrato.domain.usecases.cloud.DownloadFilesUseCase;
import org.ixrato.domain.usecases.cloud.EndExternalEditingUseCase;
import org.ixrato.domain.usecases.cloud.EnsureVaultThumbnailsUseCase;
import org.ixrato.domain.usecases.cloud.GetCloudListRecursiveUseCase;
import org.ixrato.domain.usecases.cloud.GetCloudListUseCase;
import org.ixrato.domain.usecases.cloud.ListVaultFolderUseCase;
import org.ixrato.domain.usecases.cloud.MoveFilesUseCase;
import org.ixrato.domain.usecases.cloud.MoveFoldersUseCase;
import org.ixrato.domain.usecases.cloud.OpenVaultFilesUseCase;
import org.ixrato.domain.usecases.cloud.RenameFileUseCase;
import org.ixrato.domain.usecases.cloud.RenameFolderUseCase;
import org.ixrato.domain.usecases.cloud.ResumeVaultUploadsUseCase;
import org.ixrato.domain.usecases.cloud.StartExternalEditingUseCase;
import org.ixrato.domain.usecases.cloud.UploadFilesUseCase;
import org.ixrato.domain.usecases.vault.AssertUnlockedUseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.model.mappers.CloudFileModelMapper;
import org.ixrato.presentation.model.mappers.CloudFolderModelMapper;
import org.ixrato.presentation.model.mappers.CloudNodeModelMapper;
import org.ixrato.presentation.model.mappers.ProgressModelMapper;
import org.ixrato.presentation.model.mappers.ProgressStateModelMapper;
import org.ixrato.presentation.util.ContentResolverUtil;
import org.ixrato.presentation.util.FileNameBlacklist;
import org.ixrato.presentation.util.FileUtil;
import org.ixrato.presentation.util.FolderNameBlacklist;
import org.ixrato.presentation.util.ShareFileHelper;
import org.ixrato.presentation.workflow.AddExistingVaultWorkflow;
import org.ixrato.presentation.workflow.AuthenticationExceptionHandler;
import org.ixrato.presentation.workflow.CreateNewVaultWorkflow;
import org.ixrato.util.SharedPreferencesHandler;
import org.ixrato.util.file.FileCacheUtils;
import org.ixrato.util.file.MimeTypes;

/**
 * Builds a BrowseFilesPresenter from 38 dependencies. The same 38 appear in one fixed order in the
 * fields, the private constructor, create(), get() and newInstance(), and that order must match
 * the BrowseFilesPresenter constructor. Each slot has its own declared type, so swapping two of
 * them usually fails to compile rather than passing the wrong object. Adding, removing or
 * reordering a dependency means changing all five places together.
 */
public final class BrowseFilesPresenter_Factory implements Factory<BrowseFilesPresenter> {
  /**
   * Slot 1 of 38, and the first provider get() asks. No two of the 38 slots share a type, so
   * moving a provider into another slot's place is a compile error rather than a silent mix-up. A
   * new dependency whose type repeated an existing slot's type would lose that protection.
   */
  private final Provider<GetCloudListUseCase> getCloudListUseCaseProvider;

  private final Provider<CreateFolderUseCase> createFolderUseCaseProvider;

  private final Provider<DownloadFilesUseCase> downloadFilesUseCaseProvider;

  private final Provider<DeleteNodesUseCase> deleteNodesUseCaseProvider;

  private final Provider<UploadFilesUseCase> uploadFilesUseCaseProvider;

  private final Provider<RenameFileUseCase> renameFileUseCaseProvider;

  /**
   * Slot 7. RenameFileUseCase in slot 6 and RenameFolderUseCase here are distinct types, so the
   * file and folder variants cannot be crossed. The same holds for MoveFilesUseCase and
   * MoveFoldersUseCase in slots 12 and 13, and for the file and folder name blacklists in slots 10
   * and 11.
   */
  private final Provider<RenameFolderUseCase> renameFolderUseCaseProvider;

  /**
   * Slot 8 is the eighth value get() fetches. If this provider throws, slots 9 to 38 are never
   * fetched.
   */
  private final Provider<AssertUnlockedUseCase> assertUnlockedUseCaseProvider;

  /**
   * Slots 9 to 11 hold presentation utility types between runs of use cases. That position is set
   * by the presenter constructor's parameter order, not by any grouping, so keep it when editing.
   */
  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<FileNameBlacklist> fileNameBlacklistProvider;

  private final Provider<FolderNameBlacklist> folderNameBlacklistProvider;

  private final Provider<MoveFilesUseCase> moveFilesUseCaseProvider;

  private final Provider<MoveFoldersUseCase> moveFoldersUseCaseProvider;

  private final Provider<GetCloudListRecursiveUseCase> getCloudListRecursiveUseCaseProvider;

  /**
   * Slot 15. This type and PrepareDownloadFilesUseCase in slot 16 are imported from
   * org.ixrato.domain.usecases itself, not from its cloud subpackage like the use cases around
   * them. Moving or adding slots near here therefore needs matching import changes.
   */
  private final Provider<GetDecryptedCloudForVaultUseCase> getDecryptedCloudForVaultUseCaseProvider;

  private final Provider<PrepareDownloadFilesUseCase> prepareDownloadFilesUseCaseProvider;

  private final Provider<ResumeVaultUploadsUseCase> resumeVaultUploadsUseCaseProvider;

  private final Provider<OpenVaultFilesUseCase> openVaultFilesUseCaseProvider;

  /**
   * Slots 19 and 20 hold the start and end external editing use cases as separate types. get()
   * fetches from each of the two providers independently, and nothing in this class ties the two
   * values to each other.
   */
  private final Provider<StartExternalEditingUseCase> startExternalEditingUseCaseProvider;

  private final Provider<EndExternalEditingUseCase> endExternalEditingUseCaseProvider;

  private final Provider<ListVaultFolderUseCase> listVaultFolderUseCaseProvider;

  private final Provider<EnsureVaultThumbnailsUseCase> ensureVaultThumbnailsUseCaseProvider;

  /**
   * Slot 23 is the only repository type among the 38. It sits between the use case slots and the
   * utility and workflow slots.
   */
  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  private final Provider<ContentResolverUtil> contentResolverUtilProvider;

  /**
   * Slots 25 and 26 hold the two workflow types. AuthenticationExceptionHandler in slot 28 comes
   * from the same workflow package, with FileCacheUtils in slot 27 between them.
   */
  private final Provider<AddExistingVaultWorkflow> addExistingVaultWorkflowProvider;

  private final Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider;

  private final Provider<FileCacheUtils> fileCacheUtilsProvider;

  private final Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider;

  /**
   * Slots 29 to 31 hold the node, file and folder model mappers, and slots 33 and 34 hold the
   * progress state and progress mappers. Each is a distinct type, so the compiler checks their
   * order.
   */
  private final Provider<CloudNodeModelMapper> cloudNodeModelMapperProvider;

  private final Provider<CloudFileModelMapper> cloudFileModelMapperProvider;

  private final Provider<CloudFolderModelMapper> cloudFolderModelMapperProvider;

  private final Provider<MimeTypes> mimeTypesProvider;

  private final Provider<ProgressStateModelMapper> progressStateModelMapperProvider;

  private final Provider<ProgressModelMapper> progressModelMapperProvider;

  private final Provider<ShareFileHelper> shareFileHelperProvider;

  /**
   * Slot 36 is the only dependency imported from org.ixrato.util directly. FileCacheUtils in slot
   * 27 and MimeTypes in slot 32 come from its file subpackage.
   */
  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  /**
   * Slot 37, second to last, just before the ExceptionHandlers provider.
   */
  private final Provider<LicenseEnforcer> licenseEnforcerProvider;

  /**
   * The field and parameter names end in exceptionMappings while the type is ExceptionHandlers. It
   * is the 38th and last slot in every list, and its position, not its name, decides where it is
   * passed.
   */
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  /**
   * Private, so outside code can get a factory only through create(). It stores references and
   * checks none of them. A null provider is accepted here and surfaces as a NullPointerException
   * only later, when get() calls get() on it, and in that case no presenter is built.
   */
  private BrowseFilesPresenter_Factory(
      Provider<GetCloudListUseCase> getCloudListUseCaseProvider,
      Provider<CreateFolderUseCase> createFolderUseCaseProvider,
      Provider<DownloadFilesUseCase> downloadFilesUseCaseProvider,
      Provider<DeleteNodesUseCase> deleteNodesUseCaseProvider,
      Provider<UploadFilesUseCase> uploadFilesUseCaseProvider,
      Provider<RenameFileUseCase> renameFileUseCaseProvider,
      Provider<RenameFolderUseCase> renameFolderUseCaseProvider,
      Provider<AssertUnlockedUseCase> assertUnlockedUseCaseProvider,
      Provider<FileUtil> fileUtilProvider,
      Provider<FileNameBlacklist> fileNameBlacklistProvider,
      Provider<FolderNameBlacklist> folderNameBlacklistProvider,
      Provider<MoveFilesUseCase> moveFilesUseCaseProvider,
      Provider<MoveFoldersUseCase> moveFoldersUseCaseProvider,
      Provider<GetCloudListRecursiveUseCase> getCloudListRecursiveUseCaseProvider,
      Provider<GetDecryptedCloudForVaultUseCase> getDecryptedCloudForVaultUseCaseProvider,
      Provider<PrepareDownloadFilesUseCase> prepareDownloadFilesUseCaseProvider,
      Provider<ResumeVaultUploadsUseCase> resumeVaultUploadsUseCaseProvider,
      Provider<OpenVaultFilesUseCase> openVaultFilesUseCaseProvider,
      Provider<StartExternalEditingUseCase> startExternalEditingUseCaseProvider,
      Provider<EndExternalEditingUseCase> endExternalEditingUseCaseProvider,
      Provider<ListVaultFolderUseCase> listVaultFolderUseCaseProvider,
      Provider<EnsureVaultThumbnailsUseCase> ensureVaultThumbnailsUseCaseProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider,
      Provider<ContentResolverUtil> contentResolverUtilProvider,
      Provider<AddExistingVaultWorkflow> addExistingVaultWorkflowProvider,
      Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider,
      Provider<FileCacheUtils> fileCacheUtilsProvider,
      Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider,
      Provider<CloudNodeModelMapper> cloudNodeModelMapperProvider,
      Provider<CloudFileModelMapper> cloudFileModelMapperProvider,
      Provider<CloudFolderModelMapper> cloudFolderModelMapperProvider,
      Provider<MimeTypes> mimeTypesProvider,
      Provider<ProgressStateModelMapper> progressStateModelMapperProvider,
      Provider<ProgressModelMapper> progressModelMapperProvider,
      Provider<ShareFileHelper> shareFileHelperProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<LicenseEnforcer> licenseEnforcerProvider,
      Provider<ExceptionHandlers> exceptionMappingsProvider) {
    // Each parameter is copied into the field of the same name. Because every field is final, each
    // must be assigned exactly once in this constructor, or the class does not compile.
    this.getCloudListUseCaseProvider = getCloudListUseCaseProvider;
    this.createFolderUseCaseProvider = createFolderUseCaseProvider;
    this.downloadFilesUseCaseProvider = downloadFilesUseCaseProvider;
    this.deleteNodesUseCaseProvider = deleteNodesUseCaseProvider;
    this.uploadFilesUseCaseProvider = uploadFilesUseCaseProvider;
    this.renameFileUseCaseProvider = renameFileUseCaseProvider;
    this.renameFolderUseCaseProvider = renameFolderUseCaseProvider;
    this.assertUnlockedUseCaseProvider = assertUnlockedUseCaseProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.fileNameBlacklistProvider = fileNameBlacklistProvider;
    this.folderNameBlacklistProvider = folderNameBlacklistProvider;
    this.moveFilesUseCaseProvider = moveFilesUseCaseProvider;
    this.moveFoldersUseCaseProvider = moveFoldersUseCaseProvider;
    this.getCloudListRecursiveUseCaseProvider = getCloudListRecursiveUseCaseProvider;
    this.getDecryptedCloudForVaultUseCaseProvider = getDecryptedCloudForVaultUseCaseProvider;
    this.prepareDownloadFilesUseCaseProvider = prepareDownloadFilesUseCaseProvider;
    this.resumeVaultUploadsUseCaseProvider = resumeVaultUploadsUseCaseProvider;
    this.openVaultFilesUseCaseProvider = openVaultFilesUseCaseProvider;
    this.startExternalEditingUseCaseProvider = startExternalEditingUseCaseProvider;
    this.endExternalEditingUseCaseProvider = endExternalEditingUseCaseProvider;
    this.listVaultFolderUseCaseProvider = listVaultFolderUseCaseProvider;
    this.ensureVaultThumbnailsUseCaseProvider = ensureVaultThumbnailsUseCaseProvider;
    this.vaultDocumentRepositoryProvider = vaultDocumentRepositoryProvider;
    this.contentResolverUtilProvider = contentResolverUtilProvider;
    this.addExistingVaultWorkflowProvider = addExistingVaultWorkflowProvider;
    this.createNewVaultWorkflowProvider = createNewVaultWorkflowProvider;
    this.fileCacheUtilsProvider = fileCacheUtilsProvider;
    this.authenticationExceptionHandlerProvider = authenticationExceptionHandlerProvider;
    this.cloudNodeModelMapperProvider = cloudNodeModelMapperProvider;
    this.cloudFileModelMapperProvider = cloudFileModelMapperProvider;
    this.cloudFolderModelMapperProvider = cloudFolderModelMapperProvider;
    this.mimeTypesProvider = mimeTypesProvider;
    this.progressStateModelMapperProvider = progressStateModelMapperProvider;
    this.progressModelMapperProvider = progressModelMapperProvider;
    this.shareFileHelperProvider = shareFileHelperProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.licenseEnforcerProvider = licenseEnforcerProvider;
    // This is the last assignment. Once all 38 final fields are set the factory is complete and
    // its fields never change, which is why the same factory can be asked for presenters any
    // number of times.
    this.exceptionMappingsProvider = exceptionMappingsProvider;
  }

  /**
   * Implements the get() of Factory, so code holding this object as a Provider of
   * BrowseFilesPresenter obtains presenters through it. The fetched values live only as arguments
   * and none is kept in a field, so the factory holds no presenter or dependency between calls.
   */
  @Override
  public BrowseFilesPresenter get() {
    // Every call resolves all 38 providers again and calls new, so each get() returns a separate
    // presenter. Whether the dependencies inside it are shared between presenters depends on how
    // each Provider was bound, not on this class. Java evaluates the arguments left to right, so
    // the providers are asked in the order listed. If one throws, the providers after it are never
    // asked and no presenter is built.
    return newInstance(getCloudListUseCaseProvider.get(), createFolderUseCaseProvider.get(), downloadFilesUseCaseProvider.get(), deleteNodesUseCaseProvider.get(), uploadFilesUseCaseProvider.get(), renameFileUseCaseProvider.get(), renameFolderUseCaseProvider.get(), assertUnlockedUseCaseProvider.get(), fileUtilProvider.get(), fileNameBlacklistProvider.get(), folderNameBlacklistProvider.get(), moveFilesUseCaseProvider.get(), moveFoldersUseCaseProvider.get(), getCloudListRecursiveUseCaseProvider.get(), getDecryptedCloudForVaultUseCaseProvider.get(), prepareDownloadFilesUseCaseProvider.get(), resumeVaultUploadsUseCaseProvider.get(), openVaultFilesUseCaseProvider.get(), startExternalEditingUseCaseProvider.get(), endExternalEditingUseCaseProvider.get(), listVaultFolderUseCaseProvider.get(), ensureVaultThumbnailsUseCaseProvider.get(), vaultDocumentRepositoryProvider.get(), contentResolverUtilProvider.get(), addExistingVaultWorkflowProvider.get(), createNewVaultWorkflowProvider.get(), fileCacheUtilsProvider.get(), authenticationExceptionHandlerProvider.get(), cloudNodeModelMapperProvider.get(), cloudFileModelMapperProvider.get(), cloudFolderModelMapperProvider.get(), mimeTypesProvider.get(), progressStateModelMapperProvider.get(), progressModelMapperProvider.get(), shareFileHelperProvider.get(), sharedPreferencesHandlerProvider.get(), licenseEnforcerProvider.get(), exceptionMappingsProvider.get());
  }

  /**
   * Static entry point that wraps 38 providers in a factory. No provider is called yet, so
   * creating the factory is cheap and cannot fail on a dependency. Any dependency problem only
   * appears when get() runs. The parameter order here is the one callers must follow.
   */
  public static BrowseFilesPresenter_Factory create(
      Provider<GetCloudListUseCase> getCloudListUseCaseProvider,
      Provider<CreateFolderUseCase> createFolderUseCaseProvider,
      Provider<DownloadFilesUseCase> downloadFilesUseCaseProvider,
      Provider<DeleteNodesUseCase> deleteNodesUseCaseProvider,
      Provider<UploadFilesUseCase> uploadFilesUseCaseProvider,
      Provider<RenameFileUseCase> renameFileUseCaseProvider,
      Provider<RenameFolderUseCase> renameFolderUseCaseProvider,
      Provider<AssertUnlockedUseCase> assertUnlockedUseCaseProvider, Provider<FileUtil> fileUtilProvider,
      Provider<FileNameBlacklist> fileNameBlacklistProvider,
      Provider<FolderNameBlacklist> folderNameBlacklistProvider,
      Provider<MoveFilesUseCase> moveFilesUseCaseProvider,
      Provider<MoveFoldersUseCase> moveFoldersUseCaseProvider,
      Provider<GetCloudListRecursiveUseCase> getCloudListRecursiveUseCaseProvider,
      Provider<GetDecryptedCloudForVaultUseCase> getDecryptedCloudForVaultUseCaseProvider,
      Provider<PrepareDownloadFilesUseCase> prepareDownloadFilesUseCaseProvider,
      Provider<ResumeVaultUploadsUseCase> resumeVaultUploadsUseCaseProvider,
      Provider<OpenVaultFilesUseCase> openVaultFilesUseCaseProvider,
      Provider<StartExternalEditingUseCase> startExternalEditingUseCaseProvider,
      Provider<EndExternalEditingUseCase> endExternalEditingUseCaseProvider,
      Provider<ListVaultFolderUseCase> listVaultFolderUseCaseProvider,
      Provider<EnsureVaultThumbnailsUseCase> ensureVaultThumbnailsUseCaseProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider,
      Provider<ContentResolverUtil> contentResolverUtilProvider,
      Provider<AddExistingVaultWorkflow> addExistingVaultWorkflowProvider,
      Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider,
      Provider<FileCacheUtils> fileCacheUtilsProvider,
      Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider,
      Provider<CloudNodeModelMapper> cloudNodeModelMapperProvider,
      Provider<CloudFileModelMapper> cloudFileModelMapperProvider,
      Provider<CloudFolderModelMapper> cloudFolderModelMapperProvider,
      Provider<MimeTypes> mimeTypesProvider,
      Provider<ProgressStateModelMapper> progressStateModelMapperProvider,
      Provider<ProgressModelMapper> progressModelMapperProvider,
      Provider<ShareFileHelper> shareFileHelperProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<LicenseEnforcer> licenseEnforcerProvider,
      Provider<ExceptionHandlers> exceptionMappingsProvider) {
    // Passes the 38 providers straight through in the same order. Each call returns a new factory,
    // so two create() calls with the same providers yield two factories that share only those
    // providers. For example, the provider given as argument 38 ends up in
    // exceptionMappingsProvider and is the last one get() asks.
    return new BrowseFilesPresenter_Factory(getCloudListUseCaseProvider, createFolderUseCaseProvider, downloadFilesUseCaseProvider, deleteNodesUseCaseProvider, uploadFilesUseCaseProvider, renameFileUseCaseProvider, renameFolderUseCaseProvider, assertUnlockedUseCaseProvider, fileUtilProvider, fileNameBlacklistProvider, folderNameBlacklistProvider, moveFilesUseCaseProvider, moveFoldersUseCaseProvider, getCloudListRecursiveUseCaseProvider, getDecryptedCloudForVaultUseCaseProvider, prepareDownloadFilesUseCaseProvider, resumeVaultUploadsUseCaseProvider, openVaultFilesUseCaseProvider, startExternalEditingUseCaseProvider, endExternalEditingUseCaseProvider, listVaultFolderUseCaseProvider, ensureVaultThumbnailsUseCaseProvider, vaultDocumentRepositoryProvider, contentResolverUtilProvider, addExistingVaultWorkflowProvider, createNewVaultWorkflowProvider, fileCacheUtilsProvider, authenticationExceptionHandlerProvider, cloudNodeModelMapperProvider, cloudFileModelMapperProvider, cloudFolderModelMapperProvider, mimeTypesProvider, progressStateModelMapperProvider, progressModelMapperProvider, shareFileHelperProvider, sharedPreferencesHandlerProvider, licenseEnforcerProvider, exceptionMappingsProvider);
  }

  /**
   * Builds one presenter from objects already in hand, with no providers involved; get() is one
   * caller of it. The argument order follows the same 38 slots. Each value, null included, goes to
   * the presenter constructor unchanged, since nothing here checks it.
   */
  public static BrowseFilesPresenter newInstance(GetCloudListUseCase getCloudListUseCase,
      CreateFolderUseCase createFolderUseCase, DownloadFilesUseCase downloadFilesUseCase,
      DeleteNodesUseCase deleteNodesUseCase, UploadFilesUseCase uploadFilesUseCase,
      RenameFileUseCase renameFileUseCase, RenameFolderUseCase renameFolderUseCase,
      AssertUnlockedUseCase assertUnlockedUseCase, FileUtil fileUtil,
      FileNameBlacklist fileNameBlacklist, FolderNameBlacklist folderNameBlacklist,
      MoveFilesUseCase moveFilesUseCase, MoveFoldersUseCase moveFoldersUseCase,
      GetCloudListRecursiveUseCase getCloudListRecursiveUseCase,
      GetDecryptedCloudForVaultUseCase getDecryptedCloudForVaultUseCase,
      PrepareDownloadFilesUseCase prepareDownloadFilesUseCase,
      ResumeVaultUploadsUseCase resumeVaultUploadsUseCase,
      OpenVaultFilesUseCase openVaultFilesUseCase,
      StartExternalEditingUseCase startExternalEditingUseCase,
      EndExternalEditingUseCase endExternalEditingUseCase,
      ListVaultFolderUseCase listVaultFolderUseCase,
      EnsureVaultThumbnailsUseCase ensureVaultThumbnailsUseCase,
      VaultDocumentRepository vaultDocumentRepository, ContentResolverUtil contentResolverUtil,
      AddExistingVaultWorkflow addExistingVaultWorkflow, CreateNewVaultWorkflow createNewVaultWorkflow,
      FileCacheUtils fileCacheUtils, AuthenticationExceptionHandler authenticationExceptionHandler,
      CloudNodeModelMapper cloudNodeModelMapper, CloudFileModelMapper cloudFileModelMapper,
      CloudFolderModelMapper cloudFolderModelMapper, MimeTypes mimeTypes,
      ProgressStateModelMapper progressStateModelMapper, ProgressModelMapper progressModelMapper,
      ShareFileHelper shareFileHelper, SharedPreferencesHandler sharedPreferencesHandler,
      LicenseEnforcer licenseEnforcer, ExceptionHandlers exceptionMappings) {
    // Arguments are matched by position only: the first goes to the presenter constructor's first
    // parameter, and exceptionMappings goes to its 38th. Anything the constructor throws
    // propagates out of newInstance() and, through it, out of get().
    return new BrowseFilesPresenter(getCloudListUseCase, createFolderUseCase, downloadFilesUseCase, deleteNodesUseCase, uploadFilesUseCase, renameFileUseCase, renameFolderUseCase, assertUnlockedUseCase, fileUtil, fileNameBlacklist, folderNameBlacklist, moveFilesUseCase, moveFoldersUseCase, getCloudListRecursiveUseCase, getDecryptedCloudForVaultUseCase, prepareDownloadFilesUseCase, resumeVaultUploadsUseCase, openVaultFilesUseCase, startExternalEditingUseCase, endExternalEditingUseCase, listVaultFolderUseCase, ensureVaultThumbnailsUseCase, vaultDocumentRepository, contentResolverUtil, addExistingVaultWorkflow, createNewVaultWorkflow, fileCacheUtils, authenticationExceptionHandler, cloudNodeModelMapper, cloudFileModelMapper, cloudFolderModelMapper, mimeTypes, progressStateModelMapper, progressModelMapper, shareFileHelper, sharedPreferencesHandler, licenseEnforcer, exceptionMappings);
  }
}
