/*
 * Gives typed access to the dialog_bottom_sheet_file_settings layout: a NestedScrollView root with
 * one ImageView and eight TextViews. Either inflate overload builds the tree and passes its root
 * to bind. bind looks up the nine children in alphabetical order of their IDs and constructs the
 * object only once all are found. Because the constructor is private, bind is the only way an
 * instance is made, so no field is left null.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class DialogBottomSheetFileSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView deleteFile;

  @NonNull
  public final TextView exportFile;

  @NonNull
  public final ImageView ivFileImage;

  @NonNull
  public final TextView moveFile;

  @NonNull
  public final TextView openWithText;

  @NonNull
  public final TextView renameFile;

  @NonNull
  public final TextView shareFile;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFilePath;

  /**
   * Takes the views already resolved by bind; the argument order matches the lookup order in bind.
   */
  private DialogBottomSheetFileSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView deleteFile, @NonNull TextView exportFile, @NonNull ImageView ivFileImage,
      @NonNull TextView moveFile, @NonNull TextView openWithText, @NonNull TextView renameFile,
      @NonNull TextView shareFile, @NonNull TextView tvFileName, @NonNull TextView tvFilePath) {
    this.rootView = rootView;
    this.deleteFile = deleteFile;
    this.exportFile = exportFile;
    this.ivFileImage = ivFileImage;
    this.moveFile = moveFile;
    this.openWithText = openWithText;
    this.renameFile = renameFile;
    this.shareFile = shareFile;
    this.tvFileName = tvFileName;
    this.tvFilePath = tvFilePath;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetFileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller gets a detached root without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetFileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout parameters; adding the
    // view is done separately below.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_file_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetFileSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each step stores the ID before looking it up, so a break leaves id at the failing view. With
    // open_with_text missing, four lookups succeed and the fifth breaks, so the message names
    // open_with_text even if later IDs are missing too.
    missingId: {
      id = R.id.delete_file;
      TextView deleteFile = ViewBindings.findChildViewById(rootView, id);
      if (deleteFile == null) {
        break missingId;
      }

      id = R.id.export_file;
      TextView exportFile = ViewBindings.findChildViewById(rootView, id);
      if (exportFile == null) {
        break missingId;
      }

      id = R.id.iv_file_image;
      ImageView ivFileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFileImage == null) {
        break missingId;
      }

      id = R.id.move_file;
      TextView moveFile = ViewBindings.findChildViewById(rootView, id);
      if (moveFile == null) {
        break missingId;
      }

      id = R.id.open_with_text;
      TextView openWithText = ViewBindings.findChildViewById(rootView, id);
      if (openWithText == null) {
        break missingId;
      }

      id = R.id.rename_file;
      TextView renameFile = ViewBindings.findChildViewById(rootView, id);
      if (renameFile == null) {
        break missingId;
      }

      id = R.id.share_file;
      TextView shareFile = ViewBindings.findChildViewById(rootView, id);
      if (shareFile == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_path;
      TextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      // Only reached when all nine lookups return non-null; the cast throws ClassCastException
      // when the root is not a NestedScrollView.
      return new DialogBottomSheetFileSettingsBinding((NestedScrollView) rootView, deleteFile,
          exportFile, ivFileImage, moveFile, openWithText, renameFile, shareFile, tvFileName,
          tvFilePath);
    }
    // The resource name, of the form package:id/entry, lets the failure point to the layout's
    // missing ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
