/*
 * Binds the fragment_hand_sum layout, a ConstraintLayout root with twenty-four child views that
 * bind resolves by id. These include text fields, row layouts, image buttons, two SimpleButtons,
 * an EditText, an ImageViewWithProgress and an AnimLongClickView. inflate builds the tree and
 * hands the root to bind. bind checks each id in a fixed order and either passes all the views
 * positionally to the private constructor or throws with the name of the first missing id. Every
 * field is final and assigned once, so a binding's references stay fixed for its lifetime.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.core.presentation.view.ImageViewWithProgress;
import ru.zenrenix.www.view.AnimLongClickView;
import ru.zenrenix.www.view.SimpleButton;

public final class FragmentHandSumBinding implements ViewBinding {
  /**
   * The root as bind received it, returned by getRoot without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankCardAmntText;

  @NonNull
  public final LinearLayout bankcardRow;

  @NonNull
  public final TextView bankcardText;

  @NonNull
  public final TextView bonusAmntText;

  @NonNull
  public final LinearLayout bonusRow;

  @NonNull
  public final TextView bonusText;

  @NonNull
  public final ImageView btnMap;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnOrderInfo;

  @NonNull
  public final SimpleButton btnRelease;

  @NonNull
  public final SimpleButton calcBtn;

  @NonNull
  public final TextView cashAmntText;

  @NonNull
  public final LinearLayout cashRow;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final TextView cashlessAmntText;

  @NonNull
  public final LinearLayout cashlessRow;

  @NonNull
  public final TextView cashlessText;

  @NonNull
  public final TextView editCaptionText;

  /**
   * The lookup result is assigned to ImageViewWithProgress, so the layout entry with this id must
   * be that class or a subclass.
   */
  @NonNull
  public final ImageViewWithProgress handSumAlarm;

  @NonNull
  public final ConstraintLayout layoutBtnInfo;

  /**
   * Declared as ConstraintLayout; the lookup for this id is typed the same way, so the field's
   * type follows the layout, not its name.
   */
  @NonNull
  public final ConstraintLayout linearLayoutButtons;

  @NonNull
  public final LinearLayout linearLayoutValue;

  @NonNull
  public final EditText textSumEdit;

  /**
   * Typed as AnimLongClickView, so the view found under topmostView must be of that class or a
   * subclass.
   */
  @NonNull
  public final AnimLongClickView topmostView;

  /**
   * All twenty-four views are passed by position, and many neighbours share a type, such as the
   * TextView pairs or layoutBtnInfo and linearLayoutButtons. Swapping two arguments of the same
   * type in bind's call still compiles but binds the wrong views, so the parameter order and the
   * call must change together.
   */
  private FragmentHandSumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bankCardAmntText, @NonNull LinearLayout bankcardRow,
      @NonNull TextView bankcardText, @NonNull TextView bonusAmntText,
      @NonNull LinearLayout bonusRow, @NonNull TextView bonusText, @NonNull ImageView btnMap,
      @NonNull ImageView btnMore, @NonNull ImageView btnOrderInfo,
      @NonNull SimpleButton btnRelease, @NonNull SimpleButton calcBtn,
      @NonNull TextView cashAmntText, @NonNull LinearLayout cashRow, @NonNull TextView cashText,
      @NonNull TextView cashlessAmntText, @NonNull LinearLayout cashlessRow,
      @NonNull TextView cashlessText, @NonNull TextView editCaptionText,
      @NonNull ImageViewWithProgress handSumAlarm, @NonNull ConstraintLayout layoutBtnInfo,
      @NonNull ConstraintLayout linearLayoutButtons, @NonNull LinearLayout linearLayoutValue,
      @NonNull EditText textSumEdit, @NonNull AnimLongClickView topmostView) {
    this.rootView = rootView;
    this.bankCardAmntText = bankCardAmntText;
    this.bankcardRow = bankcardRow;
    this.bankcardText = bankcardText;
    this.bonusAmntText = bonusAmntText;
    this.bonusRow = bonusRow;
    this.bonusText = bonusText;
    this.btnMap = btnMap;
    this.btnMore = btnMore;
    this.btnOrderInfo = btnOrderInfo;
    this.btnRelease = btnRelease;
    this.calcBtn = calcBtn;
    this.cashAmntText = cashAmntText;
    this.cashRow = cashRow;
    this.cashText = cashText;
    this.cashlessAmntText = cashlessAmntText;
    this.cashlessRow = cashlessRow;
    this.cashlessText = cashlessText;
    this.editCaptionText = editCaptionText;
    this.handSumAlarm = handSumAlarm;
    this.layoutBtnInfo = layoutBtnInfo;
    this.linearLayoutButtons = linearLayoutButtons;
    this.linearLayoutValue = linearLayoutValue;
    this.textSumEdit = textSumEdit;
    this.topmostView = topmostView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHandSumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHandSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the ConstraintLayout root. The
    // parent, if any, is used only for layout params and for the optional addView below.
    View root = inflater.inflate(R.layout.fragment_hand_sum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHandSumBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The first of twenty-four checks. Each stores its id before looking it up, so a break at
      // any step leaves id holding exactly the failed lookup.
      id = R.id.bankCardAmntText;
      TextView bankCardAmntText = ViewBindings.findChildViewById(rootView, id);
      if (bankCardAmntText == null) {
        break missingId;
      }

      id = R.id.bankcardRow;
      LinearLayout bankcardRow = ViewBindings.findChildViewById(rootView, id);
      if (bankcardRow == null) {
        break missingId;
      }

      id = R.id.bankcardText;
      TextView bankcardText = ViewBindings.findChildViewById(rootView, id);
      if (bankcardText == null) {
        break missingId;
      }

      id = R.id.bonusAmntText;
      TextView bonusAmntText = ViewBindings.findChildViewById(rootView, id);
      if (bonusAmntText == null) {
        break missingId;
      }

      id = R.id.bonusRow;
      LinearLayout bonusRow = ViewBindings.findChildViewById(rootView, id);
      if (bonusRow == null) {
        break missingId;
      }

      id = R.id.bonusText;
      TextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      id = R.id.btn_map;
      ImageView btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_order_info;
      ImageView btnOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderInfo == null) {
        break missingId;
      }

      // btn_release and calcBtn both resolve to SimpleButton. A view with either id that is not a
      // SimpleButton fails with ClassCastException at assignment rather than reaching the null
      // check.
      id = R.id.btn_release;
      SimpleButton btnRelease = ViewBindings.findChildViewById(rootView, id);
      if (btnRelease == null) {
        break missingId;
      }

      id = R.id.calcBtn;
      SimpleButton calcBtn = ViewBindings.findChildViewById(rootView, id);
      if (calcBtn == null) {
        break missingId;
      }

      id = R.id.cashAmntText;
      TextView cashAmntText = ViewBindings.findChildViewById(rootView, id);
      if (cashAmntText == null) {
        break missingId;
      }

      id = R.id.cashRow;
      LinearLayout cashRow = ViewBindings.findChildViewById(rootView, id);
      if (cashRow == null) {
        break missingId;
      }

      id = R.id.cashText;
      TextView cashText = ViewBindings.findChildViewById(rootView, id);
      if (cashText == null) {
        break missingId;
      }

      id = R.id.cashlessAmntText;
      TextView cashlessAmntText = ViewBindings.findChildViewById(rootView, id);
      if (cashlessAmntText == null) {
        break missingId;
      }

      id = R.id.cashlessRow;
      LinearLayout cashlessRow = ViewBindings.findChildViewById(rootView, id);
      if (cashlessRow == null) {
        break missingId;
      }

      id = R.id.cashlessText;
      TextView cashlessText = ViewBindings.findChildViewById(rootView, id);
      if (cashlessText == null) {
        break missingId;
      }

      id = R.id.editCaptionText;
      TextView editCaptionText = ViewBindings.findChildViewById(rootView, id);
      if (editCaptionText == null) {
        break missingId;
      }

      // The id resource is named hand_sum_alarm while the field is handSumAlarm. The message on
      // failure uses the resource name, so it reads id/hand_sum_alarm.
      id = R.id.hand_sum_alarm;
      ImageViewWithProgress handSumAlarm = ViewBindings.findChildViewById(rootView, id);
      if (handSumAlarm == null) {
        break missingId;
      }

      id = R.id.layoutBtnInfo;
      ConstraintLayout layoutBtnInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnInfo == null) {
        break missingId;
      }

      id = R.id.linearLayoutButtons;
      ConstraintLayout linearLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButtons == null) {
        break missingId;
      }

      id = R.id.linearLayoutValue;
      LinearLayout linearLayoutValue = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutValue == null) {
        break missingId;
      }

      // textSumEdit is typed as EditText, so the layout must place an EditText or a subclass under
      // this id.
      id = R.id.textSumEdit;
      EditText textSumEdit = ViewBindings.findChildViewById(rootView, id);
      if (textSumEdit == null) {
        break missingId;
      }

      // The last check. If this returns null, every earlier view was found, and only topmostView
      // is reported.
      id = R.id.topmostView;
      AnimLongClickView topmostView = ViewBindings.findChildViewById(rootView, id);
      if (topmostView == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null. The root cast requires a
      // ConstraintLayout at the top of the layout.
      return new FragmentHandSumBinding((ConstraintLayout) rootView, bankCardAmntText, bankcardRow,
          bankcardText, bonusAmntText, bonusRow, bonusText, btnMap, btnMore, btnOrderInfo,
          btnRelease, calcBtn, cashAmntText, cashRow, cashText, cashlessAmntText, cashlessRow,
          cashlessText, editCaptionText, handSumAlarm, layoutBtnInfo, linearLayoutButtons,
          linearLayoutValue, textSumEdit, topmostView);
    }
    // Turns the int left in id by the failed step into its full resource name, such as a name
    // ending in id/cashRow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
