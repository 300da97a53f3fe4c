/*
 * A serializable zone record whose point test runs Utils.isPointInPolygon over the stored
 * vertices, and whose copy overwrites every field with another zone's values.
 */
package ru.zenrenix.www.Storage.Zone;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.utils.Utils;

/**
 * A tariff zone: its polygon and the costs of entering, leaving and stopping in it.
 */
public class Zone implements Serializable {
    public int id;
    public String name = "";
    public int version;
    public int marketId;
    public float inCost;
    public float outCost;
    public float stopCost;
    public ArrayList<TMDriverClasses.MapPoint> points = new ArrayList<>();

    /**
     * Fewer than three points form no polygon, so such a zone holds no point and Utils is not
     * called.
     */
    public boolean isPartPolygon(Double lat, Double lon) {
        return points.size() > 2 && Utils.isPointInPolygon(points, lat, lon);
    }

    /**
     * The point list is rebuilt as a new ArrayList, so later adds or removes on either zone leave
     * the other's list alone; the MapPoint objects themselves are shared.
     */
    public void copy(Zone zone) {
        id = zone.id;
        name = zone.name;
        version = zone.version;
        marketId = zone.marketId;
        inCost = zone.inCost;
        outCost = zone.outCost;
        stopCost = zone.stopCost;
        points = new ArrayList<>(zone.points);
    }
}
