/*
 * Shows one day's order history as a list, filtered by order state and sorted by finish time.
 * onViewCreated wires the buttons, builds the state spinner, restores the sort direction and
 * requests the current day. Every day change goes through Orders.sendOrdersHistoryReqDate with
 * ordersHistoryHandler, which stores the result in dataList and calls update. update rebuilds the
 * shown list from dataList on each call, so spinner changes, the sort button and new data all end
 * in the same rebuild. The sort direction is saved in onPause and read back on the next
 * onViewCreated.
 */
package ru.zenrenix.www.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;


import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.misc.OrdersHistoryList;
import ru.zenrenix.www.utils.DialogMsg;
import ru.zenrenix.www.utils.Utils;
import ru.zenrenix.www.utils.UtilsKt;

@AndroidEntryPoint(CommonListFragment.class)
public final class OrderHistListFragment extends Hilt_OrderHistListFragment implements View.OnClickListener {

    /**
     * Preferences key that keeps the sort direction between visits to this view.
     */
    private final String SORT_IN_ASCENDINGLY = "sortInAscendingly";
    /**
     * systemState value that the success filter keeps.
     */
    private final int ORDER_STATE_SUCCESS = 2;
    /**
     * Spinner positions follow the order of the entries built in initOrderStateSpinner: all first,
     * success second.
     */
    private final int SPINNER_ORDER_STATE_POSITION_ALL = 0;
    private final int SPINNER_ORDER_STATE_POSITION_SUCCESS = 1;

    private TextView textSelectDate;
    private TextView textCount;
    private TextView textSum;
    private TextView textNoData;
    private ProgressBar progressBar;
    private Spinner spinnerOrderState;

    /**
     * Last data received, before filtering. It starts empty with zero time and total, so update
     * can run before any response arrives.
     */
    private OrdersHistoryList dataList = new OrdersHistoryList(new ArrayList<>(), 0, 0.F);
    /**
     * Filtered and sorted copy of dataList that the list callbacks read; it is null until the
     * first update.
     */
    private OrdersHistoryList list;
    /**
     * Today as a unix time in seconds. The month is passed minus one, so March goes in as 2. The
     * day buttons move it by 86400.
     */
    private int currentDate = Utils.yearMonthDay2UnixTime(LocalDate.now().getYear(),
            LocalDate.now().getMonth().getValue() - 1, LocalDate.now().getDayOfMonth());
    private boolean sortDateByAsc = true;

    @Inject
    MainActivityRouter mainActivityRouter;

    @Override
    protected int getContentView() {
        return R.layout.orders_history_list;
    }

    @Override
    protected int getRowLayoutResource() {
        return R.layout.row_order_hist;
    }

    @Override
    protected int getTextNotDataResource() {
        return R.string.no_orders;
    }

    @Override
    protected Object getListItem(int position) {
        return list.getByIndex(position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.prevBtn).setOnClickListener(this);
        view.findViewById(R.id.nextBtn).setOnClickListener(this);
        view.findViewById(R.id.select_date).setOnClickListener(this);
        view.findViewById(R.id.ib_sort).setOnClickListener(this);

        textSelectDate = view.findViewById(R.id.select_date);
        textCount = view.findViewById(R.id.order_history_text_count);
        textSum = view.findViewById(R.id.order_history_text_sum);
        textNoData = view.findViewById(R.id.tv_no_data);
        progressBar = view.findViewById(R.id.order_history_list_progress_bar);

        initOrderStateSpinner();
        // Read after the spinner exists but before the first request, so the first response is
        // sorted in the saved direction.
        sortDateByAsc = Preferences.getBoolean(SORT_IN_ASCENDINGLY, true);
        setAnimBlink();
        showLoading();
        Orders.sendOrdersHistoryReqDate(currentDate, ordersHistoryHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        Preferences.setValue(SORT_IN_ASCENDINGLY, sortDateByAsc);
    }

    @Override
    protected void configureView(int position, View row) {
        OrderListItem item = (OrderListItem) getListItem(position);
        if (item == null) {
            return;
        }
        TextView textView = row.findViewById(R.id.tv_text);
        textView.setText(item.getRowInfoForHist());
        TextView sum = row.findViewById(R.id.tv_sum);
        TextView balanceChange = row.findViewById(R.id.tv_balance_change);
        if (getResources().getBoolean(R.bool.use_coorp)) {
            sum.setVisibility(View.GONE);
            balanceChange.setVisibility(View.GONE);
        } else {
            sum.setText(Utils.amnt2Str(item.amount));
            sum.setVisibility(View.VISIBLE);
            setViewVisibility(balanceChange, item.useBalanceChange);
            balanceChange.setText(item.getBalanceChangeSumStr());
            // Zero counts as a gain here; only a negative change is drawn red.
            balanceChange.setTextColor(getResources().getColor(item.balanceChangeSum < 0.F ? R.color.c_red_text : R.color.c_green_price));
        }
        // Even rows get the gray background and odd rows the day one, which gives alternating
        // stripes.
        row.setBackgroundResource(position % 2 == 0 ? R.drawable.sel_row_gray : R.drawable.sel_row_day);
    }

    @Override
    protected int getListCount() {
        // Zero until the first update builds list, so the base list can draw before any data
        // arrives.
        return list != null ? list.size() : 0;
    }

    @Override
    protected void onClickItem(int position, View view) {
        // The ids follow the filtered, sorted list, so position points to the same order in the
        // screen that opens; the current date is passed along with them.
        ArrayList orderIds = UtilsKt.mapToArrayList(list.getList(), orderListItem -> orderListItem.id);
        mainActivityRouter.showOrderHistory(position, orderIds, true, currentDate);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prevBtn:
                // One day in seconds is 24 * 60 * 60 = 86400. The loading state shows at once, and
                // the handler delivers the response later.
                currentDate = currentDate - 24 * 60 * 60;
                Orders.sendOrdersHistoryReqDate(currentDate, ordersHistoryHandler);
                showLoading();
                break;
            case R.id.nextBtn:
                currentDate = currentDate + 24 * 60 * 60;
                Orders.sendOrdersHistoryReqDate(currentDate, ordersHistoryHandler);
                showLoading();
                break;
            case R.id.select_date:
                showDatePickerDialog();
                setAnimBlink();
                break;
            case R.id.ib_sort:
                // Only re-sorts the data already held; no new request is sent.
                sortDateByAsc = !sortDateByAsc;
                update();
                break;
        }
    }

