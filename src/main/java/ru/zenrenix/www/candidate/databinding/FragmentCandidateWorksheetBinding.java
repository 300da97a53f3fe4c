/*
 * Typed access to the views of the worksheet layout. inflate expands the layout, and bind looks up
 * each of twelve required child views by id. If any view is absent, bind fails at once with that
 * id's resource name. Otherwise it returns a holder exposing the views as final fields, with the
 * root LinearLayout available through getRoot.
 */
package ru.zenrenix.www.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.candidate.R;

public final class FragmentCandidateWorksheetBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is resolved once in bind and is never null afterwards.
   */
  @NonNull
  public final CardView cardViewCar;

  @NonNull
  public final CardView cardViewDriver;

  @NonNull
  public final CardView cardViewPhoto;

  @NonNull
  public final ImageView imageCarStatus;

  @NonNull
  public final ImageView imageDriverStatus;

  @NonNull
  public final ImageView imagePhotoStatus;

  @NonNull
  public final TextView textCar;

  @NonNull
  public final TextView textDriver;

  @NonNull
  public final TextView textPhoto;

  @NonNull
  public final TextView textRejected;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentCandidateWorksheetBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewCar, @NonNull CardView cardViewDriver, @NonNull CardView cardViewPhoto, @NonNull ImageView imageCarStatus, @NonNull ImageView imageDriverStatus, @NonNull ImageView imagePhotoStatus, @NonNull TextView textCar, @NonNull TextView textDriver, @NonNull TextView textPhoto, @NonNull TextView textRejected, @NonNull TextView textStatus, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardViewCar = cardViewCar;
    this.cardViewDriver = cardViewDriver;
    this.cardViewPhoto = cardViewPhoto;
    this.imageCarStatus = imageCarStatus;
    this.imageDriverStatus = imageDriverStatus;
    this.imagePhotoStatus = imagePhotoStatus;
    this.textCar = textCar;
    this.textDriver = textDriver;
    this.textPhoto = textPhoto;
    this.textRejected = textRejected;
    this.textStatus = textStatus;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCandidateWorksheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params of the root from XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCandidateWorksheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards. Otherwise
    // LayoutInflater would return the parent, and bind needs the layout root itself.
    View root = inflater.inflate(R.layout.fragment_candidate_worksheet, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCandidateWorksheetBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // The labeled block runs the lookups in order, and the first null breaks out past the
    // constructor call.
    missingId: {
      id = R.id.card_view_car;
      // Searches within the children of rootView for a view with this id.
      CardView cardViewCar = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCar == null) {
        break missingId;
      }

      id = R.id.card_view_driver;
      CardView cardViewDriver = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDriver == null) {
        break missingId;
      }

      id = R.id.card_view_photo;
      CardView cardViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPhoto == null) {
        break missingId;
      }

      id = R.id.image_car_status;
      ImageView imageCarStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageCarStatus == null) {
        break missingId;
      }

      id = R.id.image_driver_status;
      ImageView imageDriverStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageDriverStatus == null) {
        break missingId;
      }

      id = R.id.image_photo_status;
      ImageView imagePhotoStatus = ViewBindings.findChildViewById(rootView, id);
      if (imagePhotoStatus == null) {
        break missingId;
      }

      id = R.id.text_car;
      TextView textCar = ViewBindings.findChildViewById(rootView, id);
      if (textCar == null) {
        break missingId;
      }

      id = R.id.text_driver;
      TextView textDriver = ViewBindings.findChildViewById(rootView, id);
      if (textDriver == null) {
        break missingId;
      }

      id = R.id.text_photo;
      TextView textPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textPhoto == null) {
        break missingId;
      }

      id = R.id.text_rejected;
      TextView textRejected = ViewBindings.findChildViewById(rootView, id);
      if (textRejected == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentCandidateWorksheetBinding((LinearLayout) rootView, cardViewCar, cardViewDriver, cardViewPhoto, imageCarStatus, imageDriverStatus, imagePhotoStatus, textCar, textDriver, textPhoto, textRejected, textStatus, textTitle);
    }
    // Example: if text_status is absent, id still holds R.id.text_status here, and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than as null fields later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
