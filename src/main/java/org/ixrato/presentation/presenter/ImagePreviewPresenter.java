/*
 * Shows the images listed in an ImagePreviewFilesStore as pages. Each page asks decryptedImage for
 * its file, and the presenter keeps one temporary decrypted copy per path. Previews and exports go
 * through one queue, so only one download runs at a time. pageIndexes survives recreation and maps
 * each shown page to a position in the store's list. Sharing, exporting and deleting act on a
 * single image. destroy closes the unfinished streams and deletes every temporary copy.
 */
package org.ixrato.presentation.presenter;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Inject;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.usecases.DownloadFile;
import org.ixrato.domain.usecases.NoOpResultHandler;
import org.ixrato.domain.usecases.ProgressAwareResultHandler;
import org.ixrato.domain.usecases.cloud.DeleteNodesUseCase;
import org.ixrato.domain.usecases.cloud.DownloadFilesUseCase;
import org.ixrato.domain.usecases.cloud.DownloadState;
import org.ixrato.domain.usecases.cloud.OpenVaultFilesUseCase;
import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.generator.Callback;
import org.ixrato.generator.InstanceState;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.model.CloudFileModel;
import org.ixrato.presentation.model.ImagePreviewFilesStore;
import org.ixrato.presentation.ui.activity.view.ImagePreviewView;
import org.ixrato.presentation.ui.dialog.ConfirmDeleteCloudNodeDialog;
import org.ixrato.presentation.util.ContentResolverUtil;
import org.ixrato.presentation.util.FileUtil;
import org.ixrato.presentation.util.ShareFileHelper;
import org.ixrato.presentation.workflow.ActivityResult;

/**
 * The images of a folder (ImagePreviewFilesStore), swiped through: each is decrypted into the
 * cache while the screen is open; one can be shared, exported or deleted.
 */
public class ImagePreviewPresenter extends Presenter<ImagePreviewView> {

	/**
	 * The indexes (in the store) of the images shown: a deleted one is left out.
	 */
	@InstanceState
	ArrayList<Integer> pageIndexes;

	private final ShareFileHelper shareFileHelper;
	private final DownloadFilesUseCase downloadFilesUseCase;
	private final OpenVaultFilesUseCase openVaultFilesUseCase;
	private final DeleteNodesUseCase deleteNodesUseCase;
	private final FileUtil fileUtil;

	/**
	 * Cache of finished copies, keyed by the image's path. Its files are deleted on delete
	 * confirmation and on destroy.
	 */
	private final Map<String, File> decryptedImages = new HashMap<>();
	/**
	 * Queued download starts. At most one runs while downloading is true.
	 */
	private final Deque<Runnable> pendingDownloads = new ArrayDeque<>();
	/**
	 * Streams still being written, mapped to their temp files, so destroy can close and delete
	 * half-written copies.
	 */
	private final Map<OutputStream, File> unfinishedImages = new HashMap<>();
	private boolean downloading;
	/**
	 * Re-read from the store on each onCreate and never saved. pageIndexes points into it, so the
	 * store must list the images in the same order each time.
	 */
	private List<CloudFileModel> images;

	@Inject
	public ImagePreviewPresenter(ExceptionHandlers exceptionMappings, ShareFileHelper shareFileHelper, ContentResolverUtil contentResolverUtil, DownloadFilesUseCase downloadFilesUseCase,
								 OpenVaultFilesUseCase openVaultFilesUseCase, DeleteNodesUseCase deleteNodesUseCase, FileUtil fileUtil) {
		super(exceptionMappings);
		this.shareFileHelper = shareFileHelper;
		this.downloadFilesUseCase = downloadFilesUseCase;
		this.openVaultFilesUseCase = openVaultFilesUseCase;
		this.deleteNodesUseCase = deleteNodesUseCase;
		this.fileUtil = fileUtil;
		unsubscribeOnDestroy(downloadFilesUseCase, openVaultFilesUseCase, deleteNodesUseCase);
	}

