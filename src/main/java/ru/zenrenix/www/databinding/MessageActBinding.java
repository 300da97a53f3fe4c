package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

/** A view binding for {@link android.widget.FrameLayout} layout */
@SuppressWarnings("unused")
public final class MessageActBinding implements ViewBinding {
    /**
     * All views come from one inflated message_act layout and are assigned once, so they stay
     * consistent with getRoot().
     */
    @NonNull
    private final FrameLayout rootView;  // Корневой макет

    @NonNull
    public final FrameLayout messageActivityFrame;  // Фрейм сообщения
    @NonNull
    public final LinearLayout messageActivityLayout;  // Макет сообщения
    @NonNull
    public final TextView tvGo;  // Надпись - Продолжить
    @NonNull
    public final TextView tvMessage;  // Текст сообщения


    // ----------------------------------------------------------------------------------------- //
    // Constructors
    //      private MessageActBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout messageActivityFrame, @NonNull LinearLayout messageActivityLayout, @NonNull TextView tvGo, @NonNull TextView tvMessage)
    // ----------------------------------------------------------------------------------------- //
    // Getters
    //      public FrameLayout getRoot()
    // ----------------------------------------------------------------------------------------- //
    // Methods
    //      public static MessageActBinding inflate(@NonNull LayoutInflater inflater)
    //      public static MessageActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    //      public static MessageActBinding bind(@NonNull View rootView)
    // ----------------------------------------------------------------------------------------- //



    // ----------------------------------------------------------------------------------------- //
    // region Constructors
    private MessageActBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout messageActivityFrame,
            @NonNull LinearLayout messageActivityLayout,
            @NonNull TextView tvGo,
            @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.messageActivityFrame = messageActivityFrame;
        this.messageActivityLayout = messageActivityLayout;
        this.tvGo = tvGo;
        this.tvMessage = tvMessage;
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
    public static MessageActBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageActBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the FrameLayout root; if the inflater
        // attached it, the parent would be returned and the cast in bind() would apply to the
        // wrong view.
        View root = inflater.inflate(R.layout.message_act, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageActBinding bind(@NonNull View rootView) {
        int id;
        // Children are looked up in a fixed order; the first one missing stops the lookup, and id
        // keeps that view's ID for the message.
        missingId: {
            // messageActivityFrame is the root itself, so it has no ID check; a non-FrameLayout
            // root fails here with ClassCastException.
            FrameLayout messageActivityFrame = (FrameLayout) rootView;  // <- Преобразуем корневой макет
            id = R.id.message_activity_layout;
            LinearLayout messageActivityLayout = ViewBindings.findChildViewById(rootView, id);  // <- Находим макет сообщения
            if (messageActivityLayout == null) { break missingId; }

            id = R.id.tv_go;
            TextView tvGo = ViewBindings.findChildViewById(rootView, id);  // <- Находим надпись - Продолжить
            if (tvGo == null) { break missingId; }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);  // <- Находим текст сообщения
            if (tvMessage == null) { break missingId; }

            return new MessageActBinding((FrameLayout) rootView, messageActivityFrame, messageActivityLayout, tvGo, tvMessage);
        }
        // Reached only after a break; id holds the first missing ID in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // endregion Methods
    // ----------------------------------------------------------------------------------------- //
}
