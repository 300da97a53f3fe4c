/*
 * Binds the views of the fragment_system_message layout: a ConstraintLayout root holding a
 * RecyclerView, a no-messages TextView, a MaterialToolbar and a MaterialDivider. Callers either
 * inflate the layout, which delegates to bind, or pass an existing root to bind directly. bind
 * looks up each child by id and fails as soon as one is absent, so every public field is non-null
 * once an instance exists.
 */
package ru.zenrenix.www.systemmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.systemmessage.R;

public final class FragmentSystemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textNoMessages;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialDivider toolbarDivider;

  private FragmentSystemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textNoMessages,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialDivider toolbarDivider) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textNoMessages = textNoMessages;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout params; when attaching
   * is requested, the root is added by hand afterwards and the ids are then resolved on that root.
   */
  public static FragmentSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four children in order, and the labelled block lets the first failed lookup jump
   * to the error with id still holding the failing id. For example, if recycler_view is found but
   * text_no_messages is not, id is text_no_messages and the exception names that resource.
   */
  public static FragmentSystemMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_no_messages;
      TextView textNoMessages = ViewBindings.findChildViewById(rootView, id);
      if (textNoMessages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      MaterialDivider toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other view type throws
      // ClassCastException here.
      return new FragmentSystemMessageBinding((ConstraintLayout) rootView, recyclerView,
          textNoMessages, toolbar, toolbarDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