	/**
	 * imagePreviewFiles: the path the store was written to.
	 */
	public void onCreate(String imagePreviewFiles) {
		ImagePreviewFilesStore store = ImagePreviewFilesStore.read(imagePreviewFiles);
		images = store.getCloudFileModels();
		// -1 stays when pageIndexes was restored, so only a first creation asks the view for the
		// store's chosen page.
		int page = -1;
		if (pageIndexes == null) {
			pageIndexes = new ArrayList<>();
			for (int i = 0; i < images.size(); i++) {
				pageIndexes.add(i);
			}
			page = store.getIndex();
		}
		getView().showImages(shownImages(), page);
	}

	private List<CloudFileModel> shownImages() {
		List<CloudFileModel> shown = new ArrayList<>();
		for (int index : pageIndexes) {
			// Positions index images, so a stored position outside its size would throw here.
			shown.add(images.get(index));
		}
		return shown;
	}

	@Override
	public void destroy() {
		// Unsubscribes the use cases before the files are removed.
		super.destroy();
		// Drops queued downloads so none starts after the screen is gone.
		pendingDownloads.clear();
		for (Map.Entry<OutputStream, File> entry : unfinishedImages.entrySet()) {
			try {
				entry.getKey().close();
			} catch (IOException e) {
				// the file is deleted anyway
			}
			entry.getValue().delete();
		}
		unfinishedImages.clear();
		for (File file : decryptedImages.values()) {
			file.delete();
		}
	}

	/**
	 * Hands the decrypted copy of the image to the page, or null if it failed.
	 */
	public void decryptedImage(CloudFileModel image, Consumer<File> page) {
		// A cached copy is handed over at once, with no download.
		File decrypted = decryptedImages.get(image.getPath());
		if (decrypted != null) {
			page.accept(decrypted);
			return;
		}
		File target;
		OutputStream out;
		try {
			target = fileUtil.tmpFile();
			out = new FileOutputStream(target);
		} catch (IOException e) {
			showError(e);
			page.accept(null);
			return;
		}
		// Recorded before the download starts, so destroy can clean it up if the screen closes
		// mid-download.
		unfinishedImages.put(out, target);
		download(new DownloadFile(image.toCloudNode(), out), new NoOpResultHandler<List<CloudFile>>() {
			@Override
			public void onSuccess(List<CloudFile> downloaded) {
				unfinishedImages.remove(out);
				// Two pages can ask for the same image before either download finishes. Both then
				// download, and the second to finish finds the first's file here, deletes its own
				// and hands over the earlier one. The cache holds one file per path.
				File earlier = decryptedImages.putIfAbsent(image.getPath(), target);
				if (earlier != null) {
					target.delete();
				}
				page.accept(earlier != null ? earlier : target);
			}

			@Override
			public void onError(Throwable e) {
				unfinishedImages.remove(out);
				target.delete();
				// The page gets null on failure. The error itself is shown in download's handler.
				page.accept(null);
			}
		});
	}

	/**
	 * The use case runs one download at a time: the others wait.
	 */
	private void download(DownloadFile file, NoOpResultHandler<List<CloudFile>> handler) {
		// The Runnable starts the use case only when it is polled, so queued files wait their
		// turn. For example, with A running, B is queued and waits, and A's onFinished starts B.
		pendingDownloads.add(() -> downloadFilesUseCase.withDownloadFiles(Collections.singletonList(file)).run(new ProgressAwareResultHandler<List<CloudFile>, DownloadState>() {
			@Override
			public void onProgress(Progress<DownloadState> progress) {
			}

			@Override
			public void onSuccess(List<CloudFile> downloaded) {
				handler.onSuccess(downloaded);
			}

			@Override
			public void onError(Throwable e) {
				// Every failed download shows its error here, so the caller's handler only cleans
				// up.
				showError(e);
				handler.onError(e);
			}

			@Override
			public void onFinished() {
				// Cleared before downloadNext, otherwise the next queued download would never
				// start.
				downloading = false;
				downloadNext();
			}
		}));
		// Starts this download at once if nothing else is running.
		downloadNext();
	}

