/*
 * Takes the content another app shared and uploads it into a vault folder the user picks. onCreate
 * turns each shared stream URI into a data source, or writes shared text to a temporary file when
 * no stream came, and shows one name per item. The inherited vault and folder choice comes back
 * through the three callback factories and the @Callback methods of the same names. onSaveClicked
 * pairs the edited names with the sources by index and lists the chosen folder to count name
 * clashes. It then either asks about the clashes or calls upload, which sends pendingUploads with
 * the chosen replace flag. destroy removes the temporary text file.
 */
package org.ixrato.presentation.presenter;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.CancellationException;
import org.ixrato.domain.repository.VaultListing;
import org.ixrato.domain.usecases.GetDecryptedCloudForVaultUseCase;
import org.ixrato.domain.usecases.ProgressAwareResultHandler;
import org.ixrato.domain.usecases.cloud.DataSource;
import org.ixrato.domain.usecases.cloud.FileBasedDataSource;
import org.ixrato.domain.usecases.cloud.GetCloudListUseCase;
import org.ixrato.domain.usecases.cloud.GetRootFolderUseCase;
import org.ixrato.domain.usecases.cloud.ListVaultFolderUseCase;
import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.UploadFile;
import org.ixrato.domain.usecases.cloud.UploadFilesUseCase;
import org.ixrato.domain.usecases.cloud.UploadState;
import org.ixrato.domain.usecases.cloud.UriBasedDataSource;
import org.ixrato.domain.usecases.vault.GetVaultListUseCase;
import org.ixrato.generator.BoundCallback;
import org.ixrato.generator.Callback;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.model.mappers.CloudFolderModelMapper;
import org.ixrato.presentation.model.mappers.ProgressModelMapper;
import org.ixrato.presentation.ui.activity.view.SharedFilesView;
import org.ixrato.presentation.ui.dialog.ExistingFileDialog;
import org.ixrato.presentation.ui.dialog.UploadCloudFileDialog;
import org.ixrato.presentation.util.ContentResolverUtil;
import org.ixrato.presentation.workflow.ActivityResult;
import org.ixrato.presentation.workflow.AuthenticationExceptionHandler;
import org.ixrato.util.file.FileCacheUtils;

/**
 * Saves what another app shared (ACTION_SEND, ACTION_SEND_MULTIPLE: files, or a text) into a
 * folder of a vault: the user names the files, chooses the vault (unlocking it) and the folder.
 */
public class SharedFilesPresenter extends ChooseLocationPresenter<SharedFilesView> {

	private final UploadFilesUseCase uploadFilesUseCase;
	private final ListVaultFolderUseCase listVaultFolderUseCase;
	private final ContentResolverUtil contentResolverUtil;
	private final FileCacheUtils fileCacheUtils;
	private final ProgressModelMapper progressModelMapper;
	private final LicenseEnforcer licenseEnforcer;

	/**
	 * Filled once in onCreate, in the same order as the names handed to the view, so entry i
	 * belongs to the i-th name in onSaveClicked.
	 */
	private final List<DataSource> sharedContent = new ArrayList<>();
	/**
	 * Set only for a text share with no streams; destroy deletes it.
	 */
	private File sharedText;
	/**
	 * Set by onSaveClicked once the folder listing succeeded; upload reads it, so upload follows
	 * that listing.
	 */
	private List<UploadFile> pendingUploads;

