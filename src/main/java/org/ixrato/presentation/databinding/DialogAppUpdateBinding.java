/*
 * Binds dialog_app_update, a NestedScrollView with two included layouts, an error view and a
 * progress view, plus a message TextView. inflate creates the tree, and bind finds error, progress
 * and message in that order, wrapping each include in its own binding class. The first one not
 * found ends bind with a NullPointerException naming it. All three are held at once, and this
 * class does not choose which is visible.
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

public final class DialogAppUpdateBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * Nested binding of the included error layout; its own views are reached through this field.
   */
  public final ViewDialogErrorBinding llDialogError;

  public final ViewDialogProgressBinding llDialogProgress;

  public final TextView tvMessage;

  private DialogAppUpdateBinding(NestedScrollView rootView, ViewDialogErrorBinding llDialogError,
      ViewDialogProgressBinding llDialogProgress, TextView tvMessage) {
    this.rootView = rootView;
    this.llDialogError = llDialogError;
    this.llDialogProgress = llDialogProgress;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attachment under this method's control; a true attachToParent calls
    // addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.ll_dialog_error;
      View llDialogError = ViewBindings.findChildViewById(rootView, id);
      if (llDialogError == null) {
        break missingId;
      }
      // The nested bind runs before the progress lookup, so any exception it raises comes ahead of
      // the checks below.
      ViewDialogErrorBinding binding_llDialogError = ViewDialogErrorBinding.bind(llDialogError);

      id = R.id.ll_dialog_progress;
      View llDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (llDialogProgress == null) {
        break missingId;
      }
      ViewDialogProgressBinding binding_llDialogProgress = ViewDialogProgressBinding.bind(llDialogProgress);

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogAppUpdateBinding((NestedScrollView) rootView, binding_llDialogError,
          binding_llDialogProgress, tvMessage);
    }
    String missingId_ = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
  }
}
