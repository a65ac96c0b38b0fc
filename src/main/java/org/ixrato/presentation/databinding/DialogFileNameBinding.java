/*
 * Inflates or wraps the dialog_file_name layout, a NestedScrollView root with a file-name input
 * and its TextInputLayout plus the error and progress views. Both inflate overloads pass through
 * bind. bind checks the children in the order input field, error view, progress view, input
 * layout, and stops at the first absent one, so a returned binding is always complete.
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

public final class DialogFileNameBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText etFileName;

  @NonNull
  public final ViewDialogErrorBinding llDialogError;

  @NonNull
  public final ViewDialogProgressBinding llDialogProgress;

  @NonNull
  public final TextInputLayout tilFileName;

  private DialogFileNameBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etFileName, @NonNull ViewDialogErrorBinding llDialogError,
      @NonNull ViewDialogProgressBinding llDialogProgress,
      @NonNull TextInputLayout tilFileName) {
    this.rootView = rootView;
    this.etFileName = etFileName;
    this.llDialogError = llDialogError;
    this.llDialogProgress = llDialogProgress;
    this.tilFileName = tilFileName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent just for layout parameters, and addView attaches later, so parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_file_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileNameBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, a break from this block leaves it pointing at the
    // first child that could not be found. For example, a missing til_file_name is reported only
    // after the three earlier lookups succeed.
    missingId: {
      id = R.id.et_file_name;
      TextInputEditText etFileName = ViewBindings.findChildViewById(rootView, id);
      if (etFileName == null) {
        break missingId;
      }

      id = R.id.ll_dialog_error;
      View llDialogError = ViewBindings.findChildViewById(rootView, id);
      if (llDialogError == null) {
        break missingId;
      }
      // Wrapping the error and progress containers in their own bindings lets callers use
      // llDialogError and llDialogProgress without further ID lookups.
      ViewDialogErrorBinding binding_llDialogError = ViewDialogErrorBinding.bind(llDialogError);

      id = R.id.ll_dialog_progress;
      View llDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (llDialogProgress == null) {
        break missingId;
      }
      ViewDialogProgressBinding binding_llDialogProgress = ViewDialogProgressBinding.bind(llDialogProgress);

      id = R.id.til_file_name;
      TextInputLayout tilFileName = ViewBindings.findChildViewById(rootView, id);
      if (tilFileName == null) {
        break missingId;
      }

      // The NestedScrollView cast comes after every lookup succeeded, so a wrong root type is
      // reported as ClassCastException here.
      return new DialogFileNameBinding((NestedScrollView) rootView, etFileName,
          binding_llDialogError, binding_llDialogProgress, tilFileName);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
