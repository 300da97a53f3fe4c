/*
 * View binding for fragment_one_button: a LinearLayout root with a title, a description and a
 * MaterialButton. inflate adds the root to the parent only when asked. bind finds each child with
 * findViewById and rejects the root if any of the three is absent.
 */
package ru.zenrenix.www.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.zenrenix.www.core.R;

/**
 * View binding for the fragment_one_button layout.
 */
public final class FragmentOneButtonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textTitle;

  public final TextView textDescription;

  public final MaterialButton buttonAction;

  private FragmentOneButtonBinding(LinearLayout rootView, TextView textTitle,
      TextView textDescription, MaterialButton buttonAction) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textDescription = textDescription;
    this.buttonAction = buttonAction;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentOneButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOneButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is left false so that bind receives this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_one_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOneButtonBinding bind(View rootView) {
    // findViewById also checks the root's own id, so a root with this id would be taken as the
    // title.
    TextView textTitle = rootView.findViewById(R.id.text_title);
    TextView textDescription = rootView.findViewById(R.id.text_description);
    MaterialButton buttonAction = rootView.findViewById(R.id.button_action);
    // All three lookups run before this check, so the message does not tell which of the views is
    // missing.
    if (textTitle == null || textDescription == null || buttonAction == null) {
      throw new NullPointerException("Missing required view in fragment_one_button");
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new FragmentOneButtonBinding((LinearLayout) rootView, textTitle, textDescription,
        buttonAction);
  }
}
