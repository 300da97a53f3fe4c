/*
 * One shared instance answers from Orders.getQueueOrderList, fetched again on each call; a null
 * queue counts as empty, so no order exists and the count is 0.
 */
package ru.zenrenix.www.utils;

import ru.zenrenix.www.OrderList;
import ru.zenrenix.www.Orders;

/**
 * The orders waiting in the driver's queue after the current one.
 */
public final class OrderStorage {

    private static final OrderStorage instance = new OrderStorage();

    private OrderStorage() {
    }

    public static OrderStorage getInstance() {
        return instance;
    }

    public boolean orderExists(int orderId) {
        OrderList queue = Orders.getQueueOrderList();
        return queue != null && queue.getByID(orderId) != null;
    }

    public int getSimpleOrderCount() {
        OrderList queue = Orders.getQueueOrderList();
        return queue != null ? queue.size() : 0;
    }
}
