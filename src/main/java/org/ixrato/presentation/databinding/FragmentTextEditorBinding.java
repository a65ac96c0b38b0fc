/*
 * Binds the fragment_text_editor layout to typed fields. Inflate creates the tree and bind fills
 * the fields from it. The root CoordinatorLayout is exposed twice, through getRoot and through
 * coordinatorLayout. Four children are required: a scroll thumb, a scroll track, the editable text
 * field and its ScrollView wrapper. If any one is absent, bind throws instead of returning a
 * partial binding.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import org.ixrato.presentation.R;

public final class FragmentTextEditorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View scrollThumb;

  @NonNull
  public final View scrollTrack;

  @NonNull
  public final TextInputEditText textEditor;

  @NonNull
  public final ScrollView textViewWrapper;

  private FragmentTextEditorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View scrollThumb,
      @NonNull View scrollTrack, @NonNull TextInputEditText textEditor,
      @NonNull ScrollView textViewWrapper) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollThumb = scrollThumb;
    this.scrollTrack = scrollTrack;
    this.textEditor = textEditor;
    this.textViewWrapper = textViewWrapper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding the root to it happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_text_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as coordinatorLayout, so that field and getRoot return the same
      // object. A root of another type fails this cast with ClassCastException before any child
      // lookup runs.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Lookups run in the order scroll_thumb, scroll_track, text_editor, text_view_wrapper. If,
      // say, scroll_track is missing, id still holds it at the break, and text_editor is never
      // searched.
      id = R.id.scroll_thumb;
      View scrollThumb = ViewBindings.findChildViewById(rootView, id);
      if (scrollThumb == null) {
        break missingId;
      }

      id = R.id.scroll_track;
      View scrollTrack = ViewBindings.findChildViewById(rootView, id);
      if (scrollTrack == null) {
        break missingId;
      }

      id = R.id.text_editor;
      TextInputEditText textEditor = ViewBindings.findChildViewById(rootView, id);
      if (textEditor == null) {
        break missingId;
      }

      id = R.id.text_view_wrapper;
      ScrollView textViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (textViewWrapper == null) {
        break missingId;
      }

      return new FragmentTextEditorBinding((CoordinatorLayout) rootView, coordinatorLayout,
          scrollThumb, scrollTrack, textEditor, textViewWrapper);
    }
    // Reached only through a break, so id is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