	@Inject
	public SharedFilesPresenter(GetVaultListUseCase getVaultListUseCase, GetRootFolderUseCase getRootFolderUseCase, GetDecryptedCloudForVaultUseCase getDecryptedCloudForVaultUseCase,
								UploadFilesUseCase uploadFilesUseCase, GetCloudListUseCase getCloudsUseCase, ListVaultFolderUseCase listVaultFolderUseCase, ContentResolverUtil contentResolverUtil,
								FileCacheUtils fileCacheUtils, AuthenticationExceptionHandler authenticationExceptionHandler, CloudFolderModelMapper cloudFolderModelMapper,
								ProgressModelMapper progressModelMapper, LicenseEnforcer licenseEnforcer, ExceptionHandlers exceptionMappings) {
		super(exceptionMappings, getVaultListUseCase, getRootFolderUseCase, getDecryptedCloudForVaultUseCase, cloudFolderModelMapper, authenticationExceptionHandler, //
				R.string.shared_files_choose_location_text, R.string.shared_files_choose_location_button);
		this.uploadFilesUseCase = uploadFilesUseCase;
		this.listVaultFolderUseCase = listVaultFolderUseCase;
		this.contentResolverUtil = contentResolverUtil;
		this.fileCacheUtils = fileCacheUtils;
		this.progressModelMapper = progressModelMapper;
		this.licenseEnforcer = licenseEnforcer;
		unsubscribeOnDestroy(uploadFilesUseCase, listVaultFolderUseCase);
	}

	/**
	 * Reads the share: the content addresses it carries, else its text (saved as a text file).
	 */
	public void onCreate(Intent share) {
		List<Uri> uris = new ArrayList<>();
		// ACTION_SEND_MULTIPLE carries a list of URIs under EXTRA_STREAM, and any other action
		// carries at most one; a missing list adds nothing.
		if (Intent.ACTION_SEND_MULTIPLE.equals(share.getAction())) {
			List<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
			if (streams != null) {
				uris.addAll(streams);
			}
		} else if (share.getParcelableExtra(Intent.EXTRA_STREAM) != null) {
			uris.add(share.getParcelableExtra(Intent.EXTRA_STREAM));
		}
		List<String> fileNames = new ArrayList<>();
		// Names and sources are appended together so their indexes stay aligned.
		for (Uri uri : uris) {
			fileNames.add(contentResolverUtil.fileName(uri));
			sharedContent.add(UriBasedDataSource.from(uri));
		}
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		// Text counts only when no stream was shared; a share with both streams and text keeps
		// just the streams.
		if (uris.isEmpty() && text != null) {
			try {
				// sharedText is assigned before writing, so destroy still deletes a partly written
				// file; a write failure shows the error and closes the screen with nothing saved.
				sharedText = fileCacheUtils.tmpFile();
				try (OutputStream out = new FileOutputStream(sharedText)) {
					out.write(text.getBytes(StandardCharsets.UTF_8));
				}
			} catch (IOException e) {
				showError(e);
				finish();
				return;
			}
			String subject = share.getStringExtra(Intent.EXTRA_SUBJECT);
			// A subject of " Notes " gives "Notes.txt"; a null or blank subject uses the localized
			// default name plus ".txt".
			fileNames.add((subject == null || subject.trim().isEmpty() ? context().getString(R.string.shared_files_text_name) : subject.trim()) + ".txt");
			sharedContent.add(FileBasedDataSource.from(sharedText));
		}
		// Empty when the share had neither a stream nor text.
		if (sharedContent.isEmpty()) {
			getView().showMessage(R.string.shared_files_nothing_shared);
			finish();
			return;
		}
		getView().showFileNames(fileNames);
		showVaults();
	}

	@Override
	public void destroy() {
		super.destroy();
		// Only a text share creates a temporary file; streams are read from their URIs.
		if (sharedText != null) {
			sharedText.delete();
		}
	}

	@Override
	BoundCallback<? extends Presenter, ActivityResult> vaultUnlocked() {
		return ActivityResultCallbacks.vaultUnlockedSharedFiles();
	}

	@Override
	BoundCallback<? extends Presenter, ActivityResult> authenticated(Vault vault) {
		return ActivityResultCallbacks.decryptedCloudForAfterAuth(vault);
	}

	@Override
	BoundCallback<? extends Presenter, ActivityResult> locationChosen(VaultModel vault) {
		return ActivityResultCallbacks.onChooseLocation(vault);
	}

