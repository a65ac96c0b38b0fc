/*
 * Presents one folder at a time for a browse screen, either inside an unlocked vault or on a plain
 * cloud, and turns view events into use-case calls. The shown folder lives in `folder`, and the
 * folders entered above it are kept on the `foldersAbove` stack. showFolder clears the list and
 * calls list, whose asynchronous result is dropped unless that same folder is still shown. Create,
 * upload, rename, move and delete end by listing the folder again. Pickers and other apps are
 * launched with requestActivityResult, paired with methods here that take an ActivityResult and
 * share the names passed to ActivityResultCallbacks. Vault changes made elsewhere arrive through a
 * repository listener that posts its work to the main thread.
 */
package org.ixrato.presentation.presenter;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;

import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.domain.CachedVaultFile;
import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.Vault;
import org.ixrato.domain.VaultPath;
import org.ixrato.domain.exception.CancellationException;
import org.ixrato.domain.exception.MissingCryptorException;
import org.ixrato.domain.exception.NoDirFileException;
import org.ixrato.domain.repository.VaultDocumentListener;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.repository.VaultListing;
import org.ixrato.domain.usecases.CloudNodeRecursiveListing;
import org.ixrato.domain.usecases.DownloadFile;
import org.ixrato.domain.usecases.GetDecryptedCloudForVaultUseCase;
import org.ixrato.domain.usecases.NoOpResultHandler;
import org.ixrato.domain.usecases.PrepareDownloadFilesUseCase;
import org.ixrato.domain.usecases.ProgressAwareResultHandler;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.domain.usecases.ResultRenamed;
import org.ixrato.domain.usecases.cloud.CreateFolderUseCase;
import org.ixrato.domain.usecases.cloud.DeleteNodesUseCase;
import org.ixrato.domain.usecases.cloud.DownloadFilesUseCase;
import org.ixrato.domain.usecases.cloud.DownloadState;
import org.ixrato.domain.usecases.cloud.EmptyDataSource;
import org.ixrato.domain.usecases.cloud.EndExternalEditingUseCase;
import org.ixrato.domain.usecases.cloud.EnsureVaultThumbnailsUseCase;
import org.ixrato.domain.usecases.cloud.GetCloudListRecursiveUseCase;
import org.ixrato.domain.usecases.cloud.GetCloudListUseCase;
import org.ixrato.domain.usecases.cloud.ListVaultFolderUseCase;
import org.ixrato.domain.usecases.cloud.MoveFilesUseCase;
import org.ixrato.domain.usecases.cloud.MoveFoldersUseCase;
import org.ixrato.domain.usecases.cloud.OpenVaultFilesUseCase;
import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.RenameFileUseCase;
import org.ixrato.domain.usecases.cloud.RenameFolderUseCase;
import org.ixrato.domain.usecases.cloud.ResumeVaultUploadsUseCase;
import org.ixrato.domain.usecases.cloud.StartExternalEditingUseCase;
import org.ixrato.domain.usecases.cloud.UploadFile;
import org.ixrato.domain.usecases.cloud.UploadFilesUseCase;
import org.ixrato.domain.usecases.cloud.UploadState;
import org.ixrato.domain.usecases.cloud.UriBasedDataSource;
import org.ixrato.domain.usecases.vault.AssertUnlockedUseCase;
import org.ixrato.generator.InstanceState;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.intent.BrowseFilesIntent;
import org.ixrato.presentation.intent.Intents;
import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.model.ChooseCloudNodeSettings;
import org.ixrato.presentation.model.CloudFileModel;
import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.CloudNodeModel;
import org.ixrato.presentation.model.ImagePreviewFilesStore;
import org.ixrato.presentation.model.mappers.CloudFileModelMapper;
import org.ixrato.presentation.model.mappers.CloudFolderModelMapper;
import org.ixrato.presentation.model.mappers.CloudNodeModelMapper;
import org.ixrato.presentation.model.mappers.ProgressModelMapper;
import org.ixrato.presentation.model.mappers.ProgressStateModelMapper;
import org.ixrato.presentation.ui.activity.view.BrowseFilesView;
import org.ixrato.presentation.ui.bottomsheet.FileSettingsBottomSheet;
import org.ixrato.presentation.ui.bottomsheet.FolderSettingsBottomSheet;
import org.ixrato.presentation.ui.bottomsheet.VaultContentActionBottomSheet;
import org.ixrato.presentation.ui.dialog.CloudNodeRenameDialog;
import org.ixrato.presentation.ui.dialog.ConfirmDeleteCloudNodeDialog;
import org.ixrato.presentation.ui.dialog.CreateFolderDialog;
import org.ixrato.presentation.ui.dialog.ExistingFileDialog;
import org.ixrato.presentation.ui.dialog.ExportCloudFilesDialog;
import org.ixrato.presentation.ui.dialog.FileNameDialog;
import org.ixrato.presentation.ui.dialog.FileTypeNotSupportedDialog;
import org.ixrato.presentation.ui.dialog.NoDirFileDialog;
import org.ixrato.presentation.ui.dialog.SymLinkDialog;
import org.ixrato.presentation.ui.dialog.UploadCloudFileDialog;
import org.ixrato.presentation.util.ContentResolverUtil;
import org.ixrato.presentation.util.FileNameBlacklist;
import org.ixrato.presentation.util.FileUtil;
import org.ixrato.presentation.util.FolderNameBlacklist;
import org.ixrato.presentation.util.ShareFileHelper;
import org.ixrato.presentation.workflow.ActivityResult;
import org.ixrato.presentation.workflow.AddExistingVaultWorkflow;
import org.ixrato.presentation.workflow.AuthenticationExceptionHandler;
import org.ixrato.presentation.workflow.CreateNewVaultWorkflow;
import org.ixrato.util.SharedPreferencesHandler;
import org.ixrato.util.file.FileCacheUtils;
import org.ixrato.util.file.MimeType;
import org.ixrato.util.file.MimeTypes;

/**
 * Browses a folder: of an unlocked vault, where its files are managed, or of a plain cloud, where
 * the screen is a chooser (BrowseFilesIntent.chooseCloudNodeSettings). Subfolders are entered on
 * the same screen; Back returns to the folder above until the one the screen was started with.
 */
public class BrowseFilesPresenter extends Presenter<BrowseFilesView> {

