/*
 * Binds the dialog_create_hub_device layout. It has edit texts and TextInputLayouts for a device
 * name and a setup code, two hint TextViews, and two included sections held as nested bindings.
 * inflate builds the tree and passes it to bind. bind finds the eight views by id in a fixed
 * order, wraps each included root with its own bind method when found, and builds the binding only
 * after every id resolved. The first missing id is named in the exception that bind throws.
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

public final class DialogCreateHubDeviceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText etDeviceName;

  @NonNull
  public final TextInputEditText etSetupCode;

  /**
   * Nested binding created from the ll_dialog_error view by ViewDialogErrorBinding.bind; that
   * section's children are reached through it.
   */
  @NonNull
  public final ViewDialogErrorBinding llDialogError;

  @NonNull
  public final ViewDialogProgressBinding llDialogProgress;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilSetupCode;

  @NonNull
  public final TextView tvDeviceNameHint;

  @NonNull
  public final TextView tvSetupCodeHint;

  private DialogCreateHubDeviceBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etDeviceName, @NonNull TextInputEditText etSetupCode,
      @NonNull ViewDialogErrorBinding llDialogError,
      @NonNull ViewDialogProgressBinding llDialogProgress, @NonNull TextInputLayout tilName,
      @NonNull TextInputLayout tilSetupCode, @NonNull TextView tvDeviceNameHint,
      @NonNull TextView tvSetupCodeHint) {
    this.rootView = rootView;
    this.etDeviceName = etDeviceName;
    this.etSetupCode = etSetupCode;
    this.llDialogError = llDialogError;
    this.llDialogProgress = llDialogProgress;
    this.tilName = tilName;
    this.tilSetupCode = tilSetupCode;
    this.tvDeviceNameHint = tvDeviceNameHint;
    this.tvSetupCodeHint = tvSetupCodeHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateHubDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateHubDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and the inflater never attaches. With attachToParent
    // true, addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_create_hub_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateHubDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // Lookups follow constructor order, and the first miss leaves the block with id still set to
    // it. If tv_device_name_hint is missing, for example, tv_setup_code_hint is never checked.
    missingId: {
      id = R.id.et_device_name;
      TextInputEditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.et_setup_code;
      TextInputEditText etSetupCode = ViewBindings.findChildViewById(rootView, id);
      if (etSetupCode == null) {
        break missingId;
      }

      id = R.id.ll_dialog_error;
      View llDialogError = ViewBindings.findChildViewById(rootView, id);
      if (llDialogError == null) {
        break missingId;
      }
      // Any exception thrown by ViewDialogErrorBinding.bind propagates from this call, before
      // ll_dialog_progress is checked, and bypasses the missing-id message.
      ViewDialogErrorBinding binding_llDialogError = ViewDialogErrorBinding.bind(llDialogError);

      id = R.id.ll_dialog_progress;
      View llDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (llDialogProgress == null) {
        break missingId;
      }
      // Same find-then-wrap step as above. Only the wrapper, not the raw view, reaches the
      // constructor.
      ViewDialogProgressBinding binding_llDialogProgress = ViewDialogProgressBinding.bind(llDialogProgress);

      id = R.id.til_name;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.til_setup_code;
      TextInputLayout tilSetupCode = ViewBindings.findChildViewById(rootView, id);
      if (tilSetupCode == null) {
        break missingId;
      }

      id = R.id.tv_device_name_hint;
      TextView tvDeviceNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameHint == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means all eight required views were
      // found.
      id = R.id.tv_setup_code_hint;
      TextView tvSetupCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupCodeHint == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root, so any other root type throws
      // ClassCastException even though every child id resolved.
      return new DialogCreateHubDeviceBinding((NestedScrollView) rootView, etDeviceName,
          etSetupCode, binding_llDialogError, binding_llDialogProgress, tilName, tilSetupCode,
          tvDeviceNameHint, tvSetupCodeHint);
    }
    // The id left by the break is turned into a package:id/entry name, such as one ending in
    // id/tv_setup_code_hint, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
