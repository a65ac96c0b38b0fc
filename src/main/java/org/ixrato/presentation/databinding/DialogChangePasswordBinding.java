/*
 * Binds the dialog_change_password layout. It has three password edit texts with their
 * TextInputLayout wrappers, a hint TextView, and three included sections, each held as a binding
 * of its own type. inflate builds the tree and passes it to bind. bind finds each view by id in a
 * fixed order and wraps each included root with that type's bind method as soon as it is found.
 * The constructor runs only after all ten ids have resolved. Callers reach the children of the
 * included sections through those nested bindings, not through raw views.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.ixrato.presentation.R;

public final class DialogChangePasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etNewRetypePassword;

  @NonNull
  public final TextInputEditText etOldPassword;

  /**
   * Built by ViewDialogErrorBinding.bind from the view found at ll_dialog_error; that section's
   * children are reached through this object.
   */
  @NonNull
  public final ViewDialogErrorBinding llDialogError;

  @NonNull
  public final ViewDialogProgressBinding llDialogProgress;

  @NonNull
  public final TextView passwordHint;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextInputLayout tilNewRetypePassword;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * Wrapper around the view found at view_password_strength_indicator, built by
   * ViewPasswordStrengthIndicatorBinding.bind during this class's bind.
   */
  @NonNull
  public final ViewPasswordStrengthIndicatorBinding viewPasswordStrengthIndicator;

  private DialogChangePasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etNewPassword, @NonNull TextInputEditText etNewRetypePassword,
      @NonNull TextInputEditText etOldPassword, @NonNull ViewDialogErrorBinding llDialogError,
      @NonNull ViewDialogProgressBinding llDialogProgress, @NonNull TextView passwordHint,
      @NonNull TextInputLayout tilNewPassword, @NonNull TextInputLayout tilNewRetypePassword,
      @NonNull TextInputLayout tilPassword,
      @NonNull ViewPasswordStrengthIndicatorBinding viewPasswordStrengthIndicator) {
    this.rootView = rootView;
    this.etNewPassword = etNewPassword;
    this.etNewRetypePassword = etNewRetypePassword;
    this.etOldPassword = etOldPassword;
    this.llDialogError = llDialogError;
    this.llDialogProgress = llDialogProgress;
    this.passwordHint = passwordHint;
    this.tilNewPassword = tilNewPassword;
    this.tilNewRetypePassword = tilNewRetypePassword;
    this.tilPassword = tilPassword;
    this.viewPasswordStrengthIndicator = viewPasswordStrengthIndicator;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params and never attaches. With attachToParent
    // true, parent must be non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // Ten ids are checked in constructor-parameter order. The first one not found ends the block
    // with id still holding it, and no later id is checked.
    missingId: {
      id = R.id.et_new_password;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_new_retype_password;
      TextInputEditText etNewRetypePassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewRetypePassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      TextInputEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.ll_dialog_error;
      View llDialogError = ViewBindings.findChildViewById(rootView, id);
      if (llDialogError == null) {
        break missingId;
      }
      // The included view is wrapped right after it is found. Any exception from
      // ViewDialogErrorBinding.bind propagates from this call, before ll_dialog_progress and the
      // later ids are looked up, and bypasses the missing-id message below.
      ViewDialogErrorBinding binding_llDialogError = ViewDialogErrorBinding.bind(llDialogError);

      id = R.id.ll_dialog_progress;
      View llDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (llDialogProgress == null) {
        break missingId;
      }
      // Same pattern as the error section: find the raw view by id, then wrap it, and pass only
      // the wrapper on.
      ViewDialogProgressBinding binding_llDialogProgress = ViewDialogProgressBinding.bind(llDialogProgress);

      id = R.id.password_hint;
      TextView passwordHint = ViewBindings.findChildViewById(rootView, id);
      if (passwordHint == null) {
        break missingId;
      }

      id = R.id.til_new_password;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.til_new_retype_password;
      TextInputLayout tilNewRetypePassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewRetypePassword == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.view_password_strength_indicator;
      View viewPasswordStrengthIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordStrengthIndicator == null) {
        break missingId;
      }
      // This is the last lookup, so the nested binding is built only after every other required
      // view in this layout has been found.
      ViewPasswordStrengthIndicatorBinding binding_viewPasswordStrengthIndicator = ViewPasswordStrengthIndicatorBinding.bind(viewPasswordStrengthIndicator);

      // The root is cast to NestedScrollView, so a root of another type throws ClassCastException
      // even when every child id resolved.
      return new DialogChangePasswordBinding((NestedScrollView) rootView, etNewPassword,
          etNewRetypePassword, etOldPassword, binding_llDialogError, binding_llDialogProgress,
          passwordHint, tilNewPassword, tilNewRetypePassword, tilPassword,
          binding_viewPasswordStrengthIndicator);
    }
    // For example, if only til_password is missing, id still holds R.id.til_password. The message
    // then reads Missing required view with ID: followed by a package:id/til_password name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
