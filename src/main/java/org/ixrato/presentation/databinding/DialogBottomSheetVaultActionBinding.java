/*
 * Gives typed access to the dialog_bottom_sheet_vault_action layout: a NestedScrollView root with
 * four TextViews. One of them has ID title, the same ID the add-vault binding looks up in its own
 * layout. The inflate overloads build the tree and defer to bind, which finds all four children
 * and constructs the object only when every lookup succeeds.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class DialogBottomSheetVaultActionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView createNewFolder;

  @NonNull
  public final TextView createNewTextFile;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadFiles;

  private DialogBottomSheetVaultActionBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView createNewFolder, @NonNull TextView createNewTextFile,
      @NonNull TextView title, @NonNull TextView uploadFiles) {
    this.rootView = rootView;
    this.createNewFolder = createNewFolder;
    this.createNewTextFile = createNewTextFile;
    this.title = title;
    this.uploadFiles = uploadFiles;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetVaultActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetVaultActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_vault_action, parent, false);
    if (attachToParent) {
      // Runs only on request; with attachToParent true and a null parent, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetVaultActionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The order is create_new_folder, create_new_text_file, title, upload_files. If title is
    // absent, two lookups succeed and the third breaks, so upload_files is never checked and the
    // message names title.
    missingId: {
      id = R.id.create_new_folder;
      TextView createNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (createNewFolder == null) {
        break missingId;
      }

      id = R.id.create_new_text_file;
      TextView createNewTextFile = ViewBindings.findChildViewById(rootView, id);
      if (createNewTextFile == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_files;
      TextView uploadFiles = ViewBindings.findChildViewById(rootView, id);
      if (uploadFiles == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a NestedScrollView.
      return new DialogBottomSheetVaultActionBinding((NestedScrollView) rootView, createNewFolder,
          createNewTextFile, title, uploadFiles);
    }
    // getResourceName gives the full package:id/entry name of the first missing child, which is
    // appended to the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
