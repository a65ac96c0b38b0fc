/*
 * Binds the dialog_choose_sharepoint_drive layout: a NestedScrollView root holding a RadioGroup of
 * drives and a hint TextView. inflate builds the tree and passes it to bind. bind looks up both
 * views by id and either returns the binding or throws an exception that names the first id it
 * could not find.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class DialogChooseSharepointDriveBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RadioGroup rgSharepointDrives;

  @NonNull
  public final TextView tvChooseSharepointDriveHint;

  private DialogChooseSharepointDriveBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioGroup rgSharepointDrives, @NonNull TextView tvChooseSharepointDriveHint) {
    this.rootView = rootView;
    this.rgSharepointDrives = rgSharepointDrives;
    this.tvChooseSharepointDriveHint = tvChooseSharepointDriveHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseSharepointDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSharepointDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_sharepoint_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseSharepointDriveBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // Order matters only for the error message. If both views are missing, rg_sharepoint_drives is
    // named because it is checked first.
    missingId: {
      id = R.id.rg_sharepoint_drives;
      // The lookup checks only the id. The result is assigned as a RadioGroup, so a view with this
      // id but a different type fails with ClassCastException, not with the missing-id message.
      RadioGroup rgSharepointDrives = ViewBindings.findChildViewById(rootView, id);
      if (rgSharepointDrives == null) {
        break missingId;
      }

      id = R.id.tv_choose_sharepoint_drive_hint;
      TextView tvChooseSharepointDriveHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSharepointDriveHint == null) {
        break missingId;
      }

      // The cast needs the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException.
      return new DialogChooseSharepointDriveBinding((NestedScrollView) rootView,
          rgSharepointDrives, tvChooseSharepointDriveHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
