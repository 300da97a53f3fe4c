package ru.zenrenix.www;

import ru.zenrenix.www.misc.Enums;

/**
 * One part of the current combined order to show in the combined-order screen that is open.
 */
public class CombinedOrderDataByIndex {
    public final int orderId;
    public final OrderListItem mainOrder;
    public final Enums.OrderViewActEnum type;

    public CombinedOrderDataByIndex(int orderId, OrderListItem mainOrder, Enums.OrderViewActEnum type) {
        this.orderId = orderId;
        this.mainOrder = mainOrder;
        this.type = type;
    }
}
