/*
 * Wraps an inflated notification_badge layout, whose root is a FrameLayout, and exposes its badge
 * text view. Both inflate overloads inflate the layout unattached, optionally add it to the given
 * parent themselves, then pass the view to bind. bind finds the text child by id and builds the
 * binding, or throws a NullPointerException that names the missing id.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

/** A view binding for {@link android.widget.FrameLayout} layout */
@SuppressWarnings("unused")
public final class NotificationBadgeBinding implements ViewBinding {
    /**
     * Kept private; callers reach the layout root only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;  // Корневой макет

    @NonNull
    public final TextView badgeText;  // Текст


    // ----------------------------------------------------------------------------------------- //
    // Constructors
    //      private NotificationBadgeBinding(@NonNull FrameLayout rootView, @NonNull TextView badgeText)
    // ----------------------------------------------------------------------------------------- //
    // Getters
    //      public FrameLayout getRoot()
    // ----------------------------------------------------------------------------------------- //
    // Methods
    //      public static NotificationBadgeBinding inflate(@NonNull LayoutInflater inflater)
    //      public static NotificationBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    //      public static NotificationBadgeBinding bind(@NonNull View rootView)
    // ----------------------------------------------------------------------------------------- //



    // ----------------------------------------------------------------------------------------- //
    // region Constructors
    private NotificationBadgeBinding(@NonNull FrameLayout rootView, @NonNull TextView badgeText) {
        this.rootView = rootView;
        this.badgeText = badgeText;
    }
    // endregion Constructors
    // ----------------------------------------------------------------------------------------- //
    // region Getters
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    // endregion Getters
    // ----------------------------------------------------------------------------------------- //
    // region Methods
    @NonNull
    public static NotificationBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's XML layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationBadgeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false so the inflater returns the layout root itself
        // rather than the parent; attaching, when asked, happens on the next lines, which require
        // a non-null parent.
        View view = inflater.inflate(R.layout.notification_badge, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NotificationBadgeBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this labeled block skips the return and falls through to the throw, with
        // id still holding the id that was not found.
        missingId: {
            id = R.id.badge_text;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);  // <- Находим текст
            if (badgeText == null) { break missingId; }

            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new NotificationBadgeBinding((FrameLayout) rootView, badgeText);
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // endregion Methods
    // ----------------------------------------------------------------------------------------- //
}
