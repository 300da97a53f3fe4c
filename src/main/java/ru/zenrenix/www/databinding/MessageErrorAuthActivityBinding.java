package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

/** A view binding for {@link android.widget.FrameLayout} layout */
@SuppressWarnings("unused")
public final class MessageErrorAuthActivityBinding implements ViewBinding {
    /**
     * Every field is taken from one inflated message_error_auth_activity layout; the private
     * constructor means only bind() can create an instance.
     */
    @NonNull
    private final FrameLayout rootView;  // Корневой макет

    /**
     * The Barrier is a ConstraintLayout helper, yet it is still a required view: bind() fails if
     * the layout does not declare it.
     */
    @NonNull
    public final Barrier barrierButtons;  // Граница для кнопок
    @NonNull
    public final Button buttonClose;  // Кнопка - Закрыть приложение
    @NonNull
    public final Button buttonRepeat;  // Кнопка - Повторить авторизацию
    @NonNull
    public final Button buttonSettings;  // Кнопка - Настройки приложения
    @NonNull
    public final Button buttonUpdate;  // Кнопка - Обновить информацию
    @NonNull
    public final ImageView imageWarning;  // Иконка - восклицательный знак
    @NonNull
    public final FrameLayout messageActivityFrame;  // Фрейм для сообщения об ошибке авторизации
    @NonNull
    public final TextView textHint;  // Текст - подсказка
    @NonNull
    public final TextView title;  // Заголовок сообщения


    // ----------------------------------------------------------------------------------------- //
    // Constructors
    //      private MessageErrorAuthActivityBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrierButtons, @NonNull Button buttonClose, @NonNull Button buttonRepeat, @NonNull Button buttonSettings, @NonNull Button buttonUpdate, @NonNull ImageView imageWarning, @NonNull FrameLayout messageActivityFrame, @NonNull TextView textHint, @NonNull TextView title)
    // ----------------------------------------------------------------------------------------- //
    // Getters
    //      public FrameLayout getRoot()
    // ----------------------------------------------------------------------------------------- //
    // Methods
    //      public static MessageErrorAuthActivityBinding inflate(@NonNull LayoutInflater inflater)
    //      public static MessageErrorAuthActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    //      public static MessageErrorAuthActivityBinding bind(@NonNull View rootView)
    // ----------------------------------------------------------------------------------------- //



    // ----------------------------------------------------------------------------------------- //
    // region Constructors
    private MessageErrorAuthActivityBinding(
            @NonNull FrameLayout rootView,
            @NonNull Barrier barrierButtons,
            @NonNull Button buttonClose,
            @NonNull Button buttonRepeat,
            @NonNull Button buttonSettings,
            @NonNull Button buttonUpdate,
            @NonNull ImageView imageWarning,
            @NonNull FrameLayout messageActivityFrame,
            @NonNull TextView textHint,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.barrierButtons = barrierButtons;
        this.buttonClose = buttonClose;
        this.buttonRepeat = buttonRepeat;
        this.buttonSettings = buttonSettings;
        this.buttonUpdate = buttonUpdate;
        this.imageWarning = imageWarning;
        this.messageActivityFrame = messageActivityFrame;
        this.textHint = textHint;
        this.title = title;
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
    public static MessageErrorAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; layout params from the root XML are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageErrorAuthActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so bind() gets the FrameLayout root; attaching is done by
        // hand afterwards when requested.
        View root = inflater.inflate(R.layout.message_error_auth_activity, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageErrorAuthActivityBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in ID order; the first null breaks out with id naming that view, so only one
        // missing view is reported even if several are absent.
        missingId: {
            id = R.id.barrier_buttons;
            Barrier barrierButtons = ViewBindings.findChildViewById(rootView, id);  // <- Находим границу для кнопок
            if (barrierButtons == null) { break missingId; }

            id = R.id.button_close;
            Button buttonClose = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку - Закрыть приложение
            if (buttonClose == null) { break missingId; }

            id = R.id.button_repeat;
            Button buttonRepeat = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку - Повторить авторизацию
            if (buttonRepeat == null) { break missingId; }

            id = R.id.button_settings;
            Button buttonSettings = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку - Настройки
            if (buttonSettings == null) { break missingId; }

            id = R.id.button_update;
            Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку - Обновить информацию
            if (buttonUpdate == null) { break missingId; }

            id = R.id.image_warning;
            ImageView imageWarning = ViewBindings.findChildViewById(rootView, id);  // <- Находим иконку - восклицательный знак
            if (imageWarning == null) { break missingId; }

            // messageActivityFrame is the root cast, not a lookup, so it needs no null check; the
            // cast fails with ClassCastException if the root is not a FrameLayout, but only once
            // all earlier lookups have passed.
            FrameLayout messageActivityFrame = (FrameLayout) rootView;  // <- Преобразуем корневой макет

            id = R.id.text_hint;
            TextView textHint = ViewBindings.findChildViewById(rootView, id);  // <- Находим текст - подсказка
            if (textHint == null) { break missingId; }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);  // <- Находим заголовок сообщения
            if (title == null) { break missingId; }

            return new MessageErrorAuthActivityBinding((FrameLayout) rootView, barrierButtons, buttonClose, buttonRepeat, buttonSettings, buttonUpdate, imageWarning, messageActivityFrame, textHint, title);
        }
        // id still holds the failed ID; getResourceName turns it into a readable name for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // endregion Methods
    // ----------------------------------------------------------------------------------------- //
}