	@Callback
	void vaultUnlockedSharedFiles(ActivityResult result) {
		onVaultUnlocked(result);
	}

	@Callback
	void decryptedCloudForAfterAuth(ActivityResult result, Vault vault) {
		// The result itself is not read; choosing goes on in the vault the callback was bound
		// with.
		chooseLocationIn(vault);
	}

	@Callback
	void onChooseLocation(ActivityResult result, VaultModel vault) {
		onLocationChosen(result, vault);
	}

	/**
	 * Saves the shared content under the names given (in the order shared); if some are taken in
	 * the folder, the user chooses to replace those files or to keep both.
	 */
	public void onSaveClicked(List<String> fileNames) {
		// Without write access the method stops and nothing is uploaded.
		if (!licenseEnforcer.ensureWriteAccess(this, context().getString(R.string.locked_action_save_shared_files))) {
			return;
		}
		// location is the folder the inherited choice set; it is null until one was chosen.
		if (location == null) {
			getView().showMessage(R.string.shared_files_no_location);
			return;
		}
		List<UploadFile> files = new ArrayList<>();
		// The loop runs over sharedContent, so fileNames needs at least as many entries; each name
		// is trimmed, and one empty name stops the whole save.
		for (int i = 0; i < sharedContent.size(); i++) {
			String name = fileNames.get(i).trim();
			if (name.isEmpty()) {
				getView().showMessage(R.string.shared_files_empty_name);
				return;
			}
			files.add(new UploadFile(name, sharedContent.get(i), false));
		}
		// Lists the target folder first so name clashes can be found before uploading.
		listVaultFolderUseCase.withFolder(location.toCloudNode()).run(new ShowingErrors<VaultListing>() {
			@Override
			public void onSuccess(VaultListing listing) {
				// Names are compared ignoring case: saving "a.txt" and "b.pdf" into a folder
				// holding "A.TXT" gives existing 1, and the dialog asks about one file.
				int existing = 0;
				for (UploadFile file : files) {
					for (CloudNode node : listing.getNodes()) {
						if (node.getName().equalsIgnoreCase(file.getFileName())) {
							existing++;
						}
					}
				}
				pendingUploads = files;
				if (existing > 0) {
					getView().showDialog(ExistingFileDialog.newInstance(existing));
				} else {
					// No clash, so nothing would be replaced.
					upload(false);
				}
			}
		});
	}

	/**
	 * replace: whether files of the same name are replaced; otherwise both are kept.
	 */
	public void upload(boolean replace) {
		// The replace flag is fixed when an UploadFile is built, so each pending file is rebuilt
		// with the user's answer; pendingUploads keeps false.
		List<UploadFile> files = new ArrayList<>();
		for (UploadFile file : pendingUploads) {
			files.add(new UploadFile(file.getFileName(), file.getDataSource(), replace));
		}
		// The dialog is sized by the file count and gets its progress through onProgress.
		getView().showDialog(UploadCloudFileDialog.newInstance(files.size()));
		uploadFilesUseCase.withParent(location.toCloudNode()).andFiles(files).run(new ProgressAwareResultHandler<List<CloudFile>, UploadState>() {
			@Override
			public void onProgress(Progress<UploadState> progress) {
				getView().showDialogProgress(progressModelMapper.toModel(progress));
			}

			@Override
			public void onSuccess(List<CloudFile> uploaded) {
				getView().closeDialog();
				getView().showMessage(R.string.shared_files_saved);
				finish();
			}

			@Override
			public void onError(Throwable e) {
				getView().closeDialog();
				// A cancelled upload only closes the dialog; the screen stays, so the user can
				// save again.
				if (!(e instanceof CancellationException)) {
					showError(e);
				}
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * Stops the running upload; the handler in upload treats a CancellationException as no error.
	 */
	public void onUploadCancelled() {
		uploadFilesUseCase.cancel();
	}
}
