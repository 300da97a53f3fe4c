/*
 * Binds the referral-code screen, whose root is a LinearLayout rather than a ConstraintLayout.
 * inflate expands R.layout.fragment_candidate_referral_code and passes the root to bind. bind
 * resolves two buttons, a code input and its TextInputLayout by id before building the instance. A
 * missing id makes bind throw a NullPointerException naming it; otherwise callers use the public
 * final fields and getRoot.
 */
package ru.zenrenix.www.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.candidate.R;

public final class FragmentCandidateReferralCodeBinding implements ViewBinding {
    /**
     * Private and typed as LinearLayout, so getRoot hands callers that type without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonCheckCode;

    @NonNull
    public final Button buttonSkip;

    @NonNull
    public final TextInputEditText editReferralCode;

    @NonNull
    public final TextInputLayout layoutReferralCode;

    /**
     * Private, so instances exist only after bind has found all four children; each field is set
     * once here.
     */
    private FragmentCandidateReferralCodeBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonCheckCode, @NonNull Button buttonSkip,
            @NonNull TextInputEditText editReferralCode,
            @NonNull TextInputLayout layoutReferralCode) {
        this.rootView = rootView;
        this.buttonCheckCode = buttonCheckCode;
        this.buttonSkip = buttonSkip;
        this.editReferralCode = editReferralCode;
        this.layoutReferralCode = layoutReferralCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCandidateReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCandidateReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's root, not the parent; parent
        // only supplies LayoutParams.
        View root = inflater.inflate(R.layout.fragment_candidate_referral_code, parent, false);
        if (attachToParent) {
            // Attaching needs a non-null parent; with attachToParent false the parent may be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCandidateReferralCodeBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // A failed lookup breaks to the throw after this block. The order here decides which id is
        // reported: with button_skip and layout_referral_code both absent, the message names
        // button_skip.
        missingId: {
            id = R.id.button_check_code;
            Button buttonCheckCode = ViewBindings.findChildViewById(rootView, id);
            if (buttonCheckCode == null) {
                break missingId;
            }

            id = R.id.button_skip;
            Button buttonSkip = ViewBindings.findChildViewById(rootView, id);
            if (buttonSkip == null) {
                break missingId;
            }

            id = R.id.edit_referral_code;
            TextInputEditText editReferralCode = ViewBindings.findChildViewById(rootView, id);
            if (editReferralCode == null) {
                break missingId;
            }

            id = R.id.layout_referral_code;
            TextInputLayout layoutReferralCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutReferralCode == null) {
                break missingId;
            }

            // The root must be a LinearLayout; a different root class throws ClassCastException
            // here.
            return new FragmentCandidateReferralCodeBinding((LinearLayout) rootView,
                    buttonCheckCode, buttonSkip,
                    editReferralCode, layoutReferralCode);
        }
        // Converts the missing int id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
