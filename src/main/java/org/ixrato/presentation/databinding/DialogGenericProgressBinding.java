/*
 * Inflates or wraps the dialog_generic_progress layout, a NestedScrollView root whose only
 * required child is the progress view, exposed as a nested ViewDialogProgressBinding. bind finds
 * that child by ID, wraps it, and throws a NullPointerException naming the ID when it is absent.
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

import org.ixrato.presentation.R;

public final class DialogGenericProgressBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ViewDialogProgressBinding llDialogProgress;

  private DialogGenericProgressBinding(@NonNull NestedScrollView rootView,
      @NonNull ViewDialogProgressBinding llDialogProgress) {
    this.rootView = rootView;
    this.llDialogProgress = llDialogProgress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes parent for layout parameters only. Attachment is done by addView, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_generic_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_dialog_progress;
      View llDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (llDialogProgress == null) {
        break missingId;
      }
      // Wrapping the found container means callers reach the progress views through
      // llDialogProgress instead of looking them up again.
      ViewDialogProgressBinding binding_llDialogProgress = ViewDialogProgressBinding.bind(llDialogProgress);

      return new DialogGenericProgressBinding((NestedScrollView) rootView, binding_llDialogProgress);
    }
    // The missing ID is converted to its package:type/entry name so the message identifies the
    // absent view.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
