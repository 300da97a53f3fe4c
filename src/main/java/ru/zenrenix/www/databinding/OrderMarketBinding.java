package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.R;

/** A view binding for {@link android.widget.LinearLayout} layout */
@SuppressWarnings("unused")
public final class OrderMarketBinding implements ViewBinding {
    /**
     * The only view is the root itself, so binding never looks up a child and fails only on a null
     * or wrongly typed root.
     */
    @NonNull
    private final LinearLayout rootView;  // Корневой макет

    @NonNull
    public final LinearLayout marketOrderLayout;  // Макет информации заказа в маркете


    // ----------------------------------------------------------------------------------------- //
    // Constructors
    //      private OrderMarketBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout marketOrderLayout)
    // ----------------------------------------------------------------------------------------- //
    // Getters
    //      public LinearLayout getRoot()
    // ----------------------------------------------------------------------------------------- //
    // Methods
    //      public static OrderMarketBinding inflate(@NonNull LayoutInflater inflater)
    //      public static OrderMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    //      public static OrderMarketBinding bind(@NonNull View rootView)
    // ----------------------------------------------------------------------------------------- //



    // ----------------------------------------------------------------------------------------- //
    // region Constructors
    private OrderMarketBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout marketOrderLayout) {
        this.rootView = rootView;
        this.marketOrderLayout = marketOrderLayout;
    }
    // endregion Constructors
    // ----------------------------------------------------------------------------------------- //
    // region Getters
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    // endregion Getters
    // ----------------------------------------------------------------------------------------- //
    // region Methods
    @NonNull
    public static OrderMarketBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; layout params are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderMarketBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind() receives the LinearLayout root itself.
        View root = inflater.inflate(R.layout.order_market, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderMarketBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missingId block; this explicit check rejects a null
        // root with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // marketOrderLayout and rootView are the same object; a root that is not a LinearLayout
        // throws ClassCastException.
        LinearLayout marketOrderLayout = (LinearLayout) rootView;  // <- Преобразуем корневой макет
        return new OrderMarketBinding((LinearLayout) rootView, marketOrderLayout);
    }
    // endregion Methods
    // ----------------------------------------------------------------------------------------- //
}
