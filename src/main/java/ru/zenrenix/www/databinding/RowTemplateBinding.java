/*
 * Binds the row_template layout, a LinearLayout root with three image views, a SimpleButton and a
 * TextView, to public fields. The inflate overloads inflate the layout and call bind, which can
 * also be used directly on a root inflated elsewhere. bind looks up btn_del, btn_setting,
 * imageView, simpleButtonAdd and tv_text in that order and stops at the first one absent. A
 * returned binding therefore always holds all five plus the root.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.SimpleButton;

public final class RowTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnDel;

  @NonNull
  public final AppCompatImageView btnSetting;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * findChildViewById is generic, so the lookup result is cast to SimpleButton when it is
   * assigned. A view of another class under this id fails with ClassCastException.
   */
  @NonNull
  public final SimpleButton simpleButtonAdd;

  @NonNull
  public final TextView tvText;

  private RowTemplateBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnDel,
      @NonNull AppCompatImageView btnSetting, @NonNull AppCompatImageView imageView,
      @NonNull SimpleButton simpleButtonAdd, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnSetting = btnSetting;
    this.imageView = imageView;
    this.simpleButtonAdd = simpleButtonAdd;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, which leaves the row unattached and without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btn_del;
      AppCompatImageView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      AppCompatImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Example: with btn_del, btn_setting and imageView present but simpleButtonAdd absent, the
      // break leaves id at R.id.simpleButtonAdd, and tv_text is never looked up.
      id = R.id.simpleButtonAdd;
      SimpleButton simpleButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (simpleButtonAdd == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new RowTemplateBinding((LinearLayout) rootView, btnDel, btnSetting, imageView,
          simpleButtonAdd, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