    /**
     * Bound to the main looper, so update touches views on the UI thread. The message itself is
     * ignored and the data is read from Orders.
     */
    final private Handler ordersHistoryHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            dataList = Orders.getOrdersHistoryList();
            update();
        }
    };

    @Override
    public void update() {
        // Position 0 keeps every order. Otherwise the orders are filtered, and at position 1 only
        // those with systemState 2 remain. In both cases the time and total passed on are
        // dataList's, not a sum of the filtered rows.
        if (spinnerOrderState.getSelectedItemPosition() == SPINNER_ORDER_STATE_POSITION_ALL) {
            list = new OrdersHistoryList(dataList.getList(), dataList.getUnixTime(), dataList.getTotalAmount());
        } else {
            ArrayList<OrderListItem> list = UtilsKt.filterToArrayList(dataList.getList(), (item) -> {
                if (spinnerOrderState.getSelectedItemPosition() == SPINNER_ORDER_STATE_POSITION_SUCCESS){
                    return item.systemState == ORDER_STATE_SUCCESS;
                } else {
                    return true;
                }
            });
            this.list = new OrdersHistoryList(list, dataList.getUnixTime(), dataList.getTotalAmount());
        }
        // Sorting runs after filtering and before the texts are set, so the refresh in
        // super.update shows the final order.
        list.sortByFinishTime(sortDateByAsc);
        hideLoading();
        if (list.isEmpty()) {
            textNoData.setVisibility(View.VISIBLE);
        } else {
            textNoData.setVisibility(View.GONE);
        }
        textSelectDate.setText(list.getTimeOnString(requireContext()));
        textCount.setText(list.getOrderCount(requireContext()));
        if (!getResources().getBoolean(R.bool.use_coorp)) {
            textSum.setText(list.getSum(requireContext()));
            textSum.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the sum's space in the layout, unlike GONE.
            textSum.setVisibility(View.INVISIBLE);
        }
        // Called last so the list redraws from the rebuilt list.
        super.update();
    }

    private void initOrderStateSpinner() {
        String[] orderStates = new String[] {
            getString(R.string.all),
            getString(R.string.success_2)
        };
        // getView already returns the root here because this runs from onViewCreated.
        spinnerOrderState = getView().findViewById(R.id.spinner_order_state);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireContext(),  android.R.layout.simple_spinner_dropdown_item, orderStates);
        spinnerOrderState.setAdapter(adapter);
        // Success is the default filter. The selection is set before the listener is attached, so
        // this call does not trigger update.
        spinnerOrderState.setSelection(SPINNER_ORDER_STATE_POSITION_SUCCESS, false);
        spinnerOrderState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                update();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void showDatePickerDialog() {
        // A cancelled picker leaves the date and the list unchanged.
        new DialogMsg(requireContext()).showDatePicker(R.string.s_select_date, (success, unixTime) -> {
            if (success){
                currentDate = unixTime;
                Orders.sendOrdersHistoryReqDate(currentDate, ordersHistoryHandler);
                showLoading();
            }
        });
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // Hides the no-data text while waiting; update shows it again if the new list is empty.
        textNoData.setVisibility(View.GONE);
    }

    private void hideLoading() { progressBar.setVisibility(View.GONE); }
}
