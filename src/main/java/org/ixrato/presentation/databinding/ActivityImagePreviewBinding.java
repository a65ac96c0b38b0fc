/*
 * Holds typed references to the activity_image_preview layout: its RelativeLayout root, a
 * control_view RelativeLayout, delete, export and share images, a Toolbar and a
 * ViewPagerWorkaround pager. Both inflate overloads end in bind, which resolves the six required
 * children in a fixed order and passes them to the private constructor. The first child that
 * cannot be found stops binding with a NullPointerException naming its resource id, so no partly
 * filled binding is returned.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;
import org.ixrato.presentation.util.ViewPagerWorkaround;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityRootView;

  @NonNull
  public final RelativeLayout controlView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView exportImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPagerWorkaround viewPager;

  private ActivityImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRootView, @NonNull RelativeLayout controlView,
      @NonNull ImageView deleteImage, @NonNull ImageView exportImage,
      @NonNull ImageView shareImage, @NonNull Toolbar toolbar,
      @NonNull ViewPagerWorkaround viewPager) {
    this.rootView = rootView;
    this.activityRootView = activityRootView;
    this.controlView = controlView;
    this.deleteImage = deleteImage;
    this.exportImage = exportImage;
    this.shareImage = shareImage;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params while inflate
    // returns the layout root itself, not the parent; a true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // The root is exposed as activityRootView, so that field and getRoot return the same object; a
    // root of another type throws ClassCastException before any lookup.
    RelativeLayout activityRootView = (RelativeLayout) rootView;

    int id;
    // id is reassigned before each lookup, so a break leaves it on the missing child; e.g. with
    // delete_image present but share_image and toolbar both absent, share_image is reported
    // because it is checked first.
    missingId: {
      id = R.id.control_view;
      // findChildViewById is generic, so the declared type is checked on assignment; a child with
      // this id but another widget class throws ClassCastException instead of reaching the null
      // check.
      RelativeLayout controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.delete_image;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.export_image;
      ImageView exportImage = ViewBindings.findChildViewById(rootView, id);
      if (exportImage == null) {
        break missingId;
      }

      id = R.id.share_image;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The pager must be the project's ViewPagerWorkaround class, not a plain ViewPager, or the
      // assignment cast fails.
      ViewPagerWorkaround viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityImagePreviewBinding((RelativeLayout) rootView, activityRootView,
          controlView, deleteImage, exportImage, shareImage, toolbar, viewPager);
    }
    // getResourceName maps the int id back to a readable name, e.g. one ending in id/view_pager,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
