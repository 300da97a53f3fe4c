/*
 * Binds the fragment_auction_waiting layout: close and to-order buttons, two progress bars, and
 * title, subtitle and progress texts. inflate builds the view tree and passes its root to bind,
 * which resolves every child by id in field order and throws for the first one missing. The
 * returned object only holds references, so showing, hiding or updating these views is left to the
 * caller.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.order.R;

public final class FragmentAuctionWaitingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonClose;

  /**
   * If the view under button_to_order is not an AppCompatButton, the cast on assignment throws
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final AppCompatButton buttonToOrder;

  /**
   * The two progress bars are the same type and are told apart only by id; swapping their ids in
   * the layout would bind each to the other field without any error.
   */
  @NonNull
  public final ProgressBar progressBarWaitingResponse;

  @NonNull
  public final ProgressBar progressBarWaitingStatus;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private FragmentAuctionWaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonClose, @NonNull AppCompatButton buttonToOrder,
      @NonNull ProgressBar progressBarWaitingResponse,
      @NonNull ProgressBar progressBarWaitingStatus, @NonNull TextView textProgress,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonToOrder = buttonToOrder;
    this.progressBarWaitingResponse = progressBarWaitingResponse;
    this.progressBarWaitingStatus = progressBarWaitingStatus;
    this.textProgress = textProgress;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuctionWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuctionWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is added to it with
    // addView after inflation.
    View root = inflater.inflate(R.layout.fragment_auction_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuctionWaitingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required view's id is stored before its lookup, so a break leaves id pointing at the
    // first missing one. With text_subtitle and text_title both gone, the message names
    // text_subtitle.
    missingId: {
      id = R.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_to_order;
      AppCompatButton buttonToOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonToOrder == null) {
        break missingId;
      }

      id = R.id.progress_bar_waiting_response;
      ProgressBar progressBarWaitingResponse = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWaitingResponse == null) {
        break missingId;
      }

      id = R.id.progress_bar_waiting_status;
      ProgressBar progressBarWaitingStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWaitingStatus == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a ConstraintLayout is reported as
      // ClassCastException after all seven lookups pass.
      return new FragmentAuctionWaitingBinding((ConstraintLayout) rootView, buttonClose,
          buttonToOrder, progressBarWaitingResponse, progressBarWaitingStatus, textProgress,
          textSubtitle, textTitle);
    }
    // Converts the stored id to its resource name so the exception message identifies which
    // required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
