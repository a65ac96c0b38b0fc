/*
 * Binds the fragment_choose_cloud_service layout, a RelativeLayout root holding one included list
 * layout. inflate inflates the layout and hands the root to bind, which checks for the single
 * required child and wraps it in a RecyclerViewLayoutBinding. With only one lookup, bind throws
 * directly instead of using a labelled block. The root is exposed both through getRoot and as
 * rlChooseCloudService.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class FragmentChooseCloudServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private rootView, published as a public field under this name.
   */
  @NonNull
  public final RelativeLayout rlChooseCloudService;

  @NonNull
  public final RecyclerViewLayoutBinding rvChooseCloudService;

  private FragmentChooseCloudServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlChooseCloudService,
      @NonNull RecyclerViewLayoutBinding rvChooseCloudService) {
    this.rootView = rootView;
    this.rlChooseCloudService = rlChooseCloudService;
    this.rvChooseCloudService = rvChooseCloudService;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCloudServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseCloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root; a true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.fragment_choose_cloud_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCloudServiceBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even when the list is present.
    RelativeLayout rlChooseCloudService = (RelativeLayout) rootView;

    View rvChooseCloudService = ViewBindings.findChildViewById(rootView, R.id.rv_choose_cloud_service);
    if (rvChooseCloudService == null) {
      // Resolves the id to its package:id/name form so the message names the missing view.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.rv_choose_cloud_service)));
    }
    RecyclerViewLayoutBinding binding_rvChooseCloudService = RecyclerViewLayoutBinding.bind(rvChooseCloudService);

    return new FragmentChooseCloudServiceBinding((RelativeLayout) rootView, rlChooseCloudService,
        binding_rvChooseCloudService);
  }
}
