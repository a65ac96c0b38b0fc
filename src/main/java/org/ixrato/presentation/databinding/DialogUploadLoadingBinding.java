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

/**
 * Holds typed references to the upload-progress dialog: a text view, a nested binding for an error
 * block and a nested binding for a progress block, all under a NestedScrollView root. Both inflate
 * overloads inflate the layout and end in bind. bind looks the three children up in a fixed order
 * and builds the binding only when all are found. The first missing one ends the lookups, and its
 * id names the NullPointerException.
 */
public final class DialogUploadLoadingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView fileUpload;

  @NonNull
  public final ViewDialogErrorBinding llDialogError;

  @NonNull
  public final ViewDialogIntermediateProgressBinding llDialogIntermediateProgress;

  private DialogUploadLoadingBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView fileUpload, @NonNull ViewDialogErrorBinding llDialogError,
      @NonNull ViewDialogIntermediateProgressBinding llDialogIntermediateProgress) {
    this.rootView = rootView;
    this.fileUpload = fileUpload;
    this.llDialogError = llDialogError;
    this.llDialogIntermediateProgress = llDialogIntermediateProgress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the root is added to it afterwards by hand,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_upload_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadLoadingBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    // Order of lookups is file_upload, ll_dialog_error, ll_dialog_intermediate_progress; with the
    // last two both absent, the message names ll_dialog_error.
    missingId: {
      id = R.id.file_upload;
      TextView fileUpload = ViewBindings.findChildViewById(rootView, id);
      if (fileUpload == null) {
        break missingId;
      }

      id = R.id.ll_dialog_error;
      View llDialogError = ViewBindings.findChildViewById(rootView, id);
      if (llDialogError == null) {
        break missingId;
      }
      // The error block's found view is wrapped in its own binding before the next lookup runs, so
      // a failure inside that binding happens before the progress block is searched.
      ViewDialogErrorBinding binding_llDialogError = ViewDialogErrorBinding.bind(llDialogError);

      id = R.id.ll_dialog_intermediate_progress;
      View llDialogIntermediateProgress = ViewBindings.findChildViewById(rootView, id);
      if (llDialogIntermediateProgress == null) {
        break missingId;
      }
      ViewDialogIntermediateProgressBinding binding_llDialogIntermediateProgress = ViewDialogIntermediateProgressBinding.bind(llDialogIntermediateProgress);

      // The cast requires a NestedScrollView root; another root type throws ClassCastException
      // after all lookups have passed.
      return new DialogUploadLoadingBinding((NestedScrollView) rootView, fileUpload,
          binding_llDialogError, binding_llDialogIntermediateProgress);
    }
    // id still names the lookup that came back null, and getResourceName turns it into the
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
