/*
 * Wraps the single-TextView item_list_item_picker row. inflate hands the inflated root to bind,
 * which casts it to TextView and stores that same view as both root and textView. No child lookup
 * happens, so a root of another type fails with ClassCastException, and a null root fails with a
 * NullPointerException carrying the message rootView.
 */
package ru.zenrenix.www.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.core.R;

/**
 * View binding for the item_list_item_picker layout: the row is a single TextView.
 */
public final class ItemListItemPickerBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView textView;

  private ItemListItemPickerBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemListItemPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemListItemPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_item_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemListItemPickerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // This cast is the only check on the layout's shape.
    TextView textView = (TextView) rootView;
    return new ItemListItemPickerBinding(textView, textView);
  }
}
