package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.SimpleButton;

/** A view binding for {@link android.widget.LinearLayout} layout */
@SuppressWarnings("unused")
public final class OrderButtonPanelBinding implements ViewBinding {
    /**
     * Seventeen child views, all required: this binding exists only if the layout holds every one
     * of them, so a layout variant that leaves out a button cannot be bound.
     */
    @NonNull
    private final LinearLayout rootView;  // Корневой макет

    @NonNull
    public final SimpleButton atPlaceButton;  // На месте
    @NonNull
    public final ImageView btnListOrder;  // Кнопка - Список заказов
    @NonNull
    public final ImageView btnMarketTariff;  // Тариф
    @NonNull
    public final ImageView btnMore;  // Кнопка - Дополнительно
    @NonNull
    public final SimpleButton btnNext;  // Кнопка - Следующий
    @NonNull
    public final SimpleButton btnQueue;  // Кнопка - В очередь
    @NonNull
    public final LinearLayout buttonPanel;  // Панель с кнопками в Маркете
    @NonNull
    public final SimpleButton byTimeButton;  // По предварительному времени
    @NonNull
    public final SimpleButton clientAbsentBtn;  // Не вышел
    @NonNull
    public final SimpleButton getButton;  // Начать выполнение
    @NonNull
    public final SimpleButton insideButton;  // Внутри
    @NonNull
    public final ImageView minutesButton;  // Переход на панель времени заказа (Стрелочка)
    @NonNull
    public final TextView minutesText;  // Текст прошедшего времени заказа
    @NonNull
    public final LinearLayout orderButtonPanel;  // Панель с кнопками заказа
    @NonNull
    public final SimpleButton refuseButton;  // Кнопка - Отказ
    @NonNull
    public final LinearLayout textPanel;  // Панель с текстом времени ожидания заказа
    @NonNull
    public final TextView waitingSumText;  // Текст суммы ожидания заказа


    // ----------------------------------------------------------------------------------------- //
    // Constructors
    //      private OrderButtonPanelBinding(@NonNull LinearLayout rootView, @NonNull SimpleButton atPlaceButton, @NonNull ImageView btnListOrder, @NonNull ImageView btnMarketTariff, @NonNull ImageView btnMore, @NonNull SimpleButton btnNext, @NonNull SimpleButton btnQueue, @NonNull LinearLayout buttonPanel, @NonNull SimpleButton byTimeButton, @NonNull SimpleButton clientAbsentBtn, @NonNull SimpleButton getButton, @NonNull SimpleButton insideButton, @NonNull ImageView minutesButton, @NonNull TextView minutesText, @NonNull LinearLayout orderButtonPanel, @NonNull SimpleButton refuseButton, @NonNull LinearLayout textPanel, @NonNull TextView waitingSumText)
    // ----------------------------------------------------------------------------------------- //
    // Getters
    //      public LinearLayout getRoot()
    // ----------------------------------------------------------------------------------------- //
    // Methods
    //      public static OrderButtonPanelBinding inflate(@NonNull LayoutInflater inflater)
    //      public static OrderButtonPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    //      public static OrderButtonPanelBinding bind(@NonNull View rootView)
    // ----------------------------------------------------------------------------------------- //



