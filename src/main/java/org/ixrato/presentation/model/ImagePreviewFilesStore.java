package org.ixrato.presentation.model;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.ArrayList;

/**
 * The images the preview swipes through and the one it starts at. Too many for an intent extra, so
 * ImagePreviewIntent carries the path of the file they are written to.
 */
public class ImagePreviewFilesStore implements Serializable {

	private final ArrayList<CloudFileModel> cloudFileModels;
	private final int index;

	public ImagePreviewFilesStore(ArrayList<CloudFileModel> cloudFileModels, int index) {
		this.cloudFileModels = cloudFileModels;
		this.index = index;
	}

	public ArrayList<CloudFileModel> getCloudFileModels() {
		return cloudFileModels;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Returns the path written to, in the app's cache.
	 */
	public String write(Context context) {
		File file = new File(context.getCacheDir(), "imagePreviewFiles");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(this);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return file.getPath();
	}

	public static ImagePreviewFilesStore read(String path) {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
			return (ImagePreviewFilesStore) in.readObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
