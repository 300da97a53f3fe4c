package ru.zenrenix.www;

import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.ui.fragments.CommonFragment;

/**
 * What to open for one part of a combined order: the part's id, the main order and what Back does.
 */
public class OrderDataById {
    public final int orderId;
    public final OrderListItem mainOrder;
    public final Enums.OrderViewActEnum type;
    public final CommonFragment.BackKeyListener backKeyListener;

    public OrderDataById(int orderId, OrderListItem mainOrder, Enums.OrderViewActEnum type,
                         CommonFragment.BackKeyListener backKeyListener) {
        this.orderId = orderId;
        this.mainOrder = mainOrder;
        this.type = type;
        this.backKeyListener = backKeyListener;
    }
}
