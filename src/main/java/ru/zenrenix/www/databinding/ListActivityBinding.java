/*
 * Binds the list_activity layout, a RelativeLayout root holding a check-all button, two
 * LinearLayout containers, a caption text and an AnimLongClickView. Inflating creates the tree,
 * and bind looks up the five required ids in order. The binding is built only after every lookup
 * succeeds. Callers reach the views through the public final fields and the root through getRoot,
 * and none of these references change after construction.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.AnimLongClickView;

public final class ListActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCheckUncheckAll;

  @NonNull
  public final LinearLayout linearLayoutHead;

  @NonNull
  public final LinearLayout listInfo;

  /**
   * Typed as AnimLongClickView, so bind throws ClassCastException if the view under
   * R.id.topmostView is of another class.
   */
  @NonNull
  public final AnimLongClickView topmostView;

  @NonNull
  public final TextView tvCaption;

  private ListActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCheckUncheckAll,
      @NonNull LinearLayout linearLayoutHead, @NonNull LinearLayout listInfo,
      @NonNull AnimLongClickView topmostView, @NonNull TextView tvCaption) {
    this.rootView = rootView;
    this.btnCheckUncheckAll = btnCheckUncheckAll;
    this.linearLayoutHead = linearLayoutHead;
    this.listInfo = listInfo;
    this.topmostView = topmostView;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches the view. The following
    // addView does, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Checks run in the order btn_check_uncheck_all, linear_layout_head, list_info, topmostView,
    // tv_caption. With list_info missing, the first two pass and the third breaks out. The message
    // then names list_info even if later ids are also absent.
    missingId: {
      id = R.id.btn_check_uncheck_all;
      Button btnCheckUncheckAll = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckUncheckAll == null) {
        break missingId;
      }

      id = R.id.linear_layout_head;
      LinearLayout linearLayoutHead = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHead == null) {
        break missingId;
      }

      id = R.id.list_info;
      LinearLayout listInfo = ViewBindings.findChildViewById(rootView, id);
      if (listInfo == null) {
        break missingId;
      }

      id = R.id.topmostView;
      AnimLongClickView topmostView = ViewBindings.findChildViewById(rootView, id);
      if (topmostView == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five children are found, so a wrong root
      // type surfaces as ClassCastException, not as a missing-id error.
      return new ListActivityBinding((RelativeLayout) rootView, btnCheckUncheckAll,
          linearLayoutHead, listInfo, topmostView, tvCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
