/*
 * Holds one park's orders in a single list, with lookups by order id or position, in-place
 * merging, change detection against a fresh list, and sorting. The sort order in sort() depends on
 * parkId and on a server setting. Orders with a non-negative time or distance come before the
 * rest, and OEC orders come after non-OEC ones. clone() gives callers a separate list they can
 * reorder or shrink without touching this one, but the order objects in it are shared.
 */
package ru.zenrenix.www;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import ru.zenrenix.www.utils.Logger;

/**
 * This class holds a list of orders.
 * Also this class provides methods to look up and sort the collection.
 */
public class OrderList implements Serializable, Cloneable {

    /**
     * Backing list whose order becomes the display order once sort() runs. setList and the list
     * constructor install the given list itself, so the caller and this object share it.
     */
    protected ArrayList<OrderListItem> list = new ArrayList<>();

    /**
     * Picks the sort strategy in sort(): values of -1 and above use the server setting, lower
     * values sort by source time. The list-based constructor sets it to 0.
     */
    private int parkId;

    public OrderList(int parkId) {
        this.parkId = parkId;
    }

    public OrderList(ArrayList<OrderListItem> list) {
        this(0);
        this.list = list;
    }

    public ArrayList<OrderListItem> getList() {
        return list;
    }

    public void setList(ArrayList<OrderListItem> list) {
        this.list = list;
    }

    public int getParkId() {
        return parkId;
    }

    /**
     * Linear scan that returns the first order with a matching id, or null when none matches.
     */
    public OrderListItem getByID(int orderId) {
        for (OrderListItem order : list) {
            if (order.id == orderId) {
                return order;
            }
        }
        return null;
    }

