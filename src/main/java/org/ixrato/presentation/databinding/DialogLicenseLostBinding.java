/*
 * Connects the dialog_license_lost layout to a typed binding holding its NestedScrollView root and
 * one required text view. inflate produces the view tree and hands it to bind; bind looks up
 * tv_license_lost_message, builds the binding if found and otherwise throws NullPointerException
 * naming that id.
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

public final class DialogLicenseLostBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvLicenseLostMessage;

  private DialogLicenseLostBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvLicenseLostMessage) {
    this.rootView = rootView;
    this.tvLicenseLostMessage = tvLicenseLostMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLicenseLostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, which leaves the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLicenseLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root, not parent, depends on this false; with attachToParent true the
    // following addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_license_lost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLicenseLostBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_license_lost_message;
      TextView tvLicenseLostMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseLostMessage == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView makes this cast throw ClassCastException.
      return new DialogLicenseLostBinding((NestedScrollView) rootView, tvLicenseLostMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
