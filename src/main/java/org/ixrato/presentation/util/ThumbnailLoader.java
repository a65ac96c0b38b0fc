package org.ixrato.presentation.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows a file's thumbnail, or the given placeholder while it has none.
 */
public class ThumbnailLoader {

	public void load(File thumbnail, ImageView imageView, int placeholder) {
		Bitmap bitmap = thumbnail == null ? null : BitmapFactory.decodeFile(thumbnail.getPath());
		if (bitmap == null) {
			imageView.setImageResource(placeholder);
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}
}
