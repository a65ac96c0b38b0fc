/*
 * Inflates or wraps the dialog_enter_license layout, whose root is an
 * ObscuredAwareDialogCoordinatorLayout. It exposes typed references to the license input field and
 * its TextInputLayout, a message text, and nested bindings for the error and progress views. Both
 * inflate overloads end in bind, which casts the root, then looks up each required child in a
 * fixed order and either returns a fully populated instance or throws. rootView and
 * dssialogRootView end up holding the same object.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.ixrato.presentation.R;
import org.ixrato.presentation.ui.layout.ObscuredAwareDialogCoordinatorLayout;

public final class DialogEnterLicenseBinding implements ViewBinding {
  @NonNull
  private final ObscuredAwareDialogCoordinatorLayout rootView;

  /**
   * Holds the same instance as rootView, taken from the same cast in bind, so either field reaches
   * the root.
   */
  @NonNull
  public final ObscuredAwareDialogCoordinatorLayout dssialogRootView;

  @NonNull
  public final TextInputEditText etLicense;

  @NonNull
  public final ViewDialogErrorBinding llDialogError;

  @NonNull
  public final ViewDialogProgressBinding llDialogProgress;

  @NonNull
  public final TextInputLayout tilLicense;

  @NonNull
  public final TextView tvMessage;

  private DialogEnterLicenseBinding(@NonNull ObscuredAwareDialogCoordinatorLayout rootView,
      @NonNull ObscuredAwareDialogCoordinatorLayout dssialogRootView,
      @NonNull TextInputEditText etLicense, @NonNull ViewDialogErrorBinding llDialogError,
      @NonNull ViewDialogProgressBinding llDialogProgress, @NonNull TextInputLayout tilLicense,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.dssialogRootView = dssialogRootView;
    this.etLicense = etLicense;
    this.llDialogError = llDialogError;
    this.llDialogProgress = llDialogProgress;
    this.tilLicense = tilLicense;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ObscuredAwareDialogCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters to the inflater. It must be non-null whenever
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_enter_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterLicenseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root of another type therefore fails with
      // ClassCastException rather than with a missing-ID message.
      ObscuredAwareDialogCoordinatorLayout dssialogRootView = (ObscuredAwareDialogCoordinatorLayout) rootView;

      id = R.id.et_license;
      TextInputEditText etLicense = ViewBindings.findChildViewById(rootView, id);
      if (etLicense == null) {
        break missingId;
      }

      id = R.id.ll_dialog_error;
      View llDialogError = ViewBindings.findChildViewById(rootView, id);
      if (llDialogError == null) {
        break missingId;
      }
      // The found container is wrapped in its own binding, so callers reach the error views
      // through llDialogError rather than by ID.
      ViewDialogErrorBinding binding_llDialogError = ViewDialogErrorBinding.bind(llDialogError);

      id = R.id.ll_dialog_progress;
      View llDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (llDialogProgress == null) {
        break missingId;
      }
      ViewDialogProgressBinding binding_llDialogProgress = ViewDialogProgressBinding.bind(llDialogProgress);

      id = R.id.til_license;
      TextInputLayout tilLicense = ViewBindings.findChildViewById(rootView, id);
      if (tilLicense == null) {
        break missingId;
      }

      // Lookups stop at the first missing ID. For example, if both et_license and tv_message were
      // absent, id would still hold et_license's ID, and the message would name that view.
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogEnterLicenseBinding((ObscuredAwareDialogCoordinatorLayout) rootView,
          dssialogRootView, etLicense, binding_llDialogError, binding_llDialogProgress, tilLicense,
          tvMessage);
    }
    // The last ID assigned before the break is converted to its package:type/entry name for the
    // exception message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
