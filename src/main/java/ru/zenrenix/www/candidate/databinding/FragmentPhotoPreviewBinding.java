/*
 * Binds a photo preview layout: two buttons and an ImageView found by id, plus the root
 * ConstraintLayout itself. inflate expands R.layout.fragment_photo_preview and passes the root to
 * bind. bind resolves the three children in order and then builds the instance. A missing child id
 * makes bind throw a NullPointerException naming it.
 */
package ru.zenrenix.www.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.candidate.R;

public final class FragmentPhotoPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonOk;

    @NonNull
    public final Button buttonRemakePhoto;

    @NonNull
    public final ImageView imagePhoto;

    /**
     * Holds the same object as rootView, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout layoutPhotoPreview;

    private FragmentPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonOk, @NonNull Button buttonRemakePhoto,
            @NonNull ImageView imagePhoto, @NonNull ConstraintLayout layoutPhotoPreview) {
        this.rootView = rootView;
        this.buttonOk = buttonOk;
        this.buttonRemakePhoto = buttonRemakePhoto;
        this.imagePhoto = imagePhoto;
        this.layoutPhotoPreview = layoutPhotoPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's root; parent only supplies
        // LayoutParams and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_photo_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotoPreviewBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // Lookups run button_ok, button_remake_photo, then image_photo; the first one absent
            // is the one reported.
            id = R.id.button_ok;
            Button buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.button_remake_photo;
            Button buttonRemakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (buttonRemakePhoto == null) {
                break missingId;
            }

            id = R.id.image_photo;
            ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
            if (imagePhoto == null) {
                break missingId;
            }

            // Taken from the root itself rather than looked up, so it can never be reported
            // missing, and both fields end up referencing the same ConstraintLayout.
            ConstraintLayout layoutPhotoPreview = (ConstraintLayout) rootView;

            // The root must be a ConstraintLayout, or these casts throw ClassCastException.
            return new FragmentPhotoPreviewBinding((ConstraintLayout) rootView, buttonOk,
                    buttonRemakePhoto, imagePhoto, layoutPhotoPreview);
        }
        // Converts the missing int id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
