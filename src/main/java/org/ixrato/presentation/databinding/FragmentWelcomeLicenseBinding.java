/*
 * Binds the fragment_welcome_license layout, whose root is a ScrollView, to one included layout.
 * Bind finds the include by id and wraps it in ViewLicenseCheckContentBinding. If the id is
 * absent, it throws a NullPointerException naming it.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class FragmentWelcomeLicenseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ViewLicenseCheckContentBinding licenseContent;

  private FragmentWelcomeLicenseBinding(@NonNull ScrollView rootView,
      @NonNull ViewLicenseCheckContentBinding licenseContent) {
    this.rootView = rootView;
    this.licenseContent = licenseContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the root to it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_welcome_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeLicenseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required id, so a failed lookup here always reports licenseContent.
      id = R.id.licenseContent;
      View licenseContent = ViewBindings.findChildViewById(rootView, id);
      if (licenseContent == null) {
        break missingId;
      }
      // Callers reach the include's views through licenseContent; this class keeps no direct
      // reference to the found View.
      ViewLicenseCheckContentBinding binding_licenseContent = ViewLicenseCheckContentBinding.bind(licenseContent);

      // A root that is not a ScrollView fails this cast with ClassCastException.
      return new FragmentWelcomeLicenseBinding((ScrollView) rootView, binding_licenseContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
