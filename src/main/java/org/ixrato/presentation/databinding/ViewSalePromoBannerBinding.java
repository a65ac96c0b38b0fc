/*
 * Gives typed access to a promo banner whose root is a MaterialCardView holding a dismiss
 * ImageButton and a TextView. inflate creates the tree and calls bind, which finds both children
 * by id in that order and wraps them together with the root.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.ixrato.presentation.R;

public final class ViewSalePromoBannerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnDismissSalePromo;

  @NonNull
  public final TextView tvSalePromo;

  private ViewSalePromoBannerBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnDismissSalePromo, @NonNull TextView tvSalePromo) {
    this.rootView = rootView;
    this.btnDismissSalePromo = btnDismissSalePromo;
    this.tvSalePromo = tvSalePromo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSalePromoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSalePromoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.view_sale_promo_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSalePromoBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The dismiss button is checked first, so if both children are missing the exception names
      // btn_dismiss_sale_promo.
      id = R.id.btn_dismiss_sale_promo;
      ImageButton btnDismissSalePromo = ViewBindings.findChildViewById(rootView, id);
      if (btnDismissSalePromo == null) {
        break missingId;
      }

      id = R.id.tv_sale_promo;
      TextView tvSalePromo = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePromo == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the root to be a
      // MaterialCardView.
      return new ViewSalePromoBannerBinding((MaterialCardView) rootView, btnDismissSalePromo,
          tvSalePromo);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
