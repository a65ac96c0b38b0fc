/*
 * Gives typed access to the views of the dialog_ask_ignore_battery_optimizations layout: a
 * NestedScrollView root with one CheckBox and one TextView. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds each child by ID and only then constructs the object,
 * so every public field is set and final.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class DialogAskIgnoreBatteryOptimizationsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cbAskIgnoreBatteryOptimizations;

  @NonNull
  public final TextView tvAskIgnoreBatteryOptimizations;

  private DialogAskIgnoreBatteryOptimizationsBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox cbAskIgnoreBatteryOptimizations,
      @NonNull TextView tvAskIgnoreBatteryOptimizations) {
    this.rootView = rootView;
    this.cbAskIgnoreBatteryOptimizations = cbAskIgnoreBatteryOptimizations;
    this.tvAskIgnoreBatteryOptimizations = tvAskIgnoreBatteryOptimizations;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskIgnoreBatteryOptimizationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskIgnoreBatteryOptimizationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attachToRoot false gives the root layout parameters that
    // suit parent, without adding it to parent. The addView below does the attaching, and it
    // throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_ask_ignore_battery_optimizations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskIgnoreBatteryOptimizationsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks out with id still holding the ID being sought, so the exception below
    // names the first missing view in lookup order, the checkbox before the text view.
    missingId: {
      id = R.id.cb_ask_ignore_battery_optimizations;
      CheckBox cbAskIgnoreBatteryOptimizations = ViewBindings.findChildViewById(rootView, id);
      if (cbAskIgnoreBatteryOptimizations == null) {
        break missingId;
      }

      id = R.id.tv_ask_ignore_battery_optimizations;
      TextView tvAskIgnoreBatteryOptimizations = ViewBindings.findChildViewById(rootView, id);
      if (tvAskIgnoreBatteryOptimizations == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a NestedScrollView.
      return new DialogAskIgnoreBatteryOptimizationsBinding((NestedScrollView) rootView,
          cbAskIgnoreBatteryOptimizations, tvAskIgnoreBatteryOptimizations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
