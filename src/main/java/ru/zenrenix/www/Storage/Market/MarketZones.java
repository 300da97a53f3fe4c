/*
 * Holds the zones of one market, with the market's id and version, and looks zones up by id.
 */
package ru.zenrenix.www.Storage.Market;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketZones extends ArrayList<MarketZone> implements Serializable {
    public int marketId;
    public int version;

    public MarketZone findById(final int pZoneId) {
        for (MarketZone zone : this) {
            if (zone.id == pZoneId)
                return zone;
        }
        return null;
    }

    /**
     * The first zone with a matching id decides the result: true only if its version is also
     * equal. Returns false when no zone has that id.
     */
    boolean exist(final MarketZone pZone) {
        for (MarketZone zone : this) {
            if (zone.id == pZone.id)
                return zone.version == pZone.version;
        }
        return false;
    }
}
