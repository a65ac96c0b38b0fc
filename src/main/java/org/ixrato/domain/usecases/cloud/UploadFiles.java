package org.ixrato.domain.usecases.cloud;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.VaultPath;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.CancellationException;
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentImport;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.ProgressAware;

/**
 * Uploads each file into parent and returns the uploaded files in input order. Inside a vault the
 * files are imported through the vault document repository; onCancel cancels the running import
 * and stops the files not yet started.
 */
class UploadFiles {

	private final Context context;
	private final CloudContentRepository cloudContentRepository;
	private final VaultDocumentRepository vaultDocumentRepository;
	private final CloudFolder parent;
	private final List<UploadFile> files;
	private final boolean optimistic;

	private volatile boolean cancelled;
	private volatile VaultDocumentImport running;

	public UploadFiles(Context context, CloudContentRepository cloudContentRepository, VaultDocumentRepository vaultDocumentRepository, CloudFolder parent, List<UploadFile> files,
					   Boolean optimistic) {
		this.context = context;
		this.cloudContentRepository = cloudContentRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.parent = parent;
		this.files = files;
		// A null flag counts as false.
		this.optimistic = Boolean.TRUE.equals(optimistic);
	}

	public List<CloudFile> execute(ProgressAware<UploadState> progressAware) throws BackendException {
		List<CloudFile> uploaded = new ArrayList<>();
		VaultPath parentPath = vaultDocumentRepository.currentPathOf(parent);
		for (UploadFile file : files) {
			if (cancelled) {
				throw new CancellationException();
			}
			CloudFile result = keepingBoth(parentPath, file, progressAware);
			// In optimistic mode the cache may not know the file yet; it is then left out.
			if (result != null) {
				uploaded.add(result);
			}
		}
		return uploaded;
	}

	/**
	 * A file that may not replace another keeps both: while its name is taken, it is uploaded as
	 * "name (1).ext", "name (2).ext" and so on.
	 */
	private CloudFile keepingBoth(VaultPath parentPath, UploadFile file, ProgressAware<UploadState> progressAware) throws BackendException {
		UploadFile named = file;
		for (int copy = 1; ; copy++) {
			try {
				return parentPath != null ? importFile(parentPath, named, progressAware) : upload(named, progressAware);
			} catch (CloudNodeAlreadyExistsException e) {
				if (file.isReplacing()) {
					throw e;
				}
				int extension = file.getFileName().lastIndexOf('.');
				String suffix = " (" + copy + ")";
				named = new UploadFile(extension > 0 ? file.getFileName().substring(0, extension) + suffix + file.getFileName().substring(extension) : file.getFileName() + suffix, file.getDataSource(), false);
			}
		}
	}

	/**
	 * A file that may not replace another needs the folder's listing first, so a name taken in
	 * the cloud is found.
	 */
	private CloudFile importFile(VaultPath parentPath, UploadFile file, ProgressAware<UploadState> progressAware) throws BackendException {
		VaultDocumentImport vaultDocumentImport = vaultDocumentRepository.importFile(parentPath, file.getFileName(), cancelAware(file), file.isReplacing(), !file.isReplacing(),
				optimistic, progressAware);
		running = vaultDocumentImport;
		if (cancelled) {
			vaultDocumentImport.cancel();
		}
		try {
			return optimistic ? vaultDocumentImport.cachedNode() : vaultDocumentImport.await().getNode();
		} finally {
			running = null;
		}
	}

	private CloudFile upload(UploadFile file, ProgressAware<UploadState> progressAware) throws BackendException {
		DataSource dataSource = cancelAware(file);
		Long size = dataSource.size(context);
		CloudFile target = cloudContentRepository.file(parent, file.getFileName(), size);
		return cloudContentRepository.write(target, dataSource, progressAware, file.isReplacing(), size == null ? -1L : size);
	}

	/**
	 * Reading the content stops once onCancel was called.
	 */
	private DataSource cancelAware(UploadFile file) {
		return CancelAwareDataSource.wrap(file.getDataSource(), () -> cancelled);
	}

	public void onCancel() {
		cancelled = true;
		VaultDocumentImport vaultDocumentImport = running;
		if (vaultDocumentImport != null) {
			vaultDocumentImport.cancel();
		}
	}
}
