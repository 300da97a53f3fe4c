/*
 * Binds the passport form layout to typed fields. Each inflate overload expands
 * R.layout.fragment_candidate_passport and hands the root to bind. bind looks up three
 * TextInputEditText and three TextInputLayout children by id and passes them to the private
 * constructor. Callers then reach the widgets through the public final fields and the root through
 * getRoot. If any required id is absent, bind throws a NullPointerException naming that id and
 * never returns a partly filled binding.
 */
package ru.zenrenix.www.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.candidate.R;

public final class FragmentCandidatePassportBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
     * rather than a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText editPassDate;

    @NonNull
    public final TextInputEditText editPassIssue;

    @NonNull
    public final TextInputEditText editPassNumber;

    @NonNull
    public final TextInputLayout layoutPassDate;

    @NonNull
    public final TextInputLayout layoutPassIssue;

    @NonNull
    public final TextInputLayout layoutPassNumber;

    /**
     * Private, so every instance comes from bind after all six lookups have succeeded, and each
     * field is assigned once here and never changes.
     */
    private FragmentCandidatePassportBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText editPassDate, @NonNull TextInputEditText editPassIssue,
            @NonNull TextInputEditText editPassNumber, @NonNull TextInputLayout layoutPassDate,
            @NonNull TextInputLayout layoutPassIssue, @NonNull TextInputLayout layoutPassNumber) {
        this.rootView = rootView;
        this.editPassDate = editPassDate;
        this.editPassIssue = editPassIssue;
        this.editPassNumber = editPassNumber;
        this.layoutPassDate = layoutPassDate;
        this.layoutPassIssue = layoutPassIssue;
        this.layoutPassNumber = layoutPassNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCandidatePassportBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout attributes get no LayoutParams from a container,
        // and false keeps it detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCandidatePassportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout's own root rather than the
        // parent, which is what bind needs; parent still supplies LayoutParams, and attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.fragment_candidate_passport, parent, false);
        if (attachToParent) {
            // Attaching needs a non-null parent; when attachToParent is false the parent may be
            // null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCandidatePassportBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and landing on
        // the throw below. Lookups run in this fixed order, so only the first missing id is
        // reported. For example, with edit_pass_issue and layout_pass_number both absent, the
        // message names edit_pass_issue.
        missingId: {
            id = R.id.edit_pass_date;
            // The generic result is assigned to the declared type, so a view with this id of
            // another class throws ClassCastException here instead of the missing-view error.
            TextInputEditText editPassDate = ViewBindings.findChildViewById(rootView, id);
            if (editPassDate == null) {
                break missingId;
            }

            id = R.id.edit_pass_issue;
            TextInputEditText editPassIssue = ViewBindings.findChildViewById(rootView, id);
            if (editPassIssue == null) {
                break missingId;
            }

            id = R.id.edit_pass_number;
            TextInputEditText editPassNumber = ViewBindings.findChildViewById(rootView, id);
            if (editPassNumber == null) {
                break missingId;
            }

            id = R.id.layout_pass_date;
            TextInputLayout layoutPassDate = ViewBindings.findChildViewById(rootView, id);
            if (layoutPassDate == null) {
                break missingId;
            }

            id = R.id.layout_pass_issue;
            TextInputLayout layoutPassIssue = ViewBindings.findChildViewById(rootView, id);
            if (layoutPassIssue == null) {
                break missingId;
            }

            id = R.id.layout_pass_number;
            TextInputLayout layoutPassNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutPassNumber == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type fails with a
            // ClassCastException at this cast.
            return new FragmentCandidatePassportBinding((ConstraintLayout) rootView, editPassDate,
                    editPassIssue, editPassNumber, layoutPassDate, layoutPassIssue,
                    layoutPassNumber);
        }
        // getResourceName turns the int id into its full resource name, so the message shows a
        // readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
