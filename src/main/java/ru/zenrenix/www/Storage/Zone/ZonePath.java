package ru.zenrenix.www.Storage.Zone;

import java.io.Serializable;

/**
 * The price of a trip from one zone to another, within a group of paths.
 */
public class ZonePath implements Serializable {
    public int id;
    public int fromZone;
    public int toZone;
    public float cost;
    public int groupId;

    public ZonePath() {
    }
}
