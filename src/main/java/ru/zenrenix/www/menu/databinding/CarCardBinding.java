/*
 * Gives typed access to the views of the car_card layout, whose root is a CardView. inflate builds
 * the layout and hands the root to bind. bind looks up each required child by id and fails with a
 * NullPointerException naming the first id it cannot find. The root serves both as getRoot and as
 * cardViewCar, so the layout's root must be a CardView or the casts in bind fail.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.menu.R;

public final class CarCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final CardView cardViewCar;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView imageCar;

  @NonNull
  public final ImageView imageOnModeration;

  @NonNull
  public final ImageView imageOnSending;

  @NonNull
  public final TextView textCarInfo;

  @NonNull
  public final TextView textChangePhoto;

  private CarCardBinding(@NonNull CardView rootView, @NonNull Button buttonSend,
      @NonNull CardView cardViewCar, @NonNull MaterialDivider divider,
      @NonNull ImageView imageCar, @NonNull ImageView imageOnModeration,
      @NonNull ImageView imageOnSending, @NonNull TextView textCarInfo,
      @NonNull TextView textChangePhoto) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.cardViewCar = cardViewCar;
    this.divider = divider;
    this.imageCar = imageCar;
    this.imageOnModeration = imageOnModeration;
    this.imageOnSending = imageOnSending;
    this.textCarInfo = textCarInfo;
    this.textChangePhoto = textChangePhoto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching and adds the view by hand below;
    // parent still supplies layout parameters. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.car_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CarCardBinding.bind(root);
  }

  @NonNull
  public static CarCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.button_send;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      // cardViewCar is the root view itself, so no child lookup is made for it; the cast throws
      // ClassCastException if the root is not a CardView.
      CardView cardViewCar = (CardView) rootView;

      // Lookups run in a fixed order and stop at the first miss. For example, if both divider and
      // image_car are absent, the error names divider only.
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_car;
      ImageView imageCar = ViewBindings.findChildViewById(rootView, id);
      if (imageCar == null) {
        break missingId;
      }

      id = R.id.image_on_moderation;
      ImageView imageOnModeration = ViewBindings.findChildViewById(rootView, id);
      if (imageOnModeration == null) {
        break missingId;
      }

      id = R.id.image_on_sending;
      ImageView imageOnSending = ViewBindings.findChildViewById(rootView, id);
      if (imageOnSending == null) {
        break missingId;
      }

      id = R.id.text_car_info;
      TextView textCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (textCarInfo == null) {
        break missingId;
      }

      id = R.id.text_change_photo;
      TextView textChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (textChangePhoto == null) {
        break missingId;
      }

      // Every required child was found; rootView and cardViewCar passed here are the same object.
      return new CarCardBinding((CardView) rootView, buttonSend, cardViewCar, divider, imageCar,
          imageOnModeration, imageOnSending, textCarInfo, textChangePhoto);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
