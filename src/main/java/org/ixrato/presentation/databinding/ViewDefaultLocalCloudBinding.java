/*
 * Binds a layout whose RelativeLayout root holds one ImageView, found by id and kept in
 * ivCloudModelImage. inflate inflates the layout, attaches it only on request and hands the root
 * to bind. bind either returns a binding with the image present or throws a NullPointerException
 * naming iv_cloud_model_image.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ViewDefaultLocalCloudBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloudModelImage;

  private ViewDefaultLocalCloudBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloudModelImage) {
    this.rootView = rootView;
    this.ivCloudModelImage = ivCloudModelImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultLocalCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefaultLocalCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater even though attaching is deferred, so the root's layout
    // parameters come from it. With attachToParent true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.view_default_local_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefaultLocalCloudBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_cloud_model_image;
      ImageView ivCloudModelImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudModelImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ViewDefaultLocalCloudBinding((RelativeLayout) rootView, ivCloudModelImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
