package ru.zenrenix.www.misc;

/**
 * One order waiting in a parking: its id and whether this driver can take it.
 */
public class ParkingOrder {
    public int id;
    public boolean canGet;

    public ParkingOrder() {
    }

    public ParkingOrder(int id, boolean canGet) {
        this.id = id;
        this.canGet = canGet;
    }
}
