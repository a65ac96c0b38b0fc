/*
 * Gives typed access to the dialog_bottom_sheet_cloud_settings layout: a NestedScrollView root
 * holding four TextViews and one ImageView. bind resolves all five children by ID in a fixed order
 * and builds the object only if every one is found. The inflate overloads create the tree first
 * and then defer to bind. The fields are public and final, so callers read views straight from
 * them after construction.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class DialogBottomSheetCloudSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView changeCloud;

  @NonNull
  public final TextView deleteCloud;

  @NonNull
  public final ImageView ivCloudImage;

  @NonNull
  public final TextView tvCloudName;

  @NonNull
  public final TextView tvCloudSubtext;

  private DialogBottomSheetCloudSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView changeCloud, @NonNull TextView deleteCloud,
      @NonNull ImageView ivCloudImage, @NonNull TextView tvCloudName,
      @NonNull TextView tvCloudSubtext) {
    this.rootView = rootView;
    this.changeCloud = changeCloud;
    this.deleteCloud = deleteCloud;
    this.ivCloudImage = ivCloudImage;
    this.tvCloudName = tvCloudName;
    this.tvCloudSubtext = tvCloudSubtext;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetCloudSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root gets no parent layout parameters and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetCloudSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_cloud_settings, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetCloudSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The order is change_cloud, delete_cloud, iv_cloud_image, tv_cloud_name, tv_cloud_subtext. A
    // null result breaks out with id at the failed lookup, so if iv_cloud_image is missing the
    // message names it and the last two are not checked.
    missingId: {
      id = R.id.change_cloud;
      TextView changeCloud = ViewBindings.findChildViewById(rootView, id);
      if (changeCloud == null) {
        break missingId;
      }

      id = R.id.delete_cloud;
      TextView deleteCloud = ViewBindings.findChildViewById(rootView, id);
      if (deleteCloud == null) {
        break missingId;
      }

      id = R.id.iv_cloud_image;
      ImageView ivCloudImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudImage == null) {
        break missingId;
      }

      id = R.id.tv_cloud_name;
      TextView tvCloudName = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudName == null) {
        break missingId;
      }

      id = R.id.tv_cloud_subtext;
      TextView tvCloudSubtext = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSubtext == null) {
        break missingId;
      }

      return new DialogBottomSheetCloudSettingsBinding((NestedScrollView) rootView, changeCloud,
          deleteCloud, ivCloudImage, tvCloudName, tvCloudSubtext);
    }
    // getResourceName maps the numeric ID to a name of the form package:id/entry, which is
    // appended to the fixed prefix of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
