/*
 * Holds one zone-path price group of a market; copy takes every field from another group.
 */
package ru.zenrenix.www.Storage.Market;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenrenix.www.Storage.Zone.ZonePath;

/**
 * A named group of zone-to-zone prices of an order market.
 */
public class MarketZonesPathsGroup implements Serializable {
    public int id;
    public int marketId;
    public int version;
    public String name = "";
    public ArrayList<ZonePath> zonesPaths = new ArrayList<>();

    public void copy(MarketZonesPathsGroup group) {
        id = group.id;
        marketId = group.marketId;
        version = group.version;
        name = group.name;
        // A new list holding the same ZonePath objects, so adding or removing paths leaves the
        // source's list alone, but editing a path changes it for both.
        zonesPaths = new ArrayList<>(group.zonesPaths);
    }
}
