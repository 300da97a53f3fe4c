/*
 * Represents one parking spot with its car count and waiting orders, and feeds notification text
 * about it. The two configure methods append a line "\nname: count" to the caller's StringBuilder
 * and add the matching orders to the caller's list, only when there is at least one match. One
 * method counts orders a driver can take here; the other counts orders from a given array whose
 * ids are missing from this item's orders. equals compares only the name, the car count and the
 * number of orders, not the order ids.
 */
package ru.zenrenix.www.misc;

import java.util.ArrayList;

public class ParkingItem implements Cloneable {
    /**
     * Example: name "North" with 3 orders yields "\nNorth: 3", so each item adds its own line to a
     * shared builder.
     */
    private static final String NOTIFICATION_FORMAT = "\n%s: %d";

    public int id;
    public String name;
    public int carsCount;
    public ParkingOrder[] orders;
    /**
     * Not copied by clone, so a clone always starts with needUpdate false.
     */
    public boolean needUpdate = false;

    @Override
    public ParkingItem clone() throws CloneNotSupportedException {
        super.clone();
        ParkingItem item = new ParkingItem();
        item.id = id;
        item.name = name;
        item.carsCount = carsCount;
        item.orders = orders;
        return item;
    }

    public boolean isCars() {
        return carsCount > 0;
    }

    public void configureFreeOrdersNotification(StringBuilder stringBuilder, ArrayList<ParkingOrder> parkingOrders) {
        ArrayList<ParkingOrder> freeOrders = getOrdersCanGetDriver();

        if (!freeOrders.isEmpty()) {
            stringBuilder.append(formatNotification(name, freeOrders.size()));
            parkingOrders.addAll(freeOrders);
        }
    }

    /**
     * Orders in currentOrders whose ids are absent from this item's orders count as new. Example:
     * this item holds ids {1, 2} and currentOrders holds {2, 3}; only order 3 is added and the
     * line reads "\nname: 1".
     */
    public void configureNewOrdersNotification(StringBuilder stringBuilder, ParkingOrder[] currentOrders, ArrayList<ParkingOrder> parkingOrders) {
        ArrayList<ParkingOrder> newOrders = calcNewOrdersCount(currentOrders);

        if (!newOrders.isEmpty()) {
            stringBuilder.append(formatNotification(name, newOrders.size()));
            parkingOrders.addAll(newOrders);
        }
    }

    private String formatNotification(final String name, final int size) {
        return String.format(NOTIFICATION_FORMAT, name, size);
    }

    public String getTextForParkButton() {
        // Gives "cars:orders", such as "2:5" for 2 cars and 5 orders; orders must be non-null.
        return carsCount + ":" + orders.length;
    }

    private ArrayList<ParkingOrder> getOrdersCanGetDriver() {
        ArrayList<ParkingOrder> canGetDriverResult = new ArrayList<>();

        for (ParkingOrder order : orders) {
            if (order.canGet) {
                canGetDriverResult.add(order);
            }
        }
        return canGetDriverResult;
    }

    private ArrayList<ParkingOrder> calcNewOrdersCount(ParkingOrder[] previousOrders) {
        ArrayList<ParkingOrder> newOrders = new ArrayList<>();

        // Nested scan, so the cost grows with the product of both array lengths.
        for (ParkingOrder newParkingOrder : previousOrders) {
            boolean isFindParkingOrderID = false;
            for (ParkingOrder order : orders) {
                if (newParkingOrder.id == order.id) {
                    isFindParkingOrderID = true;
                    break;
                }
            }
            if (!isFindParkingOrderID) {
                newOrders.add(newParkingOrder);
            }
        }
        return newOrders;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;

        // Accepts ParkingItem and any subclass.
        if (!ParkingItem.class.isAssignableFrom(o.getClass())) {
            return false;
        }

        final ParkingItem other = (ParkingItem) o;

        boolean isOrdersEqual = orders.length == other.orders.length;
        boolean isCarsCountEqual = carsCount == other.carsCount;
        // name must be non-null on this side.
        boolean isNameEqual = name.equals(other.name);

        return isOrdersEqual && isCarsCountEqual && isNameEqual;
    }
}
