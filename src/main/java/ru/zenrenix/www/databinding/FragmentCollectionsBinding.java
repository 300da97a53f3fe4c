/*
 * Binds the fragment_collections layout. inflate creates the view tree and hands its root to bind.
 * bind finds a ListView, a TextView and a SimpleButton by id and wraps them with the LinearLayout
 * root. The three references are resolved once and held in final fields. bind throws, naming the
 * id, if any of the three is absent.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.SimpleButton;

public final class FragmentCollectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noData;

  /**
   * The lookup result is assigned to SimpleButton, so a view with this id of an unrelated class
   * fails with ClassCastException instead of being stored.
   */
  @NonNull
  public final SimpleButton simpleButtonAdd;

  private FragmentCollectionsBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull TextView noData, @NonNull SimpleButton simpleButtonAdd) {
    this.rootView = rootView;
    this.listView = listView;
    this.noData = noData;
    this.simpleButtonAdd = simpleButtonAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterward so that bind receives the layout root
    // rather than the parent. If attachToParent is true with a null parent, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Checks run in the order listView, noData, simpleButtonAdd. The first null ends the search,
    // so one call reports at most one missing id.
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.simpleButtonAdd;
      SimpleButton simpleButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (simpleButtonAdd == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root element has another type throws
      // ClassCastException here.
      return new FragmentCollectionsBinding((LinearLayout) rootView, listView, noData,
          simpleButtonAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