	/**
	 * Read by onViewCreated, showFolder and every chooser check, so it must be assigned before
	 * onViewCreated runs; nothing in this class assigns it.
	 */
	public BrowseFilesIntent intent;

	/**
	 * The folder where Upload was pressed, captured before the picker opens, so the picked files
	 * go there even if the presenter is recreated meanwhile.
	 */
	@InstanceState
	CloudFolderModel uploadLocation;

	/**
	 * Document URI handed to another app; non-null while an external editing session is open,
	 * which makes onResume defer closing and lets openFileFinished end the session.
	 */
	@InstanceState
	Uri uriToOpenedFile;

	/**
	 * String form of the picked URIs, kept across recreation because pendingUploads is not; upload
	 * rebuilds the files from these when pendingUploads is null.
	 */
	@InstanceState
	ArrayList<String> pendingUploadUris;

	/**
	 * Set when the vault was found locked while a file was open in another app: the screen closes
	 * once that app returns.
	 */
	@InstanceState
	boolean finishWhenEditingEnds;

	private final GetCloudListUseCase getCloudListUseCase;
	private final CreateFolderUseCase createFolderUseCase;
	private final DownloadFilesUseCase downloadFilesUseCase;
	private final DeleteNodesUseCase deleteNodesUseCase;
	private final UploadFilesUseCase uploadFilesUseCase;
	private final RenameFileUseCase renameFileUseCase;
	private final RenameFolderUseCase renameFolderUseCase;
	private final AssertUnlockedUseCase assertUnlockedUseCase;
	private final FileUtil fileUtil;
	private final FileNameBlacklist fileNameBlacklist;
	private final FolderNameBlacklist folderNameBlacklist;
	private final MoveFilesUseCase moveFilesUseCase;
	private final MoveFoldersUseCase moveFoldersUseCase;
	private final GetCloudListRecursiveUseCase getCloudListRecursiveUseCase;
	private final PrepareDownloadFilesUseCase prepareDownloadFilesUseCase;
	private final ResumeVaultUploadsUseCase resumeVaultUploadsUseCase;
	private final OpenVaultFilesUseCase openVaultFilesUseCase;
	private final StartExternalEditingUseCase startExternalEditingUseCase;
	private final EndExternalEditingUseCase endExternalEditingUseCase;
	private final ListVaultFolderUseCase listVaultFolderUseCase;
	private final EnsureVaultThumbnailsUseCase ensureVaultThumbnailsUseCase;
	private final VaultDocumentRepository vaultDocumentRepository;
	private final ContentResolverUtil contentResolverUtil;
	private final AuthenticationExceptionHandler authenticationExceptionHandler;
	private final CloudNodeModelMapper cloudNodeModelMapper;
	private final CloudFileModelMapper cloudFileModelMapper;
	private final CloudFolderModelMapper cloudFolderModelMapper;
	private final MimeTypes mimeTypes;
	private final ProgressModelMapper progressModelMapper;
	private final ShareFileHelper shareFileHelper;
	private final LicenseEnforcer licenseEnforcer;
	/**
	 * Also passed to the superclass, and used by DialogHandler to turn a failure into dialog text.
	 */
	private final ExceptionHandlers exceptionMappings;

	/**
	 * Listener callbacks are re-posted through this handler so that view updates and reads of
	 * `folder` happen on the main thread; destroy drops anything still queued.
	 */
	private final Handler mainThread = new Handler(Looper.getMainLooper());
	/**
	 * Nearest parent on top (push and pop work at the head); the bottom element, reached with
	 * getLast, is the folder the screen started with. Example: start at A, enter B, then C: the
	 * deque holds B then A, and folder is C.
	 */
	private final Deque<CloudFolderModel> foldersAbove = new ArrayDeque<>();
	private final VaultDocumentListener vaultDocumentListener = new VaultDocumentListener() {
		@Override
		public void onChanged(VaultPath changed) {
			// The vault path of the shown folder is computed when the posted task runs, so a
			// change is compared against whatever folder is shown by then; the relist is not
			// forced.
			mainThread.post(() -> {
				if (changed.equals(vaultPathOf(folder))) {
					list(false);
				}
			});
		}

		@Override
		public void onChangeFailed(VaultPath path, Throwable error, boolean userInitiated) {
			// Failures of changes not started by the user produce no message.
			if (userInitiated) {
				mainThread.post(() -> showError(error));
			}
		}

		@Override
		public void onUploadProgress(VaultPath path, Progress<UploadState> progress) {
			// Upload progress is shown with a leading "/" on the vault path, whichever folder is
			// on screen.
			mainThread.post(() -> getView().showUploadProgress("/" + path.getPath(), progressModelMapper.toModel(progress)));
		}
	};

	/**
	 * Replaced on navigation and when a vault listing reports the folder at a new path; list
	 * callbacks compare against it by reference.
	 */
	private CloudFolderModel folder;
	/**
	 * The models last shown, after chooser filtering and sorting; nodeNamed and previewImages
	 * search only these, so name clashes and previews cover only what the screen shows.
	 */
	private List<CloudNodeModel<?>> nodes = new ArrayList<>();
	/**
	 * Files picked for upload that wait for the ExistingFileDialog answer; not saved as instance
	 * state, so null after recreation.
	 */
	private List<UploadFile> pendingUploads;
	/**
	 * Keeps SymLinkDialog to one appearance per folder shown; showFolder resets it, relisting the
	 * same folder does not.
	 */
	private boolean symlinksShown;

