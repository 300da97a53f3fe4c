package ru.zenrenix.www;

import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.ui.fragments.CommonFragment;

/**
 * What to open for an order shown from a list: its index in the list of the given kind (or its
 * id), the parking, what Back does, and whether it is an auction order.
 */
public class OrderDataByIndex {
    public final int index;
    public final Enums.OrderViewActEnum type;
    public final int orderId;
    public final int parkId;
    public final CommonFragment.BackKeyListener backKeyListener;
    public final boolean isAuction;

    public OrderDataByIndex(int index, Enums.OrderViewActEnum type, int orderId, int parkId,
                            CommonFragment.BackKeyListener backKeyListener, boolean isAuction) {
        this.index = index;
        this.type = type;
        this.orderId = orderId;
        this.parkId = parkId;
        this.backKeyListener = backKeyListener;
        this.isAuction = isAuction;
    }

    public OrderDataByIndex(int index, Enums.OrderViewActEnum type, int orderId, int parkId,
                            CommonFragment.BackKeyListener backKeyListener) {
        this(index, type, orderId, parkId, backKeyListener, false);
    }
}
