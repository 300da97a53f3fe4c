/*
 * Binds a layout whose root is a CardView holding two TextViews and an ImageView. inflate expands
 * R.layout.photo_inspection_candidate_item and passes the root to bind. bind resolves the three
 * children by id and builds the instance only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package ru.zenrenix.www.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.candidate.R;

public final class PhotoInspectionCandidateItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView cameraAngle;

    @NonNull
    public final ImageView photo;

    @NonNull
    public final TextView textError;

    private PhotoInspectionCandidateItemBinding(@NonNull CardView rootView,
            @NonNull TextView cameraAngle, @NonNull ImageView photo, @NonNull TextView textError) {
        this.rootView = rootView;
        this.cameraAngle = cameraAngle;
        this.photo = photo;
        this.textError = textError;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoInspectionCandidateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoInspectionCandidateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the card itself. A parent passed with
        // attachToParent false supplies LayoutParams without the view being added to it.
        View root = inflater.inflate(R.layout.photo_inspection_candidate_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoInspectionCandidateItemBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // Lookups run camera_angle, photo, then text_error; with photo and text_error both
            // absent, only photo is named.
            id = R.id.camera_angle;
            TextView cameraAngle = ViewBindings.findChildViewById(rootView, id);
            if (cameraAngle == null) {
                break missingId;
            }

            id = R.id.photo;
            ImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.text_error;
            TextView textError = ViewBindings.findChildViewById(rootView, id);
            if (textError == null) {
                break missingId;
            }

            // The root must be a CardView, or this cast throws ClassCastException.
            return new PhotoInspectionCandidateItemBinding((CardView) rootView, cameraAngle, photo,
                    textError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
