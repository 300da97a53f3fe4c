/*
 * Binds one operation row in a constraint layout, exposing its five text views for comment, name,
 * order, sum and time. The inflate overloads build the row and pass it to bind, which looks up the
 * five views in a fixed order. The binding is constructed only once all five are found. If one is
 * missing, binding stops at it and throws with its resource name, so later views are not searched.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.account.R;

/**
 * Класс привязки для макета {@code item_operation.xml}.
 */
public final class ItemOperationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textComment;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textOrder;

    @NonNull
    public final TextView textSum;

    @NonNull
    public final TextView textTime;

    /**
     * Private so that every instance comes from bind and no field can be null.
     */
    private ItemOperationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textComment, @NonNull TextView textName, @NonNull TextView textOrder,
            @NonNull TextView textSum, @NonNull TextView textTime) {
        this.rootView = rootView;
        this.textComment = textComment;
        this.textName = textName;
        this.textOrder = textOrder;
        this.textSum = textSum;
        this.textTime = textTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout parameters only. Attaching is explicit so that bind gets the
        // row root, and it requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_operation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOperationBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search, so a break leaves the first missing ID. For example,
        // with text_order and text_time both absent, only text_order is reported.
        missingId: {
            id = R.id.text_comment;
            TextView textComment = ViewBindings.findChildViewById(rootView, id);
            if (textComment == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_order;
            TextView textOrder = ViewBindings.findChildViewById(rootView, id);
            if (textOrder == null) {
                break missingId;
            }

            id = R.id.text_sum;
            TextView textSum = ViewBindings.findChildViewById(rootView, id);
            if (textSum == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = ViewBindings.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemOperationBinding((ConstraintLayout) rootView, textComment, textName,
                    textOrder, textSum, textTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
