/*
 * Holds typed references to the views of the withdrawal screen layout, so callers use fields
 * instead of repeated ID lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind finds every required child by ID, wraps the included account section in its own
 * binding and stores everything in the final fields. If any of the seven required children is
 * missing, bind throws instead of returning a partial binding, so every public field is non-null
 * once construction succeeds.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.account.R;

/**
 * Класс привязки для макета {@code fragment_withdrawal.xml}.
 */
public final class FragmentWithdrawalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonWithdrawal;

    @NonNull
    public final TextInputEditText editTextSum;

    @NonNull
    public final TextInputLayout inputLayoutSum;

    @NonNull
    public final PartialAccountBinding layoutAccount;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textReachedLimitSum;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private so that instances come only from bind, which makes sure every argument was found
     * before the object exists.
     */
    private FragmentWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull Button buttonWithdrawal,
            @NonNull TextInputEditText editTextSum, @NonNull TextInputLayout inputLayoutSum,
            @NonNull PartialAccountBinding layoutAccount, @NonNull RecyclerView recyclerView,
            @NonNull TextView textReachedLimitSum, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonWithdrawal = buttonWithdrawal;
        this.editTextSum = editTextSum;
        this.inputLayoutSum = inputLayoutSum;
        this.layoutAccount = layoutAccount;
        this.recyclerView = recyclerView;
        this.textReachedLimitSum = textReachedLimitSum;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when a parent is given: the parent only supplies
        // layout parameters. Attaching happens separately below, so bind always receives the
        // layout's own root. When attachToParent is true, parent must be non-null or addView
        // fails.
        View root = inflater.inflate(R.layout.fragment_withdrawal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWithdrawalBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each step stores the ID it is about to look up in id before searching, so
        // any break leaves id holding the first missing view's ID. Views are checked in this fixed
        // order, so if both the button and the toolbar are absent, only the button is reported.
        missingId: {
            id = R.id.button_withdrawal;
            Button buttonWithdrawal = ViewBindings.findChildViewById(rootView, id);
            if (buttonWithdrawal == null) {
                break missingId;
            }

            id = R.id.edit_text_sum;
            TextInputEditText editTextSum = ViewBindings.findChildViewById(rootView, id);
            if (editTextSum == null) {
                break missingId;
            }

            id = R.id.input_layout_sum;
            TextInputLayout inputLayoutSum = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutSum == null) {
                break missingId;
            }

            id = R.id.layout_account;
            View layoutAccount = ViewBindings.findChildViewById(rootView, id);
            if (layoutAccount == null) {
                break missingId;
            }
            // Any exception raised by the nested bind propagates from here, before the remaining
            // lookups run.
            PartialAccountBinding binding_layoutAccount = PartialAccountBinding.bind(layoutAccount);

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.text_reached_limit_sum;
            TextView textReachedLimitSum = ViewBindings.findChildViewById(rootView, id);
            if (textReachedLimitSum == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentWithdrawalBinding((LinearLayout) rootView, buttonWithdrawal,
                    editTextSum, inputLayoutSum, binding_layoutAccount, recyclerView,
                    textReachedLimitSum, toolbar);
        }
        // Reached only through a break. The resource name turns the numeric ID into a readable
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
