package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.SimpleButton;

/** A view binding for {@link android.widget.LinearLayout} layout */
@SuppressWarnings("unused")
public final class MenuItemBinding implements ViewBinding {
    /**
     * The root view and every public field are set once in the private constructor; only bind()
     * creates instances, so every field is non-null and comes from one inflated layout.
     */
    @NonNull
    private final LinearLayout rootView;  // Корневой макет

    @NonNull
    public final SimpleButton ib;  // Кнопка
    @NonNull
    public final LinearLayout llItem;  // Макет пунктов меню


    // ----------------------------------------------------------------------------------------- //
    // Constructors
    //      MenuItemBinding(@NonNull LinearLayout rootView, @NonNull SimpleButton ib, @NonNull LinearLayout llItem)
    // ----------------------------------------------------------------------------------------- //
    // Getters
    //      public LinearLayout getRoot()
    // ----------------------------------------------------------------------------------------- //
    // Methods
    //      public static MenuItemBinding inflate(@NonNull LayoutInflater inflater)
    //      public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    //      public static MenuItemBinding bind(@NonNull View rootView)
    // ----------------------------------------------------------------------------------------- //



    // ----------------------------------------------------------------------------------------- //
    // region Constructors
    private MenuItemBinding(@NonNull LinearLayout rootView, @NonNull SimpleButton ib, @NonNull LinearLayout llItem) {
        this.rootView = rootView;
        this.ib = ib;
        this.llItem = llItem;
    }
    // endregion Constructors
    // ----------------------------------------------------------------------------------------- //
    // region Getters
    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }
    // endregion Getters
    // ----------------------------------------------------------------------------------------- //
    // region Methods
    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the root's layout params from the XML
        // are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when asked to attach; the parent is only used
        // for layout params, and the view is added by hand below so that bind() always receives
        // the layout root rather than the parent.
        View root = inflater.inflate(R.layout.menu_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: any lookup that returns null breaks out with id still holding the ID
        // that failed, which names the missing view in the exception below.
        missingId: {
            id = R.id.ib;
            SimpleButton ib = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку
            if (ib == null) { break missingId; }

            // llItem is the root itself, not a child lookup, so it can never be missing; the cast
            // throws ClassCastException if the layout root is not a LinearLayout.
            LinearLayout llItem = (LinearLayout) rootView;  // <- Преобразуем корневой макет

            return new MenuItemBinding((LinearLayout) rootView, ib, llItem);
        }
        // Only reached when a required child is absent; getResourceName gives the full resource
        // name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // endregion Methods
    // ----------------------------------------------------------------------------------------- //
}