	@Inject
	public BrowseFilesPresenter(GetCloudListUseCase getCloudListUseCase, CreateFolderUseCase createFolderUseCase, DownloadFilesUseCase downloadFilesUseCase,
								DeleteNodesUseCase deleteNodesUseCase, UploadFilesUseCase uploadFilesUseCase, RenameFileUseCase renameFileUseCase, RenameFolderUseCase renameFolderUseCase,
								AssertUnlockedUseCase assertUnlockedUseCase, FileUtil fileUtil, FileNameBlacklist fileNameBlacklist, FolderNameBlacklist folderNameBlacklist,
								MoveFilesUseCase moveFilesUseCase, MoveFoldersUseCase moveFoldersUseCase, GetCloudListRecursiveUseCase getCloudListRecursiveUseCase,
								GetDecryptedCloudForVaultUseCase getDecryptedCloudForVaultUseCase, PrepareDownloadFilesUseCase prepareDownloadFilesUseCase,
								ResumeVaultUploadsUseCase resumeVaultUploadsUseCase, OpenVaultFilesUseCase openVaultFilesUseCase, StartExternalEditingUseCase startExternalEditingUseCase,
								EndExternalEditingUseCase endExternalEditingUseCase, ListVaultFolderUseCase listVaultFolderUseCase, EnsureVaultThumbnailsUseCase ensureVaultThumbnailsUseCase,
								VaultDocumentRepository vaultDocumentRepository, ContentResolverUtil contentResolverUtil, AddExistingVaultWorkflow addExistingVaultWorkflow,
								CreateNewVaultWorkflow createNewVaultWorkflow, FileCacheUtils fileCacheUtils, AuthenticationExceptionHandler authenticationExceptionHandler,
								CloudNodeModelMapper cloudNodeModelMapper, CloudFileModelMapper cloudFileModelMapper, CloudFolderModelMapper cloudFolderModelMapper, MimeTypes mimeTypes,
								ProgressStateModelMapper progressStateModelMapper, ProgressModelMapper progressModelMapper, ShareFileHelper shareFileHelper,
								SharedPreferencesHandler sharedPreferencesHandler, LicenseEnforcer licenseEnforcer, ExceptionHandlers exceptionMappings) {
		super(exceptionMappings);
		this.getCloudListUseCase = getCloudListUseCase;
		this.createFolderUseCase = createFolderUseCase;
		this.downloadFilesUseCase = downloadFilesUseCase;
		this.deleteNodesUseCase = deleteNodesUseCase;
		this.uploadFilesUseCase = uploadFilesUseCase;
		this.renameFileUseCase = renameFileUseCase;
		this.renameFolderUseCase = renameFolderUseCase;
		this.assertUnlockedUseCase = assertUnlockedUseCase;
		this.fileUtil = fileUtil;
		this.fileNameBlacklist = fileNameBlacklist;
		this.folderNameBlacklist = folderNameBlacklist;
		this.moveFilesUseCase = moveFilesUseCase;
		this.moveFoldersUseCase = moveFoldersUseCase;
		this.getCloudListRecursiveUseCase = getCloudListRecursiveUseCase;
		this.prepareDownloadFilesUseCase = prepareDownloadFilesUseCase;
		this.resumeVaultUploadsUseCase = resumeVaultUploadsUseCase;
		this.openVaultFilesUseCase = openVaultFilesUseCase;
		this.startExternalEditingUseCase = startExternalEditingUseCase;
		this.endExternalEditingUseCase = endExternalEditingUseCase;
		this.listVaultFolderUseCase = listVaultFolderUseCase;
		this.ensureVaultThumbnailsUseCase = ensureVaultThumbnailsUseCase;
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.contentResolverUtil = contentResolverUtil;
		this.authenticationExceptionHandler = authenticationExceptionHandler;
		this.cloudNodeModelMapper = cloudNodeModelMapper;
		this.cloudFileModelMapper = cloudFileModelMapper;
		this.cloudFolderModelMapper = cloudFolderModelMapper;
		this.mimeTypes = mimeTypes;
		this.progressModelMapper = progressModelMapper;
		this.shareFileHelper = shareFileHelper;
		this.licenseEnforcer = licenseEnforcer;
		this.exceptionMappings = exceptionMappings;
		// The use cases registered here are unsubscribed when the presenter is destroyed.
		unsubscribeOnDestroy(getCloudListUseCase, createFolderUseCase, downloadFilesUseCase, deleteNodesUseCase, uploadFilesUseCase, renameFileUseCase, renameFolderUseCase,
				assertUnlockedUseCase, moveFilesUseCase, moveFoldersUseCase, getCloudListRecursiveUseCase, prepareDownloadFilesUseCase, openVaultFilesUseCase,
				listVaultFolderUseCase);
	}

	/**
	 * Shows the folder the screen was started with, or, when it is recreated, the folders it had
	 * entered (outermost first).
	 */
	public void onViewCreated(List<CloudFolderModel> restoredFolders) {
		folder = intent.folder();
		if (restoredFolders != null && !restoredFolders.isEmpty()) {
			// The last entry is the innermost folder and becomes the shown one; the rest are
			// pushed outermost first, so the start folder ends at the bottom. Example: [A, B, C]
			// gives folder C with B on top of A. The caller's list loses its last entry.
			folder = restoredFolders.remove(restoredFolders.size() - 1);
			restoredFolders.forEach(foldersAbove::push);
		}
		// Registered before the first listing and removed in destroy.
		vaultDocumentRepository.addListener(vaultDocumentListener);
		Vault vault = vault();
		// Interrupted vault uploads are resumed only when managing a vault, not in chooser mode;
		// the outcome is ignored.
		if (vault != null && !isChooser()) {
			resumeVaultUploadsUseCase.withVault(vault).run(new NoOpResultHandler<Void>() {
			});
		}
		showFolder();
	}

	/**
	 * The folders entered, outermost first, so a recreated screen can show the same one.
	 */
	public ArrayList<CloudFolderModel> enteredFolders() {
		ArrayList<CloudFolderModel> folders = new ArrayList<>();
		// The descending iterator walks from the bottom (start folder) to the top, so the list is
		// outermost first and matches what onViewCreated expects. Example: deque B, A with folder
		// C gives [A, B, C].
		foldersAbove.descendingIterator().forEachRemaining(folders::add);
		folders.add(folder);
		return folders;
	}

	/**
	 * A vault locked in the meantime (e.g. from the vault list) closes the screen.
	 */
	public void onResume() {
		// folder is null before onViewCreated, and a plain cloud has no vault; both skip the lock
		// check.
		Vault vault = folder == null ? null : vault();
		if (vault == null) {
			return;
		}
		assertUnlockedUseCase.withVault(vault).run(new NoOpResultHandler<Void>() {
			@Override
			public void onError(Throwable e) {
				// Only MissingCryptorException counts as a locked vault; any other failure is
				// ignored here.
				if (!(e instanceof MissingCryptorException)) {
					return;
				}
				// With another app holding the opened file, the screen stays until
				// openFileFinished ends the editing session and then finishes.
				if (uriToOpenedFile == null) {
					finish();
				} else {
					finishWhenEditingEnds = true;
				}
			}
		});
	}

