/*
 * Binds a layout whose root is itself the FloatingActionButtonLayout, so the binding's root and
 * its floatingActionButton field reference the same view object. The inflate overloads inflate the
 * layout and pass the root to bind, which rejects null and casts the root twice without any child
 * lookup.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.ixrato.presentation.R;
import org.ixrato.presentation.ui.layout.FloatingActionButtonLayout;

public final class FloatingActionButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButtonLayout rootView;

  /**
   * Same object as the root, kept under its own name so callers can reach it like any child view.
   */
  @NonNull
  public final FloatingActionButtonLayout floatingActionButton;

  private FloatingActionButtonLayoutBinding(@NonNull FloatingActionButtonLayout rootView,
      @NonNull FloatingActionButtonLayout floatingActionButton) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
  }

  @Override
  @NonNull
  public FloatingActionButtonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingActionButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingActionButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is done by hand below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.floating_action_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingActionButtonLayoutBinding bind(@NonNull View rootView) {
    // This check is the only guard against a null root, since both casts below would accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is taken as the button itself, so a root that is not a
    // FloatingActionButtonLayout throws ClassCastException here.
    FloatingActionButtonLayout floatingActionButton = (FloatingActionButtonLayout) rootView;

    return new FloatingActionButtonLayoutBinding((FloatingActionButtonLayout) rootView, floatingActionButton);
  }
}
