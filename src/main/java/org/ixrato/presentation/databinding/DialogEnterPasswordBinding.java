/*
 * Inflates or wraps the dialog_enter_password layout, a NestedScrollView root holding a password
 * input with its TextInputLayout plus the error and progress views. Both inflate overloads end in
 * bind. bind checks four children in the order password field, error view, progress view, password
 * layout, and throws for the first one absent, so a returned binding has every field set.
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

public final class DialogEnterPasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ViewDialogErrorBinding llDialogError;

  @NonNull
  public final ViewDialogProgressBinding llDialogProgress;

  @NonNull
  public final TextInputLayout tilPassword;

  private DialogEnterPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etPassword, @NonNull ViewDialogErrorBinding llDialogError,
      @NonNull ViewDialogProgressBinding llDialogProgress,
      @NonNull TextInputLayout tilPassword) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.llDialogError = llDialogError;
    this.llDialogProgress = llDialogProgress;
    this.tilPassword = tilPassword;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters only, and addView attaches afterwards, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_enter_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when a break leaves this block, id names exactly
    // the child that was not found.
    missingId: {
      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ll_dialog_error;
      View llDialogError = ViewBindings.findChildViewById(rootView, id);
      if (llDialogError == null) {
        break missingId;
      }
      // The error and progress containers are wrapped in their own bindings, so their inner views
      // are reached through llDialogError and llDialogProgress.
      ViewDialogErrorBinding binding_llDialogError = ViewDialogErrorBinding.bind(llDialogError);

      id = R.id.ll_dialog_progress;
      View llDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (llDialogProgress == null) {
        break missingId;
      }
      ViewDialogProgressBinding binding_llDialogProgress = ViewDialogProgressBinding.bind(llDialogProgress);

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      // The root cast happens only after all children are found. A root that is not a
      // NestedScrollView therefore fails with ClassCastException at this point, not earlier.
      return new DialogEnterPasswordBinding((NestedScrollView) rootView, etPassword,
          binding_llDialogError, binding_llDialogProgress, tilPassword);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
