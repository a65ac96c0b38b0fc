/*
 * Holds typed references to the rename dialog's views: a NestedScrollView root, the text field
 * with its surrounding layout, and nested bindings for an error block and a progress block. Both
 * inflate overloads inflate the layout and end in bind; callers with an already inflated root can
 * call bind directly. bind looks up each child by id in a fixed order and stops at the first one
 * absent, so a binding object only exists when every referenced view was found. All fields are
 * final and set once in the private constructor.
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

public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText etRename;

  @NonNull
  public final ViewDialogErrorBinding llDialogError;

  @NonNull
  public final ViewDialogProgressBinding llDialogProgress;

  @NonNull
  public final TextInputLayout tilRename;

  private DialogRenameBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etRename, @NonNull ViewDialogErrorBinding llDialogError,
      @NonNull ViewDialogProgressBinding llDialogProgress, @NonNull TextInputLayout tilRename) {
    this.rootView = rootView;
    this.etRename = etRename;
    this.llDialogError = llDialogError;
    this.llDialogProgress = llDialogProgress;
    this.tilRename = tilRename;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params from it without
    // adding the root; attaching happens below only on request, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    // Lookups run in the order et_rename, ll_dialog_error, ll_dialog_progress, til_rename; if both
    // et_rename and ll_dialog_progress are absent, the message names et_rename, since the block is
    // left at the first miss.
    missingId: {
      id = R.id.et_rename;
      TextInputEditText etRename = ViewBindings.findChildViewById(rootView, id);
      if (etRename == null) {
        break missingId;
      }

      id = R.id.ll_dialog_error;
      View llDialogError = ViewBindings.findChildViewById(rootView, id);
      if (llDialogError == null) {
        break missingId;
      }
      ViewDialogErrorBinding binding_llDialogError = ViewDialogErrorBinding.bind(llDialogError);

      id = R.id.ll_dialog_progress;
      View llDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (llDialogProgress == null) {
        break missingId;
      }
      ViewDialogProgressBinding binding_llDialogProgress = ViewDialogProgressBinding.bind(llDialogProgress);

      id = R.id.til_rename;
      TextInputLayout tilRename = ViewBindings.findChildViewById(rootView, id);
      if (tilRename == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here even after all four children were found.
      return new DialogRenameBinding((NestedScrollView) rootView, etRename, binding_llDialogError,
          binding_llDialogProgress, tilRename);
    }
    // id still holds the id that was being looked up when the block was left, and getResourceName
    // turns it into the resource's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
