/*
 * Edits a vault text file: loadFileContent downloads it into memory once, decodes it as UTF-8,
 * keeps it as the last known content and shows it. The @InstanceState fields keep the loaded flag,
 * the query, the search position and the last known content across recreation of the screen.
 * onQueryChanged and onSearch run a case-insensitive search that wraps around, with
 * lastFilterLocation as the cursor. onSaveClicked uploads changed text through a temporary file
 * that replaces the original, and updates the last known content on success. Handler gives both
 * use cases the same error display and ignores progress.
 */
package org.ixrato.presentation.presenter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.usecases.DownloadFile;
import org.ixrato.domain.usecases.ProgressAwareResultHandler;
import org.ixrato.domain.usecases.cloud.DownloadFilesUseCase;
import org.ixrato.domain.usecases.cloud.DownloadState;
import org.ixrato.domain.usecases.cloud.FileBasedDataSource;
import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.ProgressState;
import org.ixrato.domain.usecases.cloud.UploadFile;
import org.ixrato.domain.usecases.cloud.UploadFilesUseCase;
import org.ixrato.domain.usecases.cloud.UploadState;
import org.ixrato.generator.InstanceState;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.model.CloudFileModel;
import org.ixrato.presentation.ui.activity.view.TextEditorView;
import org.ixrato.util.file.FileCacheUtils;

/**
 * Shows a text file of a vault (UTF-8), finds text in it and writes it back.
 */
public class TextEditorPresenter extends Presenter<TextEditorView> {

	/**
	 * Once loaded, a recreated screen keeps the text its editor restored.
	 */
	@InstanceState
	boolean didLoadFileContent;

	@InstanceState
	String query;

	/**
	 * The content as last loaded or saved, so an unchanged text is not uploaded.
	 */
	@InstanceState
	AtomicReference<String> existingTextFileContent = new AtomicReference<>();

	/**
	 * Where the next search starts.
	 */
	@InstanceState
	int lastFilterLocation;

	private final FileCacheUtils fileCacheUtils;
	private final DownloadFilesUseCase downloadFilesUseCase;
	private final UploadFilesUseCase uploadFilesUseCase;

	@Inject
	public TextEditorPresenter(FileCacheUtils fileCacheUtils, DownloadFilesUseCase downloadFilesUseCase, UploadFilesUseCase uploadFilesUseCase, ExceptionHandlers exceptionMappings) {
		super(exceptionMappings);
		this.fileCacheUtils = fileCacheUtils;
		this.downloadFilesUseCase = downloadFilesUseCase;
		this.uploadFilesUseCase = uploadFilesUseCase;
		unsubscribeOnDestroy(downloadFilesUseCase, uploadFilesUseCase);
	}

	/**
	 * Returns at once once content was loaded, so a recreated screen does not overwrite what its
	 * editor restored.
	 */
	public void loadFileContent(CloudFileModel textFile) {
		if (didLoadFileContent) {
			return;
		}
		// The whole file is buffered in memory and decoded only after the download succeeded.
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		downloadFilesUseCase.withDownloadFiles(Collections.singletonList(new DownloadFile(textFile.toCloudNode(), content))) //
				.run(new Handler<List<CloudFile>, DownloadState>() {
					@Override
					public void onSuccess(List<CloudFile> downloaded) {
						String text = new String(content.toByteArray(), StandardCharsets.UTF_8);
						existingTextFileContent.set(text);
						didLoadFileContent = true;
						getView().displayTextFileContent(text);
					}
				});
	}

	public String query() {
		return query;
	}

	public void onQueryChanged(String newQuery) {
		query = newQuery;
		// A new query searches from the start of the text again.
		lastFilterLocation = 0;
	}

	/**
	 * Selects the next place of the query in the text (ignoring case), from the start again after
	 * the last one.
	 */
	public void onSearch(String text) {
		if (query == null || query.isEmpty()) {
			return;
		}
		// Math.min keeps the start inside the text after it got shorter. Query "ab" in "xabyab"
		// selects 1, then from 2 selects 4, then from 5 finds nothing and wraps to 1.
		int found = indexOf(text, Math.min(lastFilterLocation, text.length()));
		if (found < 0) {
			found = indexOf(text, 0);
		}
		if (found < 0) {
			getView().showMessage(R.string.text_editor_search_not_found);
			return;
		}
		// Moving on by one rather than by the query length also finds overlapping places: "aa" in
		// "aaa" selects 0, then 1.
		lastFilterLocation = found + 1;
		getView().selectText(found, found + query.length());
	}

	private int indexOf(String text, int from) {
		// Stops once fewer characters than the query length remain; regionMatches with true
		// ignores case.
		for (int i = from; i + query.length() <= text.length(); i++) {
			if (text.regionMatches(true, i, query, 0, query.length())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Writes the text back to the file, replacing it; an unchanged text is not uploaded.
	 */
	public void onSaveClicked(CloudFileModel textFile, String text) {
		// Before a load the last known content is unknown, so a save is ignored.
		if (!didLoadFileContent) {
			return;
		}
		if (text.equals(existingTextFileContent.get())) {
			getView().showMessage(R.string.text_editor_saved);
			return;
		}
		File content;
		try {
			content = fileCacheUtils.tmpFile();
			try (OutputStream out = new FileOutputStream(content)) {
				out.write(text.getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				// A failed write deletes the temporary file and rethrows to the outer catch; a
				// failed tmpFile leaves nothing to delete.
				content.delete();
				throw e;
			}
		} catch (IOException e) {
			showError(e);
			return;
		}
		CloudFile file = textFile.toCloudNode();
		// Same name, same parent, replace true: the upload overwrites the original file.
		UploadFile upload = new UploadFile(file.getName(), FileBasedDataSource.from(content), true);
		uploadFilesUseCase.withParent(file.getParent()).andFiles(Collections.singletonList(upload)).run(new Handler<List<CloudFile>, UploadState>() {
			@Override
			public void onSuccess(List<CloudFile> uploaded) {
				// Another save of the same text then uploads nothing.
				existingTextFileContent.set(text);
				getView().showMessage(R.string.text_editor_saved);
			}

			@Override
			public void onFinished() {
				// The temporary file is deleted when the use case reports it finished.
				content.delete();
			}
		});
	}

	/**
	 * Shared by both use-case handlers: errors go to showError and progress is ignored.
	 */
	private abstract class Handler<T, S extends ProgressState> implements ProgressAwareResultHandler<T, S> {

		@Override
		public void onProgress(Progress<S> progress) {
		}

		@Override
		public void onError(Throwable e) {
			showError(e);
		}

		@Override
		public void onFinished() {
		}
	}
}
