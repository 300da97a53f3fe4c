/*
 * Binds a photo screen layout that holds a send button and a RecyclerView under a ConstraintLayout
 * root. inflate expands R.layout.fragment_candidate_photo and passes the root to bind. bind
 * resolves both children by id and only then builds the instance. A missing id makes bind throw a
 * NullPointerException naming it.
 */
package ru.zenrenix.www.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.candidate.R;

public final class FragmentCandidatePhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonSend;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentCandidatePhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonSend, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.buttonSend = buttonSend;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCandidatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCandidatePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root; parent only
        // supplies LayoutParams, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_candidate_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCandidatePhotoBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // Lookups run button_send first, then recycler_view, so if both are absent only
            // button_send is named in the exception.
            id = R.id.button_send;
            Button buttonSend = ViewBindings.findChildViewById(rootView, id);
            if (buttonSend == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentCandidatePhotoBinding((ConstraintLayout) rootView, buttonSend,
                    recyclerView);
        }
        // Turns the int id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
