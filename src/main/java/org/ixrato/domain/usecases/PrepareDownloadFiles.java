package org.ixrato.domain.usecases;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.FatalBackendException;
import org.ixrato.util.file.MimeType;
import org.ixrato.util.file.MimeTypes;

/**
 * Creates the export's documents in the folder the user chose (parentUri, a document tree): one
 * per file to export and, for each listed folder, a folder holding its files and folders the same
 * way. Each target is paired with its source file and opened for writing.
 */
class PrepareDownloadFiles {

	private final Context context;
	private final MimeTypes mimeTypes;
	private final List<CloudFile> filesToExport;
	private final Uri parentUri;
	private final CloudNodeRecursiveListing cloudNodeRecursiveListing;

	public PrepareDownloadFiles(Context context, MimeTypes mimeTypes, List<CloudFile> filesToExport, Uri parentUri, CloudNodeRecursiveListing cloudNodeRecursiveListing) {
		this.context = context;
		this.mimeTypes = mimeTypes;
		this.filesToExport = filesToExport;
		this.parentUri = parentUri;
		this.cloudNodeRecursiveListing = cloudNodeRecursiveListing;
	}

	public List<DownloadFile> execute() throws BackendException {
		Uri parent = parentUri;
		// A tree as the folder picker returns it is addressed through its root document.
		if (DocumentsContract.isTreeUri(parent) && !DocumentsContract.isDocumentUri(context, parent)) {
			parent = DocumentsContract.buildDocumentUriUsingTree(parent, DocumentsContract.getTreeDocumentId(parent));
		}
		List<DownloadFile> downloadFiles = new ArrayList<>();
		for (CloudFile file : filesToExport) {
			downloadFiles.add(downloadFile(file, parent));
		}
		for (CloudNodeRecursiveListing folder : cloudNodeRecursiveListing.getFolders()) {
			prepareFolder(folder, parent, downloadFiles);
		}
		return downloadFiles;
	}

	private void prepareFolder(CloudNodeRecursiveListing listing, Uri parent, List<DownloadFile> downloadFiles) throws BackendException {
		Uri folder = createDocument(parent, DocumentsContract.Document.MIME_TYPE_DIR, listing.getFolder().getName());
		for (CloudFile file : listing.getFiles()) {
			downloadFiles.add(downloadFile(file, folder));
		}
		for (CloudNodeRecursiveListing subfolder : listing.getFolders()) {
			prepareFolder(subfolder, folder, downloadFiles);
		}
	}

	private DownloadFile downloadFile(CloudFile file, Uri parent) throws BackendException {
		MimeType mimeType = mimeTypes.fromFilename(file.getName());
		if (mimeType == null) {
			mimeType = MimeType.APPLICATION_OCTET_STREAM;
		}
		Uri document = createDocument(parent, mimeType.toString(), file.getName());
		try {
			OutputStream dataSink = context.getContentResolver().openOutputStream(document);
			if (dataSink == null) {
				throw new FatalBackendException("Cannot write " + document);
			}
			return new DownloadFile(file, dataSink);
		} catch (FileNotFoundException e) {
			throw new FatalBackendException(e);
		}
	}

	/**
	 * The provider may pick another name when name is taken; the document is never written over.
	 */
	private Uri createDocument(Uri parent, String mimeType, String name) throws BackendException {
		ContentResolver contentResolver = context.getContentResolver();
		try {
			Uri document = DocumentsContract.createDocument(contentResolver, parent, mimeType, name);
			if (document == null) {
				throw new FatalBackendException("Cannot create " + name + " in " + parent);
			}
			return document;
		} catch (FileNotFoundException e) {
			throw new FatalBackendException(e);
		}
	}
}
