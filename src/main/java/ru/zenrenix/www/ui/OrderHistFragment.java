/*
 * Shows one order's history details and a lease-contract button, and lets the user step to the
 * previous or next order in an id list passed through the arguments. onViewCreated resolves the
 * order id from that list and the position. It then subscribes three streams of Network's
 * order-history items, each filtered to that id. The first sends the history request and fills the
 * info view. The second looks up the stored contract through LeaseContractDao on the io scheduler,
 * and the third follows the DAO's contract stream. All three share contractButton, switching it
 * between a load mode and an open mode, and their disposables are cleared in onDestroyView.
 */
package ru.zenrenix.www.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.R;
import ru.zenrenix.www.core.data.database.dao.leasecontract.LeaseContractDao;
import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractNetwork;
import ru.zenrenix.www.core.data.network.orderhistory.OrderHistoryNetwork;
import ru.zenrenix.www.core.domain.LogUtils;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;
import ru.zenrenix.www.utils.UtilsKt;
import ru.zenrenix.www.view.OrderHistInfoView;

@AndroidEntryPoint(CommonOrderFragment.class)
public final class OrderHistFragment extends Hilt_OrderHistFragment {

    /**
     * Index into the ORDER_IDS list, selecting which order this fragment shows.
     */
    public static final String POSITION = "POSITION";
    public static final String ORDER_IDS = "ORDER_IDS";
    /**
     * A positive value makes the history request date-based; otherwise the request is made by
     * order id.
     */
    public static final String ARGUMENT_ORDER_DATE = "ARGUMENT_ORDER_DATE";

    public static final String ARGUMENT_IS_SHOW_NAVIGATION_BUTTONS = "ARGUMENT_IS_SHOW_NAVIGATION_BUTTONS";

    /**
     * Message of the exception thrown when the fragment has no arguments bundle.
     */
    private static final String ACTIVITY_ARGUMENT_EXCEPTION = "ACTIVITY_ARGUMENT_EXCEPTION";

    /**
     * Injected fields are package-private so the members injector in this package can assign them
     * directly.
     */
    @Inject
    MainActivityRouter mainActivityRouter;

    @Inject
    OrderHistoryNetwork orderHistoryNetwork;

    @Inject
    LeaseContractNetwork leaseContractNetwork;

    @Inject
    LeaseContractDao leaseContractDao;

    @Inject
    RouterMediator routerMediator;

    private int position;
    private int orderDate;
    /**
     * Full id list, kept so the navigation buttons can pass it on unchanged.
     */
    private ArrayList<Integer> orderIds;

    /**
     * Shared by the three subscriptions, the click handler and initOpenContractButton, so the last
     * of them to run decides the button's text and action.
     */
    private Button contractButton;

    private boolean isShowNavigationButtons;

