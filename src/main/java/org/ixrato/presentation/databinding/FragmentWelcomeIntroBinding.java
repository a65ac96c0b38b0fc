/*
 * Binds the fragment_welcome_intro layout, whose root is a ScrollView, to an image view and a body
 * text view. Inflate builds the tree and bind looks both children up by id. Bind returns a binding
 * only when both are found, and otherwise throws a NullPointerException naming the missing id.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class FragmentWelcomeIntroBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView ivCryptobot;

  @NonNull
  public final TextView tvIntroBody;

  private FragmentWelcomeIntroBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView ivCryptobot, @NonNull TextView tvIntroBody) {
    this.rootView = rootView;
    this.ivCryptobot = ivCryptobot;
    this.tvIntroBody = tvIntroBody;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout params. Attaching is done
    // separately, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivCryptobot is searched first; if it is missing, tvIntroBody is never looked up and the
      // message names ivCryptobot.
      id = R.id.ivCryptobot;
      AppCompatImageView ivCryptobot = ViewBindings.findChildViewById(rootView, id);
      if (ivCryptobot == null) {
        break missingId;
      }

      id = R.id.tvIntroBody;
      TextView tvIntroBody = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroBody == null) {
        break missingId;
      }

      // ClassCastException follows if the layout root is not a ScrollView, even when both children
      // exist.
      return new FragmentWelcomeIntroBinding((ScrollView) rootView, ivCryptobot, tvIntroBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
