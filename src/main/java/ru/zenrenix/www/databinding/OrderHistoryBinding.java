package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.OrderHistInfoView;
import ru.zenrenix.www.view.SimpleButton;

/** A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout} layout */
@SuppressWarnings("unused")
public final class OrderHistoryBinding implements ViewBinding {
    /**
     * All eight children are required and the root must be a ConstraintLayout; every field is
     * final and assigned once.
     */
    @NonNull
    private final ConstraintLayout rootView;  // Корневой макет

    @NonNull
    public final LinearLayout bottomPanel;  // Нижняя панель
    @NonNull
    public final SimpleButton btnNextOrder;  // Кнопка - Следующий заказ
    @NonNull
    public final SimpleButton btnPrevOrder;  // Кнопка - Предыдущий заказ
    @NonNull
    public final Button buttonLeaseContract;  // Кнопка - Меню действий лизингового авто
    @NonNull
    public final ProgressBar orderHistoryProgressBar;  // Индикатор загрузки
    @NonNull
    public final OrderHistInfoView orderInfo;  // Вьюшка с информацией на тап и его заказ
    @NonNull
    public final ScrollView scrollView;  // Прокрутка
    @NonNull
    public final TextView textView;  // Текст


    // ----------------------------------------------------------------------------------------- //
    // Constructors
    //      private OrderHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomPanel, @NonNull SimpleButton btnNextOrder, @NonNull SimpleButton btnPrevOrder, @NonNull Button buttonLeaseContract, @NonNull ProgressBar orderHistoryProgressBar, @NonNull OrderHistInfoView orderInfo, @NonNull ScrollView scrollView, @NonNull TextView textView)
    // ----------------------------------------------------------------------------------------- //
    // Getters
    //      public ConstraintLayout getRoot()
    // ----------------------------------------------------------------------------------------- //
    // Methods
    //      public static OrderHistoryBinding inflate(@NonNull LayoutInflater inflater)
    //      public static OrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    //      public static OrderHistoryBinding bind(@NonNull View rootView)
    // ----------------------------------------------------------------------------------------- //



    // ----------------------------------------------------------------------------------------- //
    // region Constructors
    private OrderHistoryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomPanel,
            @NonNull SimpleButton btnNextOrder,
            @NonNull SimpleButton btnPrevOrder,
            @NonNull Button buttonLeaseContract,
            @NonNull ProgressBar orderHistoryProgressBar,
            @NonNull OrderHistInfoView orderInfo,
            @NonNull ScrollView scrollView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.bottomPanel = bottomPanel;
        this.btnNextOrder = btnNextOrder;
        this.btnPrevOrder = btnPrevOrder;
        this.buttonLeaseContract = buttonLeaseContract;
        this.orderHistoryProgressBar = orderHistoryProgressBar;
        this.orderInfo = orderInfo;
        this.scrollView = scrollView;
        this.textView = textView;
    }
    // endregion Constructors
    // ----------------------------------------------------------------------------------------- //
    // region Getters
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    // endregion Getters
    // ----------------------------------------------------------------------------------------- //
    // region Methods
    @NonNull
    public static OrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the returned root is detached and its XML layout params are not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderHistoryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the ConstraintLayout root, not the parent, is what bind()
        // receives.
        View root = inflater.inflate(R.layout.order_history, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderHistoryBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out with id holding that view's ID; later views are not
        // checked.
        missingId: {
            id = R.id.bottomPanel;
            LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);  // <- Находим нижнюю панель
            if (bottomPanel == null) { break missingId; }

            id = R.id.btn_next_order;
            SimpleButton btnNextOrder = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку - Следующий заказ
            if (btnNextOrder == null) { break missingId; }

            id = R.id.btn_prev_order;
            SimpleButton btnPrevOrder = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку - Предыдущий заказ
            if (btnPrevOrder == null) { break missingId; }

            id = R.id.button_lease_contract;
            Button buttonLeaseContract = ViewBindings.findChildViewById(rootView, id);  // <- Находим кнопку - Меню действий лизингового авто
            if (buttonLeaseContract == null) { break missingId; }

            id = R.id.order_history_progress_bar;
            ProgressBar orderHistoryProgressBar = ViewBindings.findChildViewById(rootView, id);  // <- Находим индикатор загрузки
            if (orderHistoryProgressBar == null) { break missingId; }

            id = R.id.order_info;
            OrderHistInfoView orderInfo = ViewBindings.findChildViewById(rootView, id);  // <- Находим вьюшку с информацией на тап и его заказ
            if (orderInfo == null) { break missingId; }

            // These IDs keep their mixed naming styles (scrollView, textView beside order_info);
            // renaming one in the XML changes its R.id field and this lookup.
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);  // <- Находим прокрутку
            if (scrollView == null) { break missingId; }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);  // <- Находим текст
            if (textView == null) { break missingId; }

            // The root cast comes after all lookups, so a wrong root type shows up as
            // ClassCastException only when every child is present.
            return new OrderHistoryBinding((ConstraintLayout) rootView, bottomPanel, btnNextOrder, btnPrevOrder, buttonLeaseContract, orderHistoryProgressBar, orderInfo, scrollView, textView);
        }
        // Reached only through a break; id is the first missing view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // endregion Methods
    // ----------------------------------------------------------------------------------------- //
}
