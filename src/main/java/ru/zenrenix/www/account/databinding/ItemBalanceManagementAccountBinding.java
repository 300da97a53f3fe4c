/*
 * Binds the balance-management account item, which contains one shimmer container and two separate
 * includes of the same partial layout. bind locates each include, wraps it with the partial
 * binding's own bind, then finds the shimmer container. Callers therefore receive two independent
 * nested bindings plus the shimmer view. Any missing required view stops binding and throws with
 * that view's resource name.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.zenrenix.www.account.R;

/**
 * Класс привязки для макета {@code item_balance_management_account.xml}.
 */
public final class ItemBalanceManagementAccountBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Binding for the include with ID item_layout. It shares a class with shimmerItemLayout but
     * wraps a different view subtree, so changing one does not affect the other.
     */
    @NonNull
    public final PartialItemBalanceManagementAccountBinding itemLayout;

    @NonNull
    public final PartialItemBalanceManagementAccountBinding shimmerItemLayout;

    /**
     * The shimmer container itself, exposed directly as a view, separate from the two nested
     * bindings.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    private ItemBalanceManagementAccountBinding(@NonNull FrameLayout rootView,
            @NonNull PartialItemBalanceManagementAccountBinding itemLayout,
            @NonNull PartialItemBalanceManagementAccountBinding shimmerItemLayout,
            @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.shimmerItemLayout = shimmerItemLayout;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBalanceManagementAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBalanceManagementAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. Attachment is done afterwards so that bind
        // sees the item root, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_balance_management_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBalanceManagementAccountBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.item_layout;
            View itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }
            // The nested bind runs before the next lookup, so anything it throws aborts the outer
            // binding without reaching shimmer_item_layout.
            PartialItemBalanceManagementAccountBinding binding_itemLayout = PartialItemBalanceManagementAccountBinding.bind(itemLayout);

            id = R.id.shimmer_item_layout;
            View shimmerItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerItemLayout == null) {
                break missingId;
            }
            PartialItemBalanceManagementAccountBinding binding_shimmerItemLayout = PartialItemBalanceManagementAccountBinding.bind(shimmerItemLayout);

            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            return new ItemBalanceManagementAccountBinding((FrameLayout) rootView,
                    binding_itemLayout, binding_shimmerItemLayout, shimmerLayout);
        }
        // Reached only by a break, when id holds the first missing ID among item_layout,
        // shimmer_item_layout and shimmer_layout, checked in that order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
