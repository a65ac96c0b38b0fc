/*
 * Binds the item_browse_files_node layout: an image, a nested RelativeLayout of controls, a
 * checkbox, a settings icon, and two included sub-layouts, one for file content and one for folder
 * content. Both included sub-layouts are always present in the tree and each gets its own binding.
 * inflate produces the tree and bind resolves all six children in order, failing fast on the first
 * missing id.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ItemBrowseFilesNodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cloudNodeImage;

  /**
   * A plain RelativeLayout child inside the root, exposed as a container rather than wrapped in a
   * binding.
   */
  @NonNull
  public final RelativeLayout controls;

  @NonNull
  public final CheckBox itemCheckBox;

  /**
   * Nested binding for the file-content sub-layout; bind requires it together with the
   * folder-content one, so both must exist in the layout.
   */
  @NonNull
  public final ViewCloudFileContentBinding llCloudFileContent;

  @NonNull
  public final ViewCloudFolderContentBinding llCloudFolderContent;

  @NonNull
  public final ImageView settings;

  private ItemBrowseFilesNodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cloudNodeImage, @NonNull RelativeLayout controls,
      @NonNull CheckBox itemCheckBox, @NonNull ViewCloudFileContentBinding llCloudFileContent,
      @NonNull ViewCloudFolderContentBinding llCloudFolderContent, @NonNull ImageView settings) {
    this.rootView = rootView;
    this.cloudNodeImage = cloudNodeImage;
    this.controls = controls;
    this.itemCheckBox = itemCheckBox;
    this.llCloudFileContent = llCloudFileContent;
    this.llCloudFolderContent = llCloudFolderContent;
    this.settings = settings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowseFilesNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the returned root has no
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowseFilesNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching is done below so the root handed
    // to bind is always the inflated layout itself. A null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.item_browse_files_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowseFilesNodeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the resource currently being resolved, so a break leaves the failing id behind.
    // For example, if all views up to ll_cloud_file_content are found but ll_cloud_folder_content
    // is missing, the message names ll_cloud_folder_content.
    missingId: {
      id = R.id.cloud_node_image;
      ImageView cloudNodeImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudNodeImage == null) {
        break missingId;
      }

      id = R.id.controls;
      RelativeLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.item_check_box;
      CheckBox itemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckBox == null) {
        break missingId;
      }

      id = R.id.ll_cloud_file_content;
      View llCloudFileContent = ViewBindings.findChildViewById(rootView, id);
      if (llCloudFileContent == null) {
        break missingId;
      }
      // The file-content binding is created before the folder-content lookup, so it already exists
      // even when a later lookup fails.
      ViewCloudFileContentBinding binding_llCloudFileContent = ViewCloudFileContentBinding.bind(llCloudFileContent);

      id = R.id.ll_cloud_folder_content;
      View llCloudFolderContent = ViewBindings.findChildViewById(rootView, id);
      if (llCloudFolderContent == null) {
        break missingId;
      }
      ViewCloudFolderContentBinding binding_llCloudFolderContent = ViewCloudFolderContentBinding.bind(llCloudFolderContent);

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's top element
      // is any other type.
      return new ItemBrowseFilesNodeBinding((RelativeLayout) rootView, cloudNodeImage, controls,
          itemCheckBox, binding_llCloudFileContent, binding_llCloudFolderContent, settings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