	@Override
	public void destroy() {
		vaultDocumentRepository.removeListener(vaultDocumentListener);
		// Passing null removes every queued runnable, so no listener task touches the view after
		// destroy.
		mainThread.removeCallbacksAndMessages(null);
		super.destroy();
	}

	public ChooseCloudNodeSettings chooseCloudNodeSettings() {
		return intent.chooseCloudNodeSettings();
	}

	/**
	 * Chooser mode is signalled only by the presence of settings in the intent.
	 */
	public boolean isChooser() {
		return intent.chooseCloudNodeSettings() != null;
	}

	public void onRefresh() {
		list(true);
	}

	public void onFolderClicked(CloudFolderModel clicked) {
		// The current folder goes onto the stack before being replaced, so Back returns to it.
		foldersAbove.push(folder);
		folder = clicked;
		showFolder();
	}

	/**
	 * Returns whether Back was handled by showing the folder above.
	 */
	public boolean onBackPressed() {
		// At the start folder Back is not handled here and false lets the caller handle it.
		if (foldersAbove.isEmpty()) {
			return false;
		}
		folder = foldersAbove.pop();
		showFolder();
		return true;
	}

	public void onChooseLocationClicked() {
		// In chooser mode the shown folder itself is the result.
		getView().finishWithResult(folder);
	}

	public void onFileClicked(CloudFileModel file) {
		if (isChooser()) {
			// Files the settings do not allow are ignored silently.
			if (chooseCloudNodeSettings().isSelectable(file)) {
				getView().finishWithResult(file);
			}
			return;
		}
		CloudFile cloudFile = file.toCloudNode();
		// A cached vault file whose upload failed is retried instead of opened.
		if (cloudFile instanceof CachedVaultFile && ((CachedVaultFile) cloudFile).getUpload() == CachedVaultFile.Upload.FAILED) {
			resumeVaultUploadsUseCase.withVault(vault()).andFiles(Collections.singletonList(cloudFile)).run(new NoOpResultHandler<Void>() {
			});
			return;
		}
		// A name with no known type falls back to application/octet-stream, which leads to
		// openInOtherApp.
		MimeType mimeType = mimeTypeOf(file);
		// Dispatch by media type: a type such as text/plain opens the text editor, any image type
		// opens the preview over all shown images, and anything else goes to another app.
		if (mimeType.getMediatype().equals("text")) {
			openWithTextEditor(file);
		} else if (mimeType.getMediatype().equals("image")) {
			previewImages(file);
		} else {
			openInOtherApp(file, mimeType);
		}
	}

	public void onNodeSettingsClicked(CloudNodeModel<?> node) {
		// Anything that is not a file model is cast to a folder model.
		if (node instanceof CloudFileModel) {
			getView().showDialog(FileSettingsBottomSheet.newInstance((CloudFileModel) node));
		} else {
			getView().showDialog(FolderSettingsBottomSheet.newInstance((CloudFolderModel) node));
		}
	}

	public void onAddContentClicked() {
		getView().showDialog(VaultContentActionBottomSheet.newInstance(folder.getName()));
	}

	private void showFolder() {
		symlinksShown = false;
		String title = intent.title();
		// The intent's title is used only for the start folder; entered subfolders show their own
		// name.
		getView().showTitle(foldersAbove.isEmpty() && title != null ? title : folder.getName());
		// Both the view and nodes are emptied at once, so the old folder's entries are neither
		// shown nor matched by nodeNamed while the new listing loads.
		nodes = new ArrayList<>();
		getView().showNodes(nodes);
		list(false);
	}

	private void list(boolean forceRefresh) {
		// Captured so that each callback can check by reference that the user has not navigated
		// away; a result for a folder left earlier is dropped.
		CloudFolderModel listed = folder;
		getView().showLoading(true);
		// A folder with a vault path is listed through the vault repository; otherwise the plain
		// cloud listing is used.
		if (vault() != null) {
			// A vault listing carries nodes, a still-loading flag and an optional error together,
			// so nodes can appear while loading continues or before an error is shown.
			listVaultFolderUseCase.withFolder(listed.toCloudNode()).andForceRefresh(forceRefresh).run(new DefaultHandler<VaultListing>() {
				@Override
				public void onSuccess(VaultListing listing) {
					if (listed == folder) {
						// the folder was moved in the meantime
						if (!listing.getFolder().getPath().equals(folder.getPath())) {
							// The listed folder was found at another path; the model is replaced
							// so later actions use the new path.
							folder = cloudFolderModelMapper.toModel(listing.getFolder());
						}
						// The loading indicator stays on while the listing reports that it is
						// still loading.
						showNodes(listing.getNodes(), listing.isLoading());
						if (listing.getError() != null) {
							listingFailed(listing.getError());
						}
					}
				}

				@Override
				public void onError(Throwable e) {
					if (listed == folder) {
						listingFailed(e);
					}
				}
			});
		} else {
			// A plain cloud listing arrives complete, so loading is switched off when it is shown.
			getCloudListUseCase.withFolder(listed.toCloudNode()).run(new DefaultHandler<List<CloudNode>>() {
				@Override
				public void onSuccess(List<CloudNode> listing) {
					if (listed == folder) {
						showNodes(listing, false);
					}
				}

				@Override
				public void onError(Throwable e) {
					if (listed == folder) {
						listingFailed(e);
					}
				}
			});
		}
	}

