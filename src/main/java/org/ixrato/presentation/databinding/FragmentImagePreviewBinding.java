/*
 * Binds the fragment_image_preview layout: a RelativeLayout root holding a
 * SubsamplingScaleImageView and a ProgressBar. inflate inflates the layout and calls bind, which
 * looks up both views by id in that order. If either is absent, bind throws a NullPointerException
 * naming the first one missing. Neither child is a nested binding, so the fields are the widgets
 * themselves.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.ixrato.presentation.R;

public final class FragmentImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull SubsamplingScaleImageView imageView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the result; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Typed lookup: a view with this id but of another class throws ClassCastException rather
      // than the missing-id error.
      SubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        id = R.id.image_view;
        break missingId;
      }

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }

      return new FragmentImagePreviewBinding((RelativeLayout) rootView, imageView, progressBar);
    }
    // Reached only via break; with image_view present and progress_bar absent, the message names
    // progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
