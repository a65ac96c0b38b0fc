/*
 * Binds the dialog_create_folder layout: a folder-name edit text, its TextInputLayout, and two
 * included sections held as nested bindings. inflate builds the tree and passes it to bind. bind
 * finds each view by id in order and wraps each included root with its own bind method as soon as
 * it is found. The constructor runs only when all four ids resolved. A missing id ends bind with
 * an exception that names it.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.ixrato.presentation.R;

public final class DialogCreateFolderBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText etFolderName;

  /**
   * Built by ViewDialogErrorBinding.bind from the ll_dialog_error view; callers use it to reach
   * that section's children.
   */
  @NonNull
  public final ViewDialogErrorBinding llDialogError;

  @NonNull
  public final ViewDialogProgressBinding llDialogProgress;

  @NonNull
  public final TextInputLayout tilFolder;

  private DialogCreateFolderBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etFolderName, @NonNull ViewDialogErrorBinding llDialogError,
      @NonNull ViewDialogProgressBinding llDialogProgress, @NonNull TextInputLayout tilFolder) {
    this.rootView = rootView;
    this.etFolderName = etFolderName;
    this.llDialogError = llDialogError;
    this.llDialogProgress = llDialogProgress;
    this.tilFolder = tilFolder;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; addView below attaches the root. parent must
    // therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_create_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateFolderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // Four ids are checked in constructor order, and the first miss ends the block. If
    // ll_dialog_error is missing, for example, til_folder is never looked up.
    missingId: {
      id = R.id.et_folder_name;
      TextInputEditText etFolderName = ViewBindings.findChildViewById(rootView, id);
      if (etFolderName == null) {
        break missingId;
      }

      id = R.id.ll_dialog_error;
      View llDialogError = ViewBindings.findChildViewById(rootView, id);
      if (llDialogError == null) {
        break missingId;
      }
      // Wrapping the included view right away means any exception from ViewDialogErrorBinding.bind
      // propagates from here. That happens before ll_dialog_progress is checked, and it skips the
      // missing-id message.
      ViewDialogErrorBinding binding_llDialogError = ViewDialogErrorBinding.bind(llDialogError);

      id = R.id.ll_dialog_progress;
      View llDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (llDialogProgress == null) {
        break missingId;
      }
      ViewDialogProgressBinding binding_llDialogProgress = ViewDialogProgressBinding.bind(llDialogProgress);

      id = R.id.til_folder;
      TextInputLayout tilFolder = ViewBindings.findChildViewById(rootView, id);
      if (tilFolder == null) {
        break missingId;
      }

      // The layout root must be a NestedScrollView, because the cast throws ClassCastException for
      // any other type.
      return new DialogCreateFolderBinding((NestedScrollView) rootView, etFolderName,
          binding_llDialogError, binding_llDialogProgress, tilFolder);
    }
    // getResourceName turns the stored id into a readable package:id/entry name, for example one
    // ending in id/til_folder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
