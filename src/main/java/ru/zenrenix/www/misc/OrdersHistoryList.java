/*
 * Holds one day of order history: the order items plus the day's unix time in seconds and the
 * day's total amount. Each per-order setter looks up an item by id with getByID and patches a few
 * fields; an unknown id changes nothing. The previous and next day times step by exactly 86400
 * seconds for paging between days. The count and sum methods build spannable labels in which the
 * caption is rendered small and the value follows in normal text.
 */
package ru.zenrenix.www.misc;

import android.content.Context;
import android.text.Spannable;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenrenix.www.OrderList;
import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.R;
import ru.zenrenix.www.TextEditor;
import ru.zenrenix.www.utils.Utils;

public class OrdersHistoryList extends OrderList implements Serializable {
    /**
     * Start of the shown day in unix seconds, kept as an int; the paging methods add or subtract
     * DAY_TIME from it.
     */
    private int unixTime;
    private float totalAmount;
    /**
     * One day in seconds: 24 * 60 * 60 = 86400.
     */
    private static final int DAY_TIME = 24 * 60 * 60;

    public OrdersHistoryList(final ArrayList<OrderListItem> orders, final int unixTime, final float totalAmount) {
        super(orders);
        this.unixTime = unixTime;
        this.totalAmount = totalAmount;
    }

    /**
     * Like the setters below, does nothing when no order has this id.
     */
    public void setClientTypeAndCashless(final int orderID, final byte clientType, final boolean cashless) {
        OrderListItem order = getByID(orderID);
        if (order != null) {
            order.clientType = clientType;
            order.cashless = cashless;
        }
    }

    public void setBalanceChangeAndPaymentSum(final int orderID, final float balanceChangeSum, final float cashSum, final float cashlessSum,
                                              final float bonusSum, final float bankCardSum) {
        OrderListItem order = getByID(orderID);
        if (order != null) {
            // Calling this always marks the order as having a balance change, even when
            // balanceChangeSum is 0.
            order.useBalanceChange = true;
            order.balanceChangeSum = balanceChangeSum;
            order.cashSum = cashSum;
            order.cashlessSum = cashlessSum;
            order.bonusSum = bonusSum;
            order.bankCardSum = bankCardSum;
        }
    }

    public void setServerTimeOffset(final int orderID, final int serverTimeOffset) {
        OrderListItem order = getByID(orderID);
        if (order != null) {
            order.timeOffset = serverTimeOffset;
        }
    }

    public void setOrderBundle(final int orderID, final int orderBundleId, final int orderBundleTypeId, final String orderBundleComment) {
        OrderListItem order = getByID(orderID);
        if (order != null) {
            order.orderBundleId = orderBundleId;
            order.orderBundleTypeId = orderBundleTypeId;
            order.orderBundleComment = orderBundleComment;
        }
    }

    public void setHasChatMessages(final int orderID, final boolean hasChatMessages) {
        OrderListItem order = getByID(orderID);
        if (order != null) {
            order.hasChatMessages = hasChatMessages;
        }
    }

    public void setUseLeaseContract(final int orderID, final boolean useLeaseContract) {
        OrderListItem order = getByID(orderID);
        if (order != null) {
            order.useLeaseContract = useLeaseContract;
        }
    }

    public void setStateTime(final int orderId, final int movingToSourceAddressTime, final int atPlaceTime, final int clientInsideTime) {
        OrderListItem order = getByID(orderId);
        if (order != null) {
            order.movingToSourceAddressTime = movingToSourceAddressTime;
            order.atPlaceTime = atPlaceTime;
            order.clientInsideTime = clientInsideTime;
        }
    }

    public int getNextDayTime() {
        // Example: unixTime 1000 gives 87400; the value is a fixed 86400 seconds later, with no
        // calendar handling.
        return unixTime + DAY_TIME;
    }

    public int getPrevDayTime() {
        return unixTime - DAY_TIME;
    }

    public CharSequence getTimeOnString(Context context) {
        return Utils.unixDate2Text(context, unixTime);
    }

    public Spannable getOrderCount(final Context context) {
        TextEditor td = new TextEditor(context);
        // The value is the number of items in the list, not a stored count.
        td.appendSmall(context.getString(R.string.s_stat_text_count)).append((" " + size()));
        return td.getSpannable();
    }

    public Spannable getSum(final Context context) {
        TextEditor td = new TextEditor(context);
        // totalAmount is joined with plain float-to-string conversion, so 1500 shows as "1500.0"
        // rather than going through Utils.amnt2Str.
        td.appendSmall(context.getString(R.string.s_stat_text_summ)).append((" " + totalAmount));
        return td.getSpannable();
    }

    public int getUnixTime() {
        return unixTime;
    }

    public float getTotalAmount() {
        return totalAmount;
    }
}
