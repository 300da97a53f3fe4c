/*
 * Holds the zone path groups of one market, together with that market's id and version, and looks
 * groups up by id.
 */
package ru.zenrenix.www.Storage.Market;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketZonesPathsGroups extends ArrayList<MarketZonesPathsGroup> implements Serializable {
    public int marketId;
    public int version;

    MarketZonesPathsGroup findById(int pGroupId) {
        for (MarketZonesPathsGroup marketZonesPathsGroup : this) {
            if (marketZonesPathsGroup.id == pGroupId)
                return marketZonesPathsGroup;
        }
        return null;
    }

    /**
     * Only the first group with the same id is checked; the result is true when its version
     * matches and false when no group has that id.
     */
    boolean exist(final MarketZonesPathsGroup pZone) {
        for (MarketZonesPathsGroup marketZonesPathsGroup : this) {
            if (marketZonesPathsGroup.id == pZone.id)
                return marketZonesPathsGroup.version == pZone.version;
        }
        return false;
    }
}
