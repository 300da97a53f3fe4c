/*
 * Connects the category messages screen layout to typed fields for its add button, progress bar
 * and list. inflate() builds the layout and hands its root to bind(). bind() looks the three
 * children up inside that root and throws on the first missing one, so a returned binding always
 * holds all three. The ids button_add_category and recyclerview are also used by the add-category
 * screen, but each lookup searches only within its own root, so the two layouts do not mix.
 */
package ru.zenrenix.www.categorymessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.categorymessage.R;

public final class FragmentCategoryMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAddCategory;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentCategoryMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAddCategory, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.buttonAddCategory = buttonAddCategory;
    this.progressbar = progressbar;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view, and the addView below attaches it only on
    // request; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_category_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryMessagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The three lookups share this exit. id always holds the last id searched, which is the
    // missing one whenever a break happens.
    missingId: {
      id = R.id.button_add_category;
      Button buttonAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCategory == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Reached only with all three views present. The cast requires a ConstraintLayout at the top
      // of the layout.
      return new FragmentCategoryMessagesBinding((ConstraintLayout) rootView, buttonAddCategory,
          progressbar, recyclerview);
    }
    // Lookups stop at the first null, so if progressbar and recyclerview are both missing, only
    // progressbar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
