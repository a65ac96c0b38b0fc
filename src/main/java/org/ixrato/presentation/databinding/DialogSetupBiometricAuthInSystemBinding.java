/*
 * Binds the biometric-setup dialog layout, which references no child views, so the binding carries
 * only its NestedScrollView root. The inflate overloads inflate the layout and pass the root to
 * bind, which rejects null and casts the root.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import org.ixrato.presentation.R;

public final class DialogSetupBiometricAuthInSystemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private DialogSetupBiometricAuthInSystemBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetupBiometricAuthInSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetupBiometricAuthInSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, so a null parent is only allowed while attachToParent
    // is false.
    View root = inflater.inflate(R.layout.dialog_setup_biometric_auth_in_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetupBiometricAuthInSystemBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this check is what rejects a null root; a cast of null
    // would succeed and yield a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogSetupBiometricAuthInSystemBinding((NestedScrollView) rootView);
  }
}
