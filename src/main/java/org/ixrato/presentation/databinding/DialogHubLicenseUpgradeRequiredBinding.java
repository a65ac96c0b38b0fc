/*
 * Wraps the dialog_hub_license_upgrade_required layout, a NestedScrollView holding one required
 * text view, in a typed binding. Both inflate overloads end in bind, which can also take a view
 * inflated elsewhere; bind resolves tv_hub_license_upgrade_required and throws if it is absent, so
 * a returned binding always carries a non-null text view.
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

public final class DialogHubLicenseUpgradeRequiredBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvHubLicenseUpgradeRequired;

  private DialogHubLicenseUpgradeRequiredBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvHubLicenseUpgradeRequired) {
    this.rootView = rootView;
    this.tvHubLicenseUpgradeRequired = tvHubLicenseUpgradeRequired;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHubLicenseUpgradeRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container supplies layout params, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHubLicenseUpgradeRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value instead of parent; addView below then
    // attaches it, and needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_hub_license_upgrade_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHubLicenseUpgradeRequiredBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_hub_license_upgrade_required;
      TextView tvHubLicenseUpgradeRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvHubLicenseUpgradeRequired == null) {
        break missingId;
      }

      // Requires the bound view to be a NestedScrollView, or the cast throws ClassCastException.
      return new DialogHubLicenseUpgradeRequiredBinding((NestedScrollView) rootView, tvHubLicenseUpgradeRequired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
