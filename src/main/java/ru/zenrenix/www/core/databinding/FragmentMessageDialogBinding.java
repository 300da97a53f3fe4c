/*
 * Binding for fragment_message_dialog, whose root is itself the message TextView, so getRoot and
 * textMessage return the same view. bind does no lookup by id: it only rejects a null root and
 * casts it.
 */
package ru.zenrenix.www.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.core.R;

/**
 * View binding for the fragment_message_dialog layout: the message is a single TextView.
 */
public final class FragmentMessageDialogBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView textMessage;

  private FragmentMessageDialogBinding(TextView rootView, TextView textMessage) {
    this.rootView = rootView;
    this.textMessage = textMessage;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static FragmentMessageDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMessageDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMessageDialogBinding bind(View rootView) {
    // Without this check a null root would cast to null and yield a binding whose views are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException here.
    TextView textMessage = (TextView) rootView;
    return new FragmentMessageDialogBinding(textMessage, textMessage);
  }
}
