/*
 * Holds a list of zones and finds one by id or by a point inside its polygon, returning the first
 * match or null.
 */
package ru.zenrenix.www.Storage.Zone;

import java.io.Serializable;
import java.util.ArrayList;

public class Zones extends ArrayList<Zone> implements Serializable {
    public Zone getById(int pId) {
        for (int i = 0; i < this.size(); i++)
            if (this.get(i).id == pId) return this.get(i);
        return null;
    }

    public Zone getByCoords(Double pX, Double pY) {
        for (Zone zone : this) {
            if (zone.isPartPolygon(pX, pY)) return zone;
        }
        return null;
    }
}
