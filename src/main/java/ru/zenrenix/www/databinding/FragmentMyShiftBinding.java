/*
 * Gives typed access to the views of the fragment_my_shift layout. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up five child views by id and stores them, with
 * the root, in final fields of one holder. Callers show getRoot and reach the two buttons, the
 * scroll view, the table row and the text view through the public fields. bind throws if any child
 * is missing, so a returned instance holds no null view.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.SimpleButton;

public final class FragmentMyShiftBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept as ConstraintLayout because bind casts the root to that type;
   * any other root type fails the cast with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleButton btnShiftBuy;

  @NonNull
  public final SimpleButton btnShiftHist;

  @NonNull
  public final ScrollView flipScroll;

  @NonNull
  public final TableRow tableRow;

  @NonNull
  public final TextView tvText;

  private FragmentMyShiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleButton btnShiftBuy, @NonNull SimpleButton btnShiftHist,
      @NonNull ScrollView flipScroll, @NonNull TableRow tableRow, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnShiftBuy = btnShiftBuy;
    this.btnShiftHist = btnShiftHist;
    this.flipScroll = flipScroll;
    this.tableRow = tableRow;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyShiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the layout file are not
    // applied until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and the root is
    // added by hand below when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyShiftBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first absent view in lookup
    // order; if btn_shift_hist is missing, id is R.id.btn_shift_hist when the block is left.
    int id;
    missingId: {
      id = R.id.btn_shift_buy;
      SimpleButton btnShiftBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnShiftBuy == null) {
        break missingId;
      }

      id = R.id.btn_shift_hist;
      SimpleButton btnShiftHist = ViewBindings.findChildViewById(rootView, id);
      if (btnShiftHist == null) {
        break missingId;
      }

      id = R.id.flipScroll;
      ScrollView flipScroll = ViewBindings.findChildViewById(rootView, id);
      if (flipScroll == null) {
        break missingId;
      }

      id = R.id.tableRow;
      TableRow tableRow = ViewBindings.findChildViewById(rootView, id);
      if (tableRow == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new FragmentMyShiftBinding((ConstraintLayout) rootView, btnShiftBuy, btnShiftHist,
          flipScroll, tableRow, tvText);
    }
    // Reached only by a break from the block above; getResourceName turns the numeric id into a
    // readable name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
