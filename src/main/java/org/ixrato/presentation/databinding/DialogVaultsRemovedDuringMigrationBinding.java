/*
 * Wraps the dialog layout about vaults removed during migration and exposes its message text view
 * beside the NestedScrollView root. Both inflate overloads inflate the layout and pass the root to
 * bind, attaching it first when asked. bind builds the binding only when the message view is
 * present; a missing view leads to a NullPointerException naming its id.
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

public final class DialogVaultsRemovedDuringMigrationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvMessage;

  private DialogVaultsRemovedDuringMigrationBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVaultsRemovedDuringMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVaultsRemovedDuringMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over for layout params only, so the root is attached by hand below and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vaults_removed_during_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVaultsRemovedDuringMigrationBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_message;
      // Only views below the root are searched, so the root itself cannot satisfy the tv_message
      // lookup.
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // A root of another type than NestedScrollView throws ClassCastException here.
      return new DialogVaultsRemovedDuringMigrationBinding((NestedScrollView) rootView, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