    /**
     * Returns null instead of throwing when the index is negative or not below size().
     */
    public OrderListItem getByIndex(int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public void add(OrderListItem order) {
        list.add(order);
    }

    public void addAll(OrderList list) {
        this.list.addAll(list.list);
    }

    /**
     * Replaces same-id orders in place, so they keep their position, and appends the rest. For
     * example, with [1,2] here and [2',3] incoming the result is [1,2',3]. A duplicate id in the
     * incoming list overwrites the copy appended just before it.
     */
    void addOrReplace(OrderList list) {
        for (OrderListItem order : list.list) {
            OrderListItem existing = getByID(order.id);
            if (existing != null) {
                this.list.set(this.list.indexOf(existing), order);
                continue;
            }
            add(order);
        }
    }

    /**
     * Removes only the first order with that id; an unknown id leaves the list unchanged.
     */
    public void remove(int orderId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id == orderId) {
                list.remove(i);
                break;
            }
        }
    }

    public boolean isExist(int orderId) {
        for (OrderListItem order : list) {
            if (order.id == orderId) {
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return list.size() == 0;
    }

    /**
     * Uses equals via contains and returns true at the first incoming order not held here. Orders
     * held only here are ignored, and an empty argument gives false.
     */
    boolean isNeedNotification(ArrayList<OrderListItem> orderList) {
        for (OrderListItem order : orderList) {
            if (!list.contains(order)) {
                return true;
            }
        }
        return false;
    }

    public int size() {
        return list.size();
    }

    /**
     * Index of the first order that is neither confirmed, unconfirmed nor driver-cancelled, or -1
     * when none is. getUnConfirmed turns -1 into null.
     */
    int getUnConfirmedIndex() {
        for (int i = 0; i < list.size(); i++) {
            OrderListItem order = list.get(i);
            if (!order.isConfirmed() && !order.isUnConfirmed() && !order.isCancelledDrv()) {
                return i;
            }
        }
        return -1;
    }

    public OrderListItem getUnConfirmed() {
        int index = getUnConfirmedIndex();
        if (index != -1) {
            return list.get(index);
        }
        return null;
    }

    /**
     * Puts OEC orders after non-OEC ones: it returns 1 when only a is OEC, so a sorts later in an
     * ascending sort. It returns 0 when both are in the same group.
     */
    private static int sortByOEC(OrderListItem a, OrderListItem b) {
        if (a.isOECOrder() && (!b.isOECOrder())) {
            return 1;
        } else if (a.isOECOrder() & b.isOECOrder() || !a.isOECOrder() & !b.isOECOrder()) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Orders with sourceTime >= 0 come first, non-OEC before OEC, then ascending sourceTime within
     * each group. Orders with negative sourceTime come last and are ordered only by the OEC group.
     * For example, times 5 (OEC), 3 and -1 sort as 3, 5, -1.
     */
    private static class SortByType implements Comparator<OrderListItem> {
        @Override
        public int compare(OrderListItem a, OrderListItem b) {
            if (a.sourceTime >= 0 && b.sourceTime >= 0) {
                int typeNo = OrderList.sortByOEC(a, b);
                if (typeNo == 0) {
                    if (a.sourceTime > b.sourceTime)
                        return 1;
                    else if (a.sourceTime == b.sourceTime) return 0;
                    return -1;
                } else {
                    return typeNo;
                }
            } else if (a.sourceTime >= 0) {
                return -1;
            } else if (b.sourceTime >= 0) {
                return 1;
            } else {
                return OrderList.sortByOEC(a, b);
            }
        }
    }


    /**
     * Same scheme as SortByType, but on distFromCrew, whose float values are compared with
     * Float.compare. Null items sort after non-null ones.
     */
    private static class SortByDistance implements Comparator<OrderListItem> {
        @Override
        public int compare(OrderListItem a, OrderListItem b) {
            if (a == null && b == null)
                return -1;
            if (a == null)
                return 1;
            if (b == null)
                return -1;

            if (a.distFromCrew >= 0 && b.distFromCrew >= 0) { //+разница расстояний для всех
                int typeNo = OrderList.sortByOEC(a, b);
                if (typeNo == 0)
                    return Float.compare(a.distFromCrew, b.distFromCrew);
                else
                    return typeNo;
            } else if ((a.distFromCrew >= 0) && (b.distFromCrew < 0)) { //+ и !+
                return -1;
            } else if ((a.distFromCrew < 0) && (b.distFromCrew >= 0)) { //!+ и +
                return 1;
            } else { //!+ и !+
                return OrderList.sortByOEC(a, b);
            }
        }
    }


    /**
     * Plain three-way comparison on finishTime; inAscendingly only flips the sign of the non-equal
     * results.
     */
    private static class SortByFinishTime implements Comparator<OrderListItem> {

        boolean inAscendingly;

        SortByFinishTime(boolean inAscendingly) {
            this.inAscendingly = inAscendingly;
        }

        @Override
        public int compare(OrderListItem a, OrderListItem b) {
            if (a.finishTime == b.finishTime) {
                return 0;
            }
            if (a.finishTime > b.finishTime) {
                return inAscendingly ? 1 : -1;
            } else {
                return inAscendingly ? -1 : 1;
            }
        }
    }

    private static class SortBySourceTime implements Comparator<OrderListItem> {

        boolean inAscendingly;

        SortBySourceTime(boolean inAscendingly) {
            this.inAscendingly = inAscendingly;
        }

        @Override
        public int compare(OrderListItem a, OrderListItem b) {
            if (a.sourceTime == b.sourceTime) {
                return 0;
            }
            if (a.sourceTime > b.sourceTime) {
                return inAscendingly ? 1 : -1;
            } else {
                return inAscendingly ? -1 : 1;
            }
        }
    }

    /**
     * A failure in the configurable sort is swallowed. The source-time path for parkId below -1
     * has no such guard.
     */
    void sort() {
        if (parkId >= -1) {
            Comparator<OrderListItem> comparator = ServerSettings.isSortedByDistance() ? new SortByDistance() : new SortByType();
            try {
                Collections.sort(list, comparator);
            } catch (Throwable e) {
                // сбой сортировки не критичен: список останется без сортировки
            }
        } else {
            sortBySourceTime(true);
        }
    }

    public void sortByFinishTime(boolean inAscendingly) {
        SortByFinishTime comparator = new SortByFinishTime(inAscendingly);
        Collections.sort(list, comparator);
    }

    private void sortBySourceTime(boolean inAscendingly) {
        SortBySourceTime comparator = new SortBySourceTime(inAscendingly);
        Collections.sort(list, comparator);
    }

    public void clear() {
        list.clear();
    }

    /**
     * Returns true if any order in orderList is missing here, or if any order here is in neither
     * orderList nor cancelledDrvOrderList. The caller's cancelledDrvOrderList is cleared on every
     * return path, so each call consumes it.
     */
    boolean isChanged(ArrayList<OrderListItem> orderList, ArrayList<OrderListItem> cancelledDrvOrderList) {
        for (OrderListItem order : orderList) {
            if (!list.contains(order)) {
                cancelledDrvOrderList.clear();
                return true;
            }
        }

        for (OrderListItem order : list) {
            if (!orderList.contains(order) && !cancelledDrvOrderList.contains(order)) {
                cancelledDrvOrderList.clear();
                return true;
            }
        }

        cancelledDrvOrderList.clear();
        return false;
    }

    /**
     * The copy gets a new ArrayList holding the same item references, so removing or reordering
     * items in it leaves this list intact. It returns null only if super.clone fails, and that
     * failure is logged.
     */
    @Override
    public OrderList clone() {
        try {
            OrderList copy = (OrderList) super.clone();
            copy.list = new ArrayList<>(list);
            return copy;
        } catch (CloneNotSupportedException e) {
            Logger.error(e);
            return null;
        }
    }
}
