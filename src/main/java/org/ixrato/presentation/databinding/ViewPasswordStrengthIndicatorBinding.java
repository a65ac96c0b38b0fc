/*
 * Gives typed access to a password strength layout: a LinearLayout root holding a ProgressBar and
 * a TextView. Both inflate overloads build the view tree and pass it to bind, which resolves each
 * child by id once and keeps them with the root. bind also accepts a tree inflated elsewhere.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ViewPasswordStrengthIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbPasswordStrengthIndicator;

  @NonNull
  public final TextView tvPwStrengthIndicator;

  private ViewPasswordStrengthIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbPasswordStrengthIndicator, @NonNull TextView tvPwStrengthIndicator) {
    this.rootView = rootView;
    this.pbPasswordStrengthIndicator = pbPasswordStrengthIndicator;
    this.tvPwStrengthIndicator = tvPwStrengthIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordStrengthIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordStrengthIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent only supplies layout params. Attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_password_strength_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordStrengthIndicatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the first view not found. If both
      // children are missing, only the progress bar is reported.
      id = R.id.pb_password_strength_indicator;
      ProgressBar pbPasswordStrengthIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbPasswordStrengthIndicator == null) {
        break missingId;
      }

      id = R.id.tv_pw_strength_indicator;
      TextView tvPwStrengthIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPwStrengthIndicator == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root fails with ClassCastException instead
      // of the missing-view exception.
      return new ViewPasswordStrengthIndicatorBinding((LinearLayout) rootView,
          pbPasswordStrengthIndicator, tvPwStrengthIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