	private void showNodes(List<CloudNode> listing, boolean loading) {
		ChooseCloudNodeSettings settings = chooseCloudNodeSettings();
		List<CloudNodeModel<?>> shown = new ArrayList<>();
		List<CloudFile> needingThumbnails = new ArrayList<>();
		boolean symlinks = false;
		for (CloudNode node : listing) {
			// Nodes that are neither files nor folders are treated as symbolic links: hidden, and
			// reported once by dialog.
			if (!(node instanceof CloudFile) && !(node instanceof CloudFolder)) {
				symlinks = true;
				continue;
			}
			CloudNodeModel<?> model = cloudNodeModelMapper.toModel(node);
			// In chooser mode a folder is hidden when the settings exclude it, and every file is
			// hidden in FOLDERS_ONLY mode.
			if (settings != null && (model instanceof CloudFolderModel ? settings.isExcluded((CloudFolderModel) model)
					: settings.getSelectionMode() == ChooseCloudNodeSettings.SelectionMode.FOLDERS_ONLY)) {
				continue;
			}
			shown.add(model);
			// Only cached vault image files without a thumbnail are collected for thumbnail
			// creation.
			if (node instanceof CachedVaultFile && ((CachedVaultFile) node).getThumbnail() == null && mimeTypeOf(model).getMediatype().equals("image")) {
				needingThumbnails.add((CloudFile) node);
			}
		}
		// Folders first (false sorts before true), then names ignoring case. Example: b.txt,
		// folder Zed, folder a becomes a, Zed, b.txt.
		Collections.sort(shown, Comparator.<CloudNodeModel<?>, Boolean>comparing(node -> node instanceof CloudFileModel).thenComparing(CloudNodeModel::getName,
				String.CASE_INSENSITIVE_ORDER));
		nodes = shown;
		getView().showNodes(shown);
		getView().showLoading(loading);
		// Thumbnails are created only outside chooser mode; the outcome is ignored.
		if (!needingThumbnails.isEmpty() && settings == null) {
			ensureVaultThumbnailsUseCase.withFiles(needingThumbnails).run(new NoOpResultHandler<Void>() {
			});
		}
		if (symlinks && !symlinksShown) {
			symlinksShown = true;
			getView().showDialog(SymLinkDialog.newInstance());
		}
	}

	private void listingFailed(Throwable e) {
		getView().showLoading(false);
		// A folder without its directory file gets its own dialog instead of the generic error.
		if (e instanceof NoDirFileException) {
			getView().showDialog(NoDirFileDialog.newInstance());
		} else if (!authenticationExceptionHandler.handleAuthenticationException(this, e, ActivityResultCallbacks.getCloudListAfterAuthentication(folder))) {
			showError(e);
		}
	}

	/**
	 * Shown when a folder of the vault has lost its directory file: back to the folder above.
	 */
	public void onNoDirFileConfirmed() {
		// At the start folder there is nowhere to go back to, so the screen closes.
		if (!onBackPressed()) {
			finish();
		}
	}

	void getCloudListAfterAuthentication(ActivityResult result, CloudFolderModel listed) {
		// Paths are compared rather than instances, since the folder model may have been replaced
		// meanwhile; the relist is forced after a successful authentication.
		if (result.isResultOk() && listed.getPath().equals(folder.getPath())) {
			list(true);
		}
	}

	// creating folders and text files, uploading

	public void onCreateFolderClicked() {
		// The licence check may refuse and handle the refusal itself; the dialog opens only when
		// writing is allowed.
		if (writeAllowed(R.string.locked_action_create_folder)) {
			getView().showDialog(CreateFolderDialog.newInstance());
		}
	}

	public void onCreateFolder(String name) {
		// Surrounding spaces are dropped before the name is checked.
		String folderName = name.trim();
		if (refusedName(folderName, folderNameBlacklist.isBlacklisted(folderName))) {
			return;
		}
		// Vault changes are optimistic; a failure stays in the open dialog through DialogHandler.
		createFolderUseCase.withParent(folder.toCloudNode()).andFolderName(folderName).andOptimistic(vault() != null).run(new DialogHandler<CloudFolder>() {
			@Override
			public void onSuccess(CloudFolder created) {
				getView().closeDialog();
				list(false);
			}
		});
	}

	public void onCreateTextFileClicked() {
		if (writeAllowed(R.string.locked_action_create_text_file)) {
			getView().showDialog(FileNameDialog.newInstance());
		}
	}

	/**
	 * Creates an empty text file (".txt" is added to a name without extension) and opens it in the
	 * text editor.
	 */
	public void onCreateTextFile(String name) {
		String fileName = name.trim();
		// Example: "notes" becomes "notes.txt", while "notes.md" and ".bashrc" stay as typed; an
		// empty name is left for refusedName.
		if (!fileName.isEmpty() && !fileName.contains(".")) {
			fileName += ".txt";
		}
		if (refusedName(fileName, fileNameBlacklist.isBlacklisted(fileName))) {
			return;
		}
		// The clash check is case-insensitive and covers only the nodes currently shown.
		if (nodeNamed(fileName) != null) {
			getView().showDialogError(context().getString(R.string.error_node_already_exists));
			return;
		}
		// An empty data source with replace off, so an existing file is not overwritten.
		UploadFile emptyFile = new UploadFile(fileName, EmptyDataSource.INSTANCE, false);
		uploadFilesUseCase.withParent(folder.toCloudNode()).andFiles(Collections.singletonList(emptyFile)).andOptimistic(vault() != null)
				.run(new ProgressHandler<List<CloudFile>, UploadState>() {
					@Override
					public void onSuccess(List<CloudFile> created) {
						getView().closeDialog();
						list(false);
						// The first created file is opened in the text editor after the dialog
						// closes.
						if (!created.isEmpty()) {
							openWithTextEditor(cloudFileModelMapper.toModel(created.get(0)));
						}
					}
				});
	}

