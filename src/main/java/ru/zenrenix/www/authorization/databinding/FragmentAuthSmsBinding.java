/*
 * Ties the fragment_auth_sms layout to typed fields. These fields include a PinEntryEditText from
 * the project's own presentation package, three guidelines and four text views. The inflate
 * overloads produce the view tree and pass it to bind. bind searches the tree by id, builds the
 * binding when every required child is present, and otherwise throws with the name of the first
 * absent id. Unlike the other bindings here, this one treats the start and end guidelines as
 * required.
 */
package ru.zenrenix.www.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.authorization.R;
import ru.zenrenix.www.authorization.core.presentation.PinEntryEditText;

public final class FragmentAuthSmsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button buttonConfirm;

    public final PinEntryEditText editCode;

    /**
     * bind does not check guidelineCenter, so this field may hold null, unlike guidelineEnd and
     * guidelineStart.
     */
    public final Guideline guidelineCenter;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final TextInputLayout layoutCode;

    public final TextView textHint;

    public final TextView textSendAgain;

    public final TextView textSendAgainTimer;

    public final TextView textWrongNumber;

    public final TextView title;

    private FragmentAuthSmsBinding(ConstraintLayout rootView, Button buttonConfirm,
            PinEntryEditText editCode, Guideline guidelineCenter, Guideline guidelineEnd,
            Guideline guidelineStart, TextInputLayout layoutCode, TextView textHint,
            TextView textSendAgain, TextView textSendAgainTimer, TextView textWrongNumber,
            TextView title) {
        this.rootView = rootView;
        this.buttonConfirm = buttonConfirm;
        this.editCode = editCode;
        this.guidelineCenter = guidelineCenter;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.layoutCode = layoutCode;
        this.textHint = textHint;
        this.textSendAgain = textSendAgain;
        this.textSendAgainTimer = textSendAgainTimer;
        this.textWrongNumber = textWrongNumber;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAuthSmsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root is returned detached
        // and without a container's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuthSmsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root itself. When attachToParent is true, the parent must
        // be non-null, or the addView call below throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_auth_sms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuthSmsBinding bind(@NonNull View rootView) {
        // Leaving the block early means the view with the current id is missing.
        int id;
        // The id variable is overwritten before each required lookup, so after a break it
        // identifies the failed view. For example, a layout lacking guidelineStart stops here with
        // id equal to R.id.guidelineStart, and layout_code onward is never searched.
        missingId: {
            id = R.id.button_confirm;
            Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfirm == null) {
                break missingId;
            }

            id = R.id.edit_code;
            // The lookup result is assigned as PinEntryEditText. If the view with this id has a
            // different class, the assignment fails with ClassCastException rather than the
            // missing-view error.
            PinEntryEditText editCode = ViewBindings.findChildViewById(rootView, id);
            if (editCode == null) {
                break missingId;
            }

            // Only this guideline is looked up inline without a check. A missing guidelineCenter
            // lets binding continue with a null field.
            Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, R.id.guidelineCenter);

            // In this layout guidelineEnd and guidelineStart are required, so their absence
            // throws, whereas the result and settings bindings accept them as null.
            id = R.id.guidelineEnd;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guidelineStart;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.layout_code;
            TextInputLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutCode == null) {
                break missingId;
            }

            id = R.id.text_hint;
            TextView textHint = ViewBindings.findChildViewById(rootView, id);
            if (textHint == null) {
                break missingId;
            }

            id = R.id.text_send_again;
            TextView textSendAgain = ViewBindings.findChildViewById(rootView, id);
            if (textSendAgain == null) {
                break missingId;
            }

            id = R.id.text_send_again_timer;
            TextView textSendAgainTimer = ViewBindings.findChildViewById(rootView, id);
            if (textSendAgainTimer == null) {
                break missingId;
            }

            id = R.id.text_wrong_number;
            TextView textWrongNumber = ViewBindings.findChildViewById(rootView, id);
            if (textWrongNumber == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all ten checked lookups succeed. guidelineCenter may still be
            // null at this point, and the root must be a ConstraintLayout for the cast.
            return new FragmentAuthSmsBinding((ConstraintLayout) rootView, buttonConfirm, editCode,
                    guidelineCenter, guidelineEnd, guidelineStart, layoutCode, textHint,
                    textSendAgain, textSendAgainTimer, textWrongNumber, title);
        }
        // getResourceName maps the failing id to its package:id/name form, for example a name
        // ending in id/text_send_again_timer, and the message appends it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
