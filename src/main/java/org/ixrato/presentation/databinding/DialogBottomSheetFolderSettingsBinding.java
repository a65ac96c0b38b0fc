/*
 * Gives typed access to the dialog_bottom_sheet_folder_settings layout: a NestedScrollView root
 * with one ImageView and seven TextViews. The inflate overloads create the view tree and hand it
 * to bind, which resolves all eight children by ID and builds the object only when none is
 * missing. It has the same shape as the file-settings binding but has no open_with_text view, so
 * it has eight children rather than nine.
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

public final class DialogBottomSheetFolderSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView deleteFolder;

  @NonNull
  public final TextView exportFolder;

  @NonNull
  public final ImageView ivFolderImage;

  @NonNull
  public final TextView moveFolder;

  @NonNull
  public final TextView renameFolder;

  @NonNull
  public final TextView shareFolder;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvFolderPath;

  private DialogBottomSheetFolderSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView deleteFolder, @NonNull TextView exportFolder,
      @NonNull ImageView ivFolderImage, @NonNull TextView moveFolder,
      @NonNull TextView renameFolder, @NonNull TextView shareFolder,
      @NonNull TextView tvFolderName, @NonNull TextView tvFolderPath) {
    this.rootView = rootView;
    this.deleteFolder = deleteFolder;
    this.exportFolder = exportFolder;
    this.ivFolderImage = ivFolderImage;
    this.moveFolder = moveFolder;
    this.renameFolder = renameFolder;
    this.shareFolder = shareFolder;
    this.tvFolderName = tvFolderName;
    this.tvFolderPath = tvFolderPath;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root passed to the constructor, typed as NestedScrollView rather than View.
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetFolderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent layout parameters are applied and the root is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetFolderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to create layout parameters. Whether it actually receives the view
    // depends on attachToParent, and a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_folder_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetFolderSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups go delete_folder, export_folder, iv_folder_image, move_folder, rename_folder,
    // share_folder, tv_folder_name, tv_folder_path. The first null breaks out with id on that
    // entry; for example, a missing rename_folder is reported after four successful lookups, and
    // the last three never run.
    missingId: {
      id = R.id.delete_folder;
      TextView deleteFolder = ViewBindings.findChildViewById(rootView, id);
      if (deleteFolder == null) {
        break missingId;
      }

      id = R.id.export_folder;
      TextView exportFolder = ViewBindings.findChildViewById(rootView, id);
      if (exportFolder == null) {
        break missingId;
      }

      id = R.id.iv_folder_image;
      ImageView ivFolderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderImage == null) {
        break missingId;
      }

      id = R.id.move_folder;
      TextView moveFolder = ViewBindings.findChildViewById(rootView, id);
      if (moveFolder == null) {
        break missingId;
      }

      id = R.id.rename_folder;
      TextView renameFolder = ViewBindings.findChildViewById(rootView, id);
      if (renameFolder == null) {
        break missingId;
      }

      id = R.id.share_folder;
      TextView shareFolder = ViewBindings.findChildViewById(rootView, id);
      if (shareFolder == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_folder_path;
      TextView tvFolderPath = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderPath == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView and throws ClassCastException otherwise.
      return new DialogBottomSheetFolderSettingsBinding((NestedScrollView) rootView, deleteFolder,
          exportFolder, ivFolderImage, moveFolder, renameFolder, shareFolder, tvFolderName,
          tvFolderPath);
    }
    // Converts the failing numeric ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
