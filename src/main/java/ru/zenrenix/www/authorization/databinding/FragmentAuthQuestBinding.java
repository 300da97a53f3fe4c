/*
 * Binds the two buttons of the auth quest layout: an entry button and a registry button. inflate
 * builds the layout and passes its root to bind. bind finds both buttons by id and returns a
 * binding, or throws a NullPointerException naming the first id it did not find.
 */
package ru.zenrenix.www.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.authorization.R;

public final class FragmentAuthQuestBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonEnter;

  public final Button buttonRegistry;

  private FragmentAuthQuestBinding(ConstraintLayout rootView, Button buttonEnter,
      Button buttonRegistry) {
    this.rootView = rootView;
    this.buttonEnter = buttonEnter;
    this.buttonRegistry = buttonRegistry;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAuthQuestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAuthQuestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added manually only when requested, so bind always
    // sees the layout root. A true attach flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auth_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAuthQuestBinding bind(View rootView) {
    int id;
    // button_enter is checked before button_registry, so when both are absent the message names
    // button_enter.
    missingId: {
      id = R.id.button_enter;
      Button buttonEnter = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnter == null) {
        break missingId;
      }

      id = R.id.button_registry;
      Button buttonRegistry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegistry == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      return new FragmentAuthQuestBinding((ConstraintLayout) rootView, buttonEnter, buttonRegistry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