    /**
     * Holds every subscription tied to the current view, including those added on contract-button
     * clicks.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // The arguments bundle is mandatory; without it the view cannot be set up.
        if (arguments == null)
            throw new IllegalArgumentException(ACTIVITY_ARGUMENT_EXCEPTION);

        position = arguments.getInt(POSITION);
        orderDate = arguments.getInt(ARGUMENT_ORDER_DATE);
        orderIds = UtilsKt.requireNotNull(arguments.getIntegerArrayList(ORDER_IDS));

        // An out-of-range position falls back to id 0, but position must not be negative. Example:
        // ids [5, 8] give 8 at position 1 and 0 at position 2.
        int orderId = (orderIds.size() > position) ? orderIds.get(position) : 0;

        isShowNavigationButtons = arguments.getBoolean(ARGUMENT_IS_SHOW_NAVIGATION_BUTTONS);
        LinearLayout bottomPanel = getView().findViewById(R.id.bottomPanel);

        if (isShowNavigationButtons) {
            bottomPanel.setVisibility(View.VISIBLE);
        } else {
            bottomPanel.setVisibility(View.GONE);
        }

        initPreviewOrderButton();
        initNextOrderButton();

        ProgressBar progressBar = getView().findViewById(R.id.order_history_progress_bar);
        contractButton = getView().findViewById(R.id.button_lease_contract);
        OrderHistInfoView orderHistInfoView = getView().findViewById(R.id.order_info);

        // Captures the id resolved above, so a click always asks for this order's contract.
        View.OnClickListener loadContractClickListener = buttonView -> onContractButtonClick(orderId);

        // All three streams filter the same Network history for this order. The third uses
        // switchMap, so each new matching item drops the previous DAO subscription, and only the
        // latest one can switch the button to open mode.
        compositeDisposable.addAll(
                Network.getInstance().observeOrdersHistory()
                        .doOnSubscribe(disposable -> {
                            // The progress bar shown here stays visible until a history item with
                            // this order's id arrives.
                            if (orderDate > 0) {
                                Orders.sendOrdersHistoryReqDate(orderDate, null);
                            } else {
                                orderHistoryNetwork.requestOrderHistoryById(orderId);
                            }
                            progressBar.setVisibility(View.VISIBLE);
                        })
                        // asked on the next main loop pass, once the two contract subscriptions below follow the history too
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .flatMapIterable(orderListItems -> orderListItems)
                        .filter(orderListItem -> orderListItem.id == orderId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(orderListItem -> {
                            //noinspection ConstantConditions
                            orderHistInfoView.setOrder((AppCompatActivity) requireActivity(), orderListItem);
                            // Each matching item resets the button to load mode; the contract
                            // subscriptions below may then move it to open mode.
                            progressBar.setVisibility(View.GONE);

                            if (contractButton == null) return;

                            contractButton.setText(R.string.order_load_lease_contract);

                            contractButton.setOnClickListener(loadContractClickListener);

                            // No code here hides the button, so once made visible it stays
                            // visible.
                            if (orderListItem.useLeaseContract) {
                                contractButton.setVisibility(View.VISIBLE);
                            }
                        }, LogUtils.INSTANCE::error),

                observeContractOrdersHistory(orderId)
                        .filter(orderListItem -> orderListItem.useLeaseContract)
                        .observeOn(Schedulers.io())
                        .map(orderListItem -> leaseContractDao.getContractOptional(orderListItem.id, false))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(contractUriOptional -> {
                            // The DAO lookup finishes on the io scheduler, and the fragment may be
                            // detached by then, so the view work is skipped in that case.
                            if (getContext() == null) return;
                            if (contractButton == null) return;

                            contractButton.setVisibility(View.VISIBLE);

                            // A stored contract switches the button to open mode, while an empty
                            // result keeps or restores load mode.
                            if (contractUriOptional.isPresent()) {
                                initOpenContractButton(contractUriOptional.get());
                            } else {
                                contractButton.setText(R.string.order_load_lease_contract);
                                contractButton.setOnClickListener(loadContractClickListener);
                            }
                        }, LogUtils.INSTANCE::error),

                observeContractOrdersHistory(orderId)
                        .filter(orderListItem -> orderListItem.useLeaseContract)
                        .switchMap(orderListItem -> leaseContractDao.observeOrderContract(orderListItem.id, false)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()))
                        .subscribe(contractEntity -> initOpenContractButton(contractEntity.getContractUri()),
                                LogUtils.INSTANCE::error));

    }

    @Override
    public void onDestroyView() {
        // clear() disposes the subscriptions but keeps the container usable, so a recreated view
        // can add new ones. After dispose(), any later add would be disposed at once.
        compositeDisposable.clear();

        super.onDestroyView();
    }

    @Override
    public void update() {

    }

    private void initPreviewOrderButton() {
        Button btn = getView().findViewById(R.id.btn_prev_order);
        // Enabled only when a previous order exists. Navigation reopens the screen with the
        // shifted position and the same ids, flag and date.
        btn.setEnabled(position > 0);
        btn.setOnClickListener(view -> mainActivityRouter.showOrderHistory(position - 1, orderIds, isShowNavigationButtons, orderDate));
    }

    private void initNextOrderButton() {
        Button btn = getView().findViewById(R.id.btn_next_order);
        // Example: three ids at position 2 give 2 < 2, which is false, so next is disabled.
        btn.setEnabled(position < orderIds.size()-1);
        btn.setOnClickListener(view -> mainActivityRouter.showOrderHistory(position + 1, orderIds, isShowNavigationButtons, orderDate));
    }

    /**
     * Same filtered history stream as the first subscription but without its request or progress
     * side effects, so subscribing sends nothing.
     */
    private Observable<OrderListItem> observeContractOrdersHistory(int orderId) {
        return Network.getInstance().observeOrdersHistory()
                .flatMapIterable(orderListItems -> orderListItems)
                .filter(orderListItem -> orderListItem.id == orderId);
    }

    private void onContractButtonClick(int orderId) {
        // Stays disabled until a response for this order arrives, so repeated taps cannot stack up
        // requests.
        contractButton.setEnabled(false);

        leaseContractNetwork.sendGetLeaseContract(orderId, false);

        compositeDisposable.add(
                leaseContractNetwork.observeLeaseContract()
                        .filter(contractResponse -> contractResponse.getOrderId() > 0 && contractResponse.getOrderId() == orderId)
                        .take(1)
                        .doOnSubscribe(disposable -> leaseContractNetwork.sendGetLeaseContract(orderId, false))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(contractResponse -> {
                            // Only responses with a positive id equal to orderId get here, and
                            // take(1) ends the stream after the first one. The button is
                            // re-enabled whatever the outcome.
                            contractButton.setEnabled(true);

                            // A failed response shows an error snackbar. Success changes nothing
                            // here and leaves open mode to the contract-stream subscription.
                            if (!contractResponse.getSuccess() && contractResponse.getOrderId() == orderId) {
                                String errorMessage = getString(R.string.order_lease_contract_error);
                                mainActivityRouter.showSnackBar(requireView(), null, Gravity.BOTTOM, errorMessage, 4000, null, null);
                            }
                        }, LogUtils.INSTANCE::error));
    }

    private void initOpenContractButton(Uri filePath) {
        // Returns early once the fragment is detached; the click handler reads getContext() again
        // at the time of the click.
        if (getContext() == null) return;

        contractButton.setText(R.string.order_open_lease_contract);
        contractButton.setVisibility(View.VISIBLE);
        contractButton.setEnabled(true);
        contractButton.setOnClickListener(v -> routerMediator.navigateToOpenPdf(getContext(), filePath));
    }
}
