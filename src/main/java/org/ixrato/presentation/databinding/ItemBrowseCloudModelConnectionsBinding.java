/*
 * Binds the item_browse_cloud_model_connections layout: two image views plus an included
 * sub-layout that gets its own binding object. inflate creates the view tree and hands its root to
 * bind. bind resolves children in a fixed order and stops at the first missing one, reporting its
 * resource name in a NullPointerException.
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

public final class ItemBrowseCloudModelConnectionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cloudImage;

  /**
   * A nested binding for an included sub-layout rather than a single view, so its own children are
   * reached through its fields.
   */
  @NonNull
  public final ViewCloudConnectionContentBinding llCloudConnectionContent;

  @NonNull
  public final ImageView settings;

  private ItemBrowseCloudModelConnectionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cloudImage,
      @NonNull ViewCloudConnectionContentBinding llCloudConnectionContent,
      @NonNull ImageView settings) {
    this.rootView = rootView;
    this.cloudImage = cloudImage;
    this.llCloudConnectionContent = llCloudConnectionContent;
    this.settings = settings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowseCloudModelConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowseCloudModelConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // the optional addView then attaches it. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_browse_cloud_model_connections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowseCloudModelConnectionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure exit; id is updated before each
    // lookup so the exception names the lookup that failed.
    missingId: {
      id = R.id.cloud_image;
      ImageView cloudImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudImage == null) {
        break missingId;
      }

      id = R.id.ll_cloudConnection_content;
      View llCloudConnectionContent = ViewBindings.findChildViewById(rootView, id);
      if (llCloudConnectionContent == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding right after it is found and before
      // settings is looked up. So the nested binding is already built by the time a missing
      // settings view sends control to the error path.
      ViewCloudConnectionContentBinding binding_llCloudConnectionContent = ViewCloudConnectionContentBinding.bind(llCloudConnectionContent);

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      return new ItemBrowseCloudModelConnectionsBinding((RelativeLayout) rootView, cloudImage,
          binding_llCloudConnectionContent, settings);
    }
    // Reached only through a break, when a required child was not found; getResourceName turns the
    // numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
