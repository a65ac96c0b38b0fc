/*
 * Wraps the root of fragment_unlock_vault, a LinearLayout, as a binding with no child fields.
 * Inflate creates the tree and bind only checks and casts the root.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.ixrato.presentation.R;

public final class FragmentUnlockVaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentUnlockVaultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnlockVaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnlockVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unlock_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnlockVaultBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, this check is the only thing stopping a null root.
    // Casting null succeeds silently, so without it the binding would store null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new FragmentUnlockVaultBinding((LinearLayout) rootView);
  }
}