	public void onUploadFilesClicked() {
		if (!writeAllowed(R.string.locked_action_upload)) {
			return;
		}
		uploadLocation = folder;
		// The system document picker for any openable file, with multiple selection allowed.
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT) //
				.addCategory(Intent.CATEGORY_OPENABLE) //
				.setType("*/*") //
				.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		requestActivityResult(ActivityResultCallbacks.selectedFiles(), intent);
	}

	/**
	 * The files picked for upload: if some names are taken in the folder, the user chooses to
	 * replace those files or to keep both.
	 */
	void selectedFiles(ActivityResult result) {
		List<Uri> uris = new ArrayList<>();
		Intent data = result.intent();
		ClipData clipData = data.getClipData();
		// Several picked files arrive as ClipData, a single one as the intent's data; with
		// neither, the list stays empty and upload runs with no files.
		if (clipData != null) {
			for (int i = 0; i < clipData.getItemCount(); i++) {
				uris.add(clipData.getItemAt(i).getUri());
			}
		} else if (data.getData() != null) {
			uris.add(data.getData());
		}
		pendingUploads = new ArrayList<>();
		pendingUploadUris = new ArrayList<>();
		int existing = 0;
		for (Uri uri : uris) {
			String name = contentResolverUtil.fileName(uri);
			pendingUploadUris.add(uri.toString());
			pendingUploads.add(new UploadFile(name, UriBasedDataSource.from(uri), false));
			// Clashes are counted only when the upload folder is the one shown, because nodes
			// holds only that folder's listing. Example: 3 files picked, 2 named like shown nodes:
			// ExistingFileDialog(2).
			if (uploadLocation.getPath().equals(folder.getPath()) && nodeNamed(name) != null) {
				existing++;
			}
		}
		if (existing > 0) {
			getView().showDialog(ExistingFileDialog.newInstance(existing));
		} else {
			upload(false);
		}
	}

	/**
	 * replace: whether files of the same name are replaced; otherwise both are kept.
	 */
	public void upload(boolean replace) {
		// After recreation the UploadFile objects are gone; they are rebuilt from the saved URIs,
		// re-reading each name.
		if (pendingUploads == null) {
			pendingUploads = new ArrayList<>();
			for (String uri : pendingUploadUris) {
				pendingUploads.add(new UploadFile(contentResolverUtil.fileName(Uri.parse(uri)), UriBasedDataSource.from(Uri.parse(uri)), false));
			}
		}
		List<UploadFile> files = new ArrayList<>();
		// The same replace flag is applied to every picked file.
		for (UploadFile file : pendingUploads) {
			files.add(new UploadFile(file.getFileName(), file.getDataSource(), replace));
		}
		// Both pending lists are cleared before uploading, so a later call cannot repeat this
		// batch.
		pendingUploads = null;
		pendingUploadUris = null;
		getView().showDialog(UploadCloudFileDialog.newInstance(files.size()));
		uploadFilesUseCase.withParent(uploadLocation.toCloudNode()).andFiles(files).andOptimistic(vault() != null).run(new ProgressHandler<List<CloudFile>, UploadState>() {
			@Override
			public void onSuccess(List<CloudFile> uploaded) {
				getView().closeDialog();
				list(false);
			}

			@Override
			public void onError(Throwable e) {
				getView().closeDialog();
				// A cancelled upload, started by onUploadCancelled, closes the dialog without a
				// message.
				if (!(e instanceof CancellationException)) {
					showError(e);
				}
			}
		});
	}

	public void onUploadCancelled() {
		uploadFilesUseCase.cancel();
	}

	// opening, sharing, exporting

	public void openWithTextEditor(CloudFileModel file) {
		// The vault's hub licence is passed only inside a vault; on a plain cloud the value is
		// null.
		Intents.textEditorIntent().withTextFile(file).withHubWriteAllowed(vault() == null ? null : vault().getHubPaidLicense()).startActivity(this);
	}

	private void previewImages(CloudFileModel file) {
		// Every image among the shown nodes, in shown order, so the preview can page through the
		// folder starting at the clicked one.
		ArrayList<CloudFileModel> images = new ArrayList<>();
		for (CloudNodeModel<?> node : nodes) {
			if (node instanceof CloudFileModel && mimeTypeOf(node).getMediatype().equals("image")) {
				images.add((CloudFileModel) node);
			}
		}
		// The store is written through the context, and the string it returns identifies it to the
		// preview screen.
		String store = new ImagePreviewFilesStore(images, images.indexOf(file)).write(context());
		Intents.imagePreviewIntent().withWithImagePreviewFiles(store).startActivity(this);
	}

	/**
	 * Prepares a decrypted copy and hands it to another app, which may also change it with write
	 * access (the licence gate's): the change is uploaded once that app returns.
	 */
	private void openInOtherApp(CloudFileModel file, MimeType mimeType) {
		getView().showDialog(ExportCloudFilesDialog.newInstance());
		openVaultFilesUseCase.withFiles(Collections.singletonList(file.toCloudNode())).run(new ProgressHandler<List<String>, DownloadState>() {
			@Override
			public void onSuccess(List<String> documentIds) {
				getView().closeDialog();
				// Only one file was requested, so the first document id is the one to open.
				Uri uri = fileUtil.documentUri(documentIds.get(0));
				Intent intent = new Intent(Intent.ACTION_VIEW) //
						.setDataAndType(uri, mimeType.toString()) //
						.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | (licenseEnforcer.hasWriteAccess() ? Intent.FLAG_GRANT_WRITE_URI_PERMISSION : 0));
				// When no app handles the type, a dialog says so and no editing session is
				// started.
				if (intent.resolveActivity(context().getPackageManager()) == null) {
					getView().showDialog(FileTypeNotSupportedDialog.newInstance());
					return;
				}
				// The editing session starts before the other app is launched; its outcome is
				// ignored.
				startExternalEditingUseCase.withDocumentId(documentIds.get(0)).run(new NoOpResultHandler<Void>() {
				});
				// Saved before launching so onResume can defer closing and openFileFinished can
				// end the session.
				uriToOpenedFile = uri;
				requestActivityResult(ActivityResultCallbacks.openFileFinished(), intent);
			}
		});
	}

	void openFileFinished(ActivityResult result) {
		if (uriToOpenedFile != null) {
			// The document id is taken back out of the saved URI to end the session, then the URI
			// is cleared.
			endExternalEditingUseCase.withDocumentId(DocumentsContract.getDocumentId(uriToOpenedFile)).run(new NoOpResultHandler<Void>() {
			});
			uriToOpenedFile = null;
		}
		// Set by onResume when the vault was found locked while the file was open.
		if (finishWhenEditingEnds) {
			finish();
		}
	}

	public void onShareClicked(CloudNodeModel<?> node) {
		// A file is shared alone; a folder shares every file below it.
		filesOf(node, files -> {
			getView().showDialog(ExportCloudFilesDialog.newInstance());
			openVaultFilesUseCase.withFiles(files).run(new ProgressHandler<List<String>, DownloadState>() {
				@Override
				public void onSuccess(List<String> documentIds) {
					getView().closeDialog();
					List<Uri> uris = new ArrayList<>();
					List<String> names = new ArrayList<>();
					// The i-th document id is paired with the i-th file's name.
					for (int i = 0; i < documentIds.size(); i++) {
						uris.add(fileUtil.documentUri(documentIds.get(i)));
						names.add(files.get(i).getName());
					}
					context().startActivity(shareFileHelper.shareIntent(uris, names));
				}
			});
		});
	}

	public void onExportClicked(CloudNodeModel<?> node) {
		// A file gets a create-document picker preset with its name and type; a folder gets a tree
		// picker and is exported with its contents.
		if (node instanceof CloudFileModel) {
			Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT) //
					.addCategory(Intent.CATEGORY_OPENABLE) //
					.setType(mimeTypeOf(node).toString()) //
					.putExtra(Intent.EXTRA_TITLE, node.getName());
			requestActivityResult(ActivityResultCallbacks.exportFileToUserSelectedLocation((CloudFileModel) node), intent);
		} else {
			ArrayList<CloudNodeModel<?>> nodes = new ArrayList<>(Collections.singletonList(node));
			requestActivityResult(ActivityResultCallbacks.pickedLocalStorageLocationForBrowsingFiles(nodes), new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
		}
	}

	void exportFileToUserSelectedLocation(ActivityResult result, CloudFileModel file) {
		try {
			// A FileNotFoundException from opening the picked document is shown as an error;
			// otherwise the stream goes to the download use case.
			OutputStream target = context().getContentResolver().openOutputStream(result.intent().getData());
			download(Collections.singletonList(new DownloadFile(file.toCloudNode(), target)));
		} catch (FileNotFoundException e) {
			showError(e);
		}
	}

	/**
	 * Exports the nodes into the document tree the user picked: files directly, folders with
	 * everything below them.
	 */
	void pickedLocalStorageLocationForBrowsingFiles(ActivityResult result, ArrayList<CloudNodeModel<?>> selectedNodes) {
		Uri parent = result.intent().getData();
		List<CloudFile> files = new ArrayList<>();
		List<CloudFolder> folders = new ArrayList<>();
		for (CloudNodeModel<?> node : selectedNodes) {
			if (node instanceof CloudFileModel) {
				files.add(((CloudFileModel) node).toCloudNode());
			} else {
				folders.add(((CloudFolderModel) node).toCloudNode());
			}
		}
		getView().showDialog(ExportCloudFilesDialog.newInstance());
		// Folders are listed recursively first; the listing, the loose files and the tree URI then
		// yield the download targets, which download exports.
		getCloudListRecursiveUseCase.withFolders(folders).run(new DefaultHandler<CloudNodeRecursiveListing>() {
			@Override
			public void onSuccess(CloudNodeRecursiveListing listing) {
				prepareDownloadFilesUseCase.withFilesToExport(files).andParentUri(parent).andCloudNodeRecursiveListing(listing).run(new DefaultHandler<List<DownloadFile>>() {
					@Override
					public void onSuccess(List<DownloadFile> downloadFiles) {
						download(downloadFiles);
					}
				});
			}
		});
	}

	private void download(List<DownloadFile> downloadFiles) {
		// Opens the export dialog again; DefaultHandler closes it and shows any failure.
		getView().showDialog(ExportCloudFilesDialog.newInstance());
		downloadFilesUseCase.withDownloadFiles(downloadFiles).run(new ProgressHandler<List<CloudFile>, DownloadState>() {
			@Override
			public void onSuccess(List<CloudFile> downloaded) {
				getView().closeDialog();
				getView().showMessage(R.string.browse_files_exported);
			}
		});
	}

	// renaming, moving, deleting

	public void onRenameClicked(CloudNodeModel<?> node) {
		if (writeAllowed(R.string.locked_action_rename)) {
			getView().showDialog(CloudNodeRenameDialog.newInstance(node));
		}
	}

	public void onRename(CloudNodeModel<?> node, String name) {
		String newName = name.trim();
		boolean isFile = node instanceof CloudFileModel;
		// File and folder names are checked against their own blacklists.
		if (refusedName(newName, isFile ? fileNameBlacklist.isBlacklisted(newName) : folderNameBlacklist.isBlacklisted(newName))) {
			return;
		}
		// An unchanged name only closes the dialog; the comparison is case-sensitive, so "Notes"
		// to "notes" is renamed.
		if (newName.equals(node.getName())) {
			getView().closeDialog();
		} else if (isFile) {
			renameFileUseCase.withFile(((CloudFileModel) node).toCloudNode()).andNewName(newName).andOptimistic(vault() != null).run(new DialogHandler<ResultRenamed<CloudFile>>() {
				@Override
				public void onSuccess(ResultRenamed<CloudFile> renamed) {
					getView().closeDialog();
					list(false);
				}
			});
		} else {
			renameFolderUseCase.withFolder(((CloudFolderModel) node).toCloudNode()).andNewName(newName).andOptimistic(vault() != null).run(new DialogHandler<ResultRenamed<CloudFolder>>() {
				@Override
				public void onSuccess(ResultRenamed<CloudFolder> renamed) {
					getView().closeDialog();
					list(false);
				}
			});
		}
	}

	/**
	 * Opens the vault from its root as a chooser of the folder to move to.
	 */
	public void onMoveClicked(CloudNodeModel<?> node) {
		if (!writeAllowed(R.string.locked_action_move)) {
			return;
		}
		// A moved folder is excluded from the choice so it cannot be moved into itself.
		List<CloudFolderModel> excluded = new ArrayList<>();
		if (node instanceof CloudFolderModel) {
			excluded.add((CloudFolderModel) node);
		}
		ArrayList<CloudNodeModel<?>> moved = new ArrayList<>(Collections.singletonList(node));
		// getLast is the bottom of the stack, the folder this screen started with; the chooser
		// opens there.
		CloudFolderModel root = foldersAbove.isEmpty() ? folder : foldersAbove.getLast();
		// The chooser is another instance of this screen, started in chooser mode with settings
		// that allow folders only.
		requestActivityResult(ActivityResultCallbacks.moveNodes(moved), Intents.browseFilesIntent() //
				.withFolder(root) //
				.withTitle(context().getString(R.string.browse_files_move_title, node.getName())) //
				.withChooseCloudNodeSettings(ChooseCloudNodeSettings.chooseFolder( //
						context().getString(R.string.browse_files_move_text), //
						context().getString(R.string.browse_files_move_button), //
						excluded)));
	}

	void moveNodes(ActivityResult result, ArrayList<CloudNodeModel<?>> nodes) {
		// The chooser returns a folder through onChooseLocationClicked.
		CloudFolder target = ((CloudFolderModel) result.getSingleResult()).toCloudNode();
		List<CloudFile> files = new ArrayList<>();
		List<CloudFolder> folders = new ArrayList<>();
		for (CloudNodeModel<?> node : nodes) {
			if (node instanceof CloudFileModel) {
				files.add(((CloudFileModel) node).toCloudNode());
			} else {
				folders.add(((CloudFolderModel) node).toCloudNode());
			}
		}
		boolean optimistic = vault() != null;
		// Files are moved first and folders only after that succeeds; a failure in either stops
		// the chain and is shown by DefaultHandler.
		moveFilesUseCase.withSourceFiles(files).andParent(target).andOptimistic(optimistic).run(new DefaultHandler<List<CloudFile>>() {
			@Override
			public void onSuccess(List<CloudFile> movedFiles) {
				moveFoldersUseCase.withSourceFolders(folders).andParent(target).andOptimistic(optimistic).run(new DefaultHandler<List<CloudFolder>>() {
					@Override
					public void onSuccess(List<CloudFolder> movedFolders) {
						list(false);
					}
				});
			}
		});
	}

	public void onDeleteClicked(CloudNodeModel<?> node) {
		if (writeAllowed(R.string.locked_action_delete)) {
			getView().showDialog(ConfirmDeleteCloudNodeDialog.newInstance(node));
		}
	}

	public void onDeleteConfirmed(CloudNodeModel<?> node) {
		// A single node, optimistic inside a vault; the folder is relisted afterwards.
		deleteNodesUseCase.withCloudNodes(Collections.singletonList(node.toCloudNode())).andOptimistic(vault() != null).run(new DefaultHandler<List<CloudNode>>() {
			@Override
			public void onSuccess(List<CloudNode> deleted) {
				list(false);
			}
		});
	}

	// helpers

	/**
	 * The vault the folder shown lies in; null on a plain cloud.
	 */
	private Vault vault() {
		// The repository knows a vault path only for nodes inside a vault, so null here means a
		// plain cloud.
		VaultPath path = vaultPathOf(folder);
		return path == null ? null : path.getVault();
	}

	private VaultPath vaultPathOf(CloudFolderModel folder) {
		return vaultDocumentRepository.pathOf(folder.toCloudNode());
	}

	private MimeType mimeTypeOf(CloudNodeModel<?> node) {
		// The type is derived from the name alone, with application/octet-stream for unknown
		// names.
		MimeType mimeType = mimeTypes.fromFilename(node.getName());
		return mimeType == null ? MimeType.APPLICATION_OCTET_STREAM : mimeType;
	}

	private CloudNodeModel<?> nodeNamed(String name) {
		for (CloudNodeModel<?> node : nodes) {
			// Case-insensitive: "Report.PDF" matches a shown "report.pdf".
			if (node.getName().equalsIgnoreCase(name)) {
				return node;
			}
		}
		return null;
	}

	/**
	 * An empty or blacklisted name is refused with a message in the open dialog.
	 */
	private boolean refusedName(String name, boolean blacklisted) {
		// Emptiness is checked first, so an empty name gets the empty-name message whatever the
		// blacklist says.
		if (name.isEmpty()) {
			getView().showDialogError(context().getString(R.string.browse_files_error_empty_name));
			return true;
		}
		if (blacklisted) {
			getView().showDialogError(context().getString(R.string.error_illegal_file_name));
			return true;
		}
		return false;
	}

	private boolean writeAllowed(int action) {
		// The string resource names the action for the licence prompt.
		return licenseEnforcer.ensureWriteAccess(this, context().getString(action));
	}

	/**
	 * The files of the node: a file itself, or everything below a folder.
	 */
	private void filesOf(CloudNodeModel<?> node, FilesCallback callback) {
		if (node instanceof CloudFileModel) {
			// A file is handed to the callback at once, before this method returns.
			callback.withFiles(Collections.singletonList(((CloudFileModel) node).toCloudNode()));
			return;
		}
		// For a folder the callback runs only once the recursive listing succeeds; a failure is
		// shown by DefaultHandler.
		getCloudListRecursiveUseCase.withFolders(Collections.singletonList(((CloudFolderModel) node).toCloudNode())).run(new DefaultHandler<CloudNodeRecursiveListing>() {
			@Override
			public void onSuccess(CloudNodeRecursiveListing listing) {
				List<CloudFile> files = new ArrayList<>();
				collectFiles(listing, files);
				callback.withFiles(files);
			}
		});
	}

	private static void collectFiles(CloudNodeRecursiveListing listing, List<CloudFile> files) {
		// Depth first: a folder's own files come before those of its subfolders.
		files.addAll(listing.getFiles());
		for (CloudNodeRecursiveListing folder : listing.getFolders()) {
			collectFiles(folder, files);
		}
	}

	/**
	 * Receives the files gathered by filesOf.
	 */
	private interface FilesCallback {

		void withFiles(List<CloudFile> files);
	}

	/**
	 * Shows a failure as an error message and closes the open dialog.
	 */
	private abstract class DefaultHandler<T> implements ResultHandler<T> {

		@Override
		public void onError(Throwable e) {
			getView().closeDialog();
			showError(e);
		}

		/**
		 * Nothing happens on completion; each subclass handles success in its own onSuccess.
		 */
		@Override
		public void onFinished() {
		}
	}

	/**
	 * Shows a failure in the open dialog, which stays open for another try.
	 */
	private abstract class DialogHandler<T> extends DefaultHandler<T> {

		@Override
		public void onError(Throwable e) {
			// The dialog is left open and the failure is turned into text through
			// exceptionMappings.
			getView().showDialogError(exceptionMappings.messageFor(e));
		}
	}

	/**
	 * Shows the progress in the open dialog.
	 */
	private abstract class ProgressHandler<T, S extends org.ixrato.domain.usecases.cloud.ProgressState> extends DefaultHandler<T> implements ProgressAwareResultHandler<T, S> {

		@Override
		public void onProgress(Progress<S> progress) {
			// Progress goes to the open dialog; errors still close it through DefaultHandler.
			getView().showDialogProgress(progressModelMapper.toModel(progress));
		}
	}
}
