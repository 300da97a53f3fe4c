/*
 * Gives typed access to the fragment_recycler_view_dialog layout: a ConstraintLayout holding a
 * cancel button, a RecyclerView for the items and a header TextView. inflate builds the tree and
 * delegates to bind, which finds the three children by id and packs them with the root. bind
 * throws if any of them is missing, so the dialog code that uses the fields can rely on each being
 * present.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class FragmentRecyclerViewDialogBinding implements ViewBinding {
  /**
   * Root held as ConstraintLayout; bind's cast requires the layout root to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final RecyclerView recyclerItemsList;

  @NonNull
  public final TextView textHeader;

  private FragmentRecyclerViewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCancel, @NonNull RecyclerView recyclerItemsList,
      @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.recyclerItemsList = recyclerItemsList;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root itself when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_recycler_view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerViewDialogBinding bind(@NonNull View rootView) {
    // id keeps the current lookup; if button_cancel is found and recycler_items_list is not, id
    // stays R.id.recycler_items_list, the header is never looked up, and the message names the
    // list.
    int id;
    missingId: {
      id = R.id.button_cancel;
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.recycler_items_list;
      RecyclerView recyclerItemsList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemsList == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // Reached only when all three lookups found their views.
      return new FragmentRecyclerViewDialogBinding((ConstraintLayout) rootView, buttonCancel,
          recyclerItemsList, textHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
