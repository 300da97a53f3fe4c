package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

/** A view binding for {@link android.widget.LinearLayout} layout */
@SuppressWarnings("unused")
public final class MenuRowBinding implements ViewBinding {
    /**
     * Fields are final and filled only through bind(), so a binding always refers to views from a
     * single layout instance.
     */
    @NonNull
    private final LinearLayout rootView;  // Корневой макет

    @NonNull
    public final LinearLayout mainLayout;  // Макет строки
    @NonNull
    public final TextView text;  // Текст элемента


    // ----------------------------------------------------------------------------------------- //
    // Constructors
    //      private MenuRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout, @NonNull TextView text)
    // ----------------------------------------------------------------------------------------- //
    // Getters
    //      public LinearLayout getRoot()
    // ----------------------------------------------------------------------------------------- //
    // Methods
    //      public static MenuRowBinding inflate(@NonNull LayoutInflater inflater)
    //      public static MenuRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    //      public static MenuRowBinding bind(@NonNull View rootView)
    // ----------------------------------------------------------------------------------------- //



    // ----------------------------------------------------------------------------------------- //
    // region Constructors
    private MenuRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout mainLayout,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.text = text;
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
    public static MenuRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout params from the XML are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuRowBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here so that inflate returns the row root and not the
        // parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.menu_row, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuRowBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id set to the missing view's ID, so the
        // exception names exactly that view.
        missingId: {
            // mainLayout is the root itself; the cast runs before any lookup and fails with
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout mainLayout = (LinearLayout) rootView;  // <- Преобразуем корневой макет
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);  // <- Находим текст элемента
            if (text == null) { break missingId; }

            return new MenuRowBinding((LinearLayout) rootView, mainLayout, text);
        }
        // getResourceName turns the failed ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // endregion Methods
    // ----------------------------------------------------------------------------------------- //
}