    // ----------------------------------------------------------------------------------------- //
    // region Constructors
    private OrderButtonPanelBinding(
            @NonNull LinearLayout rootView,
            @NonNull SimpleButton atPlaceButton,
            @NonNull ImageView btnListOrder,
            @NonNull ImageView btnMarketTariff,
            @NonNull ImageView btnMore,
            @NonNull SimpleButton btnNext,
            @NonNull SimpleButton btnQueue,
            @NonNull LinearLayout buttonPanel,
            @NonNull SimpleButton byTimeButton,
            @NonNull SimpleButton clientAbsentBtn,
            @NonNull SimpleButton getButton,
            @NonNull SimpleButton insideButton,
            @NonNull ImageView minutesButton,
            @NonNull TextView minutesText,
            @NonNull LinearLayout orderButtonPanel,
            @NonNull SimpleButton refuseButton,
            @NonNull LinearLayout textPanel,
            @NonNull TextView waitingSumText) {
        this.rootView = rootView;
        this.atPlaceButton = atPlaceButton;
        this.btnListOrder = btnListOrder;
        this.btnMarketTariff = btnMarketTariff;
        this.btnMore = btnMore;
        this.btnNext = btnNext;
        this.btnQueue = btnQueue;
        this.buttonPanel = buttonPanel;
        this.byTimeButton = byTimeButton;
        this.clientAbsentBtn = clientAbsentBtn;
        this.getButton = getButton;
        this.insideButton = insideButton;
        this.minutesButton = minutesButton;
        this.minutesText = minutesText;
        this.orderButtonPanel = orderButtonPanel;
        this.refuseButton = refuseButton;
        this.textPanel = textPanel;
        this.waitingSumText = waitingSumText;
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
    public static OrderButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the caller attaches getRoot() where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderButtonPanelBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the LinearLayout root is what bind() casts; attaching to the
        // parent happens separately.
        View root = inflater.inflate(R.layout.order_button_panel, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderButtonPanelBinding bind(@NonNull View rootView) {
        int id;
        // Seventeen lookups in fixed order; the first missing view stops the lookup and id names
        // it, so later absent views go unreported until it is restored.
        missingId: {
            id = R.id.atPlaceButton;
            SimpleButton atPlaceButton = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку - На месте
            if (atPlaceButton == null) { break missingId; }

            id = R.id.btnListOrder;
            ImageView btnListOrder = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку - Список заказов
            if (btnListOrder == null) { break missingId; }

            id = R.id.btnMarketTariff;
            ImageView btnMarketTariff = ViewBindings.findChildViewById(rootView, id);  // <- Находим тариф
            if (btnMarketTariff == null) { break missingId; }

            id = R.id.btnMore;
            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку - Дополнительно
            if (btnMore == null) { break missingId; }

            id = R.id.btnNext;
            SimpleButton btnNext = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку - Следующий
            if (btnNext == null) { break missingId; }

            id = R.id.btnQueue;
            SimpleButton btnQueue = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку - В очередь
            if (btnQueue == null) { break missingId; }

            // buttonPanel and orderButtonPanel are distinct child IDs (button_panel and
            // order_button_panel), both looked up under the root; neither is the root itself.
            id = R.id.button_panel;
            LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);  // <- Находим группу кнопок
            if (buttonPanel == null) { break missingId; }

            id = R.id.byTimeButton;
            SimpleButton byTimeButton = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку - По предварительному времени
            if (byTimeButton == null) { break missingId; }

            id = R.id.clientAbsentBtn;
            SimpleButton clientAbsentBtn = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку - Не вышел
            if (clientAbsentBtn == null) { break missingId; }

            id = R.id.getButton;
            SimpleButton getButton = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку - Начать выполнение
            if (getButton == null) { break missingId; }

            id = R.id.insideButton;
            SimpleButton insideButton = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку - Внутри
            if (insideButton == null) { break missingId; }

            id = R.id.minutesButton;
            ImageView minutesButton = ViewBindings.findChildViewById(rootView, id);  // <- Находим стрелочку (переход на панель времени заказа)
            if (minutesButton == null) { break missingId; }

            id = R.id.minutesText;
            TextView minutesText = ViewBindings.findChildViewById(rootView, id);  // <- Находим текст минут заказа
            if (minutesText == null) { break missingId; }

            id = R.id.order_button_panel;
            LinearLayout orderButtonPanel = ViewBindings.findChildViewById(rootView, id);  // <- Находим панель с кнопками заказа
            if (orderButtonPanel == null) { break missingId; }

            id = R.id.refuseButton;
            SimpleButton refuseButton = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку - Отказ
            if (refuseButton == null) { break missingId; }

            id = R.id.text_panel;
            LinearLayout textPanel = ViewBindings.findChildViewById(rootView, id);  // <- Находим группу текст панели
            if (textPanel == null) { break missingId; }

            id = R.id.waitingSumText;
            TextView waitingSumText = ViewBindings.findChildViewById(rootView, id);  // <- Находим текст суммы ожидания
            if (waitingSumText == null) { break missingId; }

            // The root is cast only after all lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException here instead of the missing-view exception.
            return new OrderButtonPanelBinding((LinearLayout) rootView, atPlaceButton, btnListOrder, btnMarketTariff, btnMore, btnNext, btnQueue, buttonPanel, byTimeButton, clientAbsentBtn, getButton, insideButton, minutesButton, minutesText, orderButtonPanel, refuseButton, textPanel, waitingSumText);
        }
        // id holds the first failed ID in the lookup order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // endregion Methods
    // ----------------------------------------------------------------------------------------- //
}