	private void downloadNext() {
		if (!downloading && !pendingDownloads.isEmpty()) {
			downloading = true;
			pendingDownloads.poll().run();
		}
	}

	public void onShareImageClicked(CloudFileModel image) {
		openVaultFilesUseCase.withFiles(Collections.singletonList(image.toCloudNode())).run(new ProgressAwareResultHandler<List<String>, DownloadState>() {
			@Override
			public void onProgress(Progress<DownloadState> progress) {
			}

			@Override
			public void onSuccess(List<String> documentIds) {
				// Only one node is passed, so the first document id is the image's. It becomes a
				// URI for the share intent, labelled with the image's name.
				context().startActivity(shareFileHelper.shareIntent( //
						Collections.singletonList(fileUtil.documentUri(documentIds.get(0))), //
						Collections.singletonList(image.getName())));
			}

			@Override
			public void onError(Throwable e) {
				showError(e);
			}

			@Override
			public void onFinished() {
			}
		});
	}

	public void onExportImageClicked(CloudFileModel image) {
		// Guessed from the extension. A name the guess doesn't know falls back to
		// application/octet-stream below.
		String mimeType = URLConnection.guessContentTypeFromName(image.getName());
		Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT) //
				.addCategory(Intent.CATEGORY_OPENABLE) //
				.setType(mimeType == null ? "application/octet-stream" : mimeType) //
				.putExtra(Intent.EXTRA_TITLE, image.getName());
		// The callback is kept under a request code, so the chosen location still reaches
		// exportImageToUserSelectedLocation after recreation.
		requestActivityResult(ActivityResultCallbacks.exportImageToUserSelectedLocation(image), intent);
	}

	@Callback
	void exportImageToUserSelectedLocation(ActivityResult result, CloudFileModel image) {
		// The location the user picked in the create-document screen.
		Uri target = result.intent().getData();
		OutputStream out;
		try {
			out = context().getContentResolver().openOutputStream(target);
		} catch (FileNotFoundException e) {
			showError(e);
			return;
		}
		// Goes through the same queue as previews, so an export can wait behind page downloads.
		download(new DownloadFile(image.toCloudNode(), out), new NoOpResultHandler<List<CloudFile>>() {
			@Override
			public void onSuccess(List<CloudFile> downloaded) {
				getView().showMessage(R.string.image_preview_exported);
			}
		});
	}

	public void onDeleteImageClicked(CloudFileModel image) {
		getView().showDialog(ConfirmDeleteCloudNodeDialog.newInstance(image));
	}

	public void onDeleteImageConfirmed(CloudFileModel image) {
		deleteNodesUseCase.withCloudNodes(Collections.singletonList(image.toCloudNode())).andOptimistic(true).run(new NoOpResultHandler<List<CloudNode>>() {
			@Override
			public void onSuccess(List<CloudNode> deleted) {
				int shownIndex = -1;
				for (int i = 0; i < pageIndexes.size(); i++) {
					// Matching is by path. If the path were shown twice, the last match would win.
					if (images.get(pageIndexes.get(i)).getPath().equals(image.getPath())) {
						shownIndex = i;
					}
				}
				if (shownIndex < 0) {
					// Nothing to do if the image is no longer shown, for example when the delete
					// was confirmed twice.
					return;
				}
				// shownIndex is an int, so this removes by position rather than by value.
				pageIndexes.remove(shownIndex);
				File decrypted = decryptedImages.remove(image.getPath());
				if (decrypted != null) {
					decrypted.delete();
				}
				if (pageIndexes.isEmpty()) {
					finish();
				} else {
					// Keeps the same position, or moves to the new last image. For example, with 3
					// pages, deleting page 2 leaves 2 pages and shows min(2, 1) = 1, while
					// deleting page 0 shows page 0, the former next image.
					getView().showImages(shownImages(), Math.min(shownIndex, pageIndexes.size() - 1));
				}
			}

			@Override
			public void onError(Throwable e) {
				showError(e);
			}
		});
	}
}
