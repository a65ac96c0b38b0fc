/*
 * Binds the fragment_vault_list layout to typed fields. Bind casts the root to
 * ArcAwareCoordinatorLayout and exposes it both as the root and as coordinatorLayout. It then
 * finds four included layouts by id and wraps each in its own binding class. The first absent id
 * stops the process with a NullPointerException naming it. Callers reach the views inside each
 * include through the nested binding fields.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;
import org.ixrato.presentation.ui.layout.ArcAwareCoordinatorLayout;

public final class FragmentVaultListBinding implements ViewBinding {
  @NonNull
  private final ArcAwareCoordinatorLayout rootView;

  @NonNull
  public final ArcAwareCoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButtonLayoutBinding floatingActionButton;

  @NonNull
  public final ViewVaultCreationHintBinding rlCreationHint;

  @NonNull
  public final RecyclerViewLayoutBinding rvVaults;

  @NonNull
  public final ViewSalePromoBannerBinding salePromoBanner;

  private FragmentVaultListBinding(@NonNull ArcAwareCoordinatorLayout rootView,
      @NonNull ArcAwareCoordinatorLayout coordinatorLayout,
      @NonNull FloatingActionButtonLayoutBinding floatingActionButton,
      @NonNull ViewVaultCreationHintBinding rlCreationHint,
      @NonNull RecyclerViewLayoutBinding rvVaults,
      @NonNull ViewSalePromoBannerBinding salePromoBanner) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.floatingActionButton = floatingActionButton;
    this.rlCreationHint = rlCreationHint;
    this.rvVaults = rvVaults;
    this.salePromoBanner = salePromoBanner;
  }

  @Override
  @NonNull
  public ArcAwareCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVaultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVaultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; when attachToParent is true it must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_vault_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVaultListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // coordinatorLayout is the root object itself, not a separate child. A root of another type
      // throws ClassCastException here, before any lookup.
      ArcAwareCoordinatorLayout coordinatorLayout = (ArcAwareCoordinatorLayout) rootView;

      // Order of work: floating_action_button, rl_creation_hint, rv_vaults, sale_promo_banner.
      // Each view is wrapped by its nested bind right after it is found and before the next id is
      // searched.
      id = R.id.floating_action_button;
      View floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }
      // The include is held only as a nested binding; the View found above is reachable through
      // that binding's getRoot.
      FloatingActionButtonLayoutBinding binding_floatingActionButton = FloatingActionButtonLayoutBinding.bind(floatingActionButton);

      id = R.id.rl_creation_hint;
      View rlCreationHint = ViewBindings.findChildViewById(rootView, id);
      if (rlCreationHint == null) {
        break missingId;
      }
      ViewVaultCreationHintBinding binding_rlCreationHint = ViewVaultCreationHintBinding.bind(rlCreationHint);

      id = R.id.rv_vaults;
      View rvVaults = ViewBindings.findChildViewById(rootView, id);
      if (rvVaults == null) {
        break missingId;
      }
      RecyclerViewLayoutBinding binding_rvVaults = RecyclerViewLayoutBinding.bind(rvVaults);

      id = R.id.sale_promo_banner;
      View salePromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (salePromoBanner == null) {
        break missingId;
      }
      ViewSalePromoBannerBinding binding_salePromoBanner = ViewSalePromoBannerBinding.bind(salePromoBanner);

      // The root is cast a second time for the rootView field; it is the same object as
      // coordinatorLayout.
      return new FragmentVaultListBinding((ArcAwareCoordinatorLayout) rootView, coordinatorLayout,
          binding_floatingActionButton, binding_rlCreationHint, binding_rvVaults,
          binding_salePromoBanner);
    }
    // id holds the last id assigned before the break, which is the first include that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
