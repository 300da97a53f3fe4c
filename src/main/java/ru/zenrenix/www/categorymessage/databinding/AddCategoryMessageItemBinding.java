/*
 * Binds a list item whose whole layout is one TextView. bind() does no child lookup: the root view
 * itself becomes textName, so the binding's two fields point at the same object.
 */
package ru.zenrenix.www.categorymessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.categorymessage.R;

public final class AddCategoryMessageItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textName;

  /**
   * rootView and textName are the same object, so changing one, for example setting text, changes
   * what getRoot() shows.
   */
  private AddCategoryMessageItemBinding(@NonNull TextView rootView, @NonNull TextView textName) {
    this.rootView = rootView;
    this.textName = textName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCategoryMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCategoryMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_category_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCategoryMessageItemBinding bind(@NonNull View rootView) {
    // A cast of null would succeed in Java, so without this check a null root would yield a
    // binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's top view is not a TextView.
    TextView textName = (TextView) rootView;
    return new AddCategoryMessageItemBinding((TextView) rootView, textName);
  }
}
