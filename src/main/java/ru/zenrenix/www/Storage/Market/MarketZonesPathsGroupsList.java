/*
 * Keeps the zone path group containers of several markets. It finds groups by market and group id,
 * tells whether any market is new or has a new version compared with a stored list, builds the
 * delta of new or changed groups, and prunes markets and groups that a newer list no longer
 * contains.
 */
package ru.zenrenix.www.Storage.Market;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketZonesPathsGroupsList extends ArrayList<MarketZonesPathsGroups> implements Serializable {
    MarketZonesPathsGroupsList() {
    }

    public MarketZonesPathsGroupsList(int capacity)
    {
        super(capacity);
    }

    public MarketZonesPathsGroups findById(int pMarketId) {
        for (MarketZonesPathsGroups marketZones : this) {
            if (marketZones.marketId == pMarketId)
                return marketZones;
        }
        return null;
    }

    /**
     * Returns null when either the market or the group inside it is not found.
     */
    MarketZonesPathsGroup findGroupById(int pMarketId, int pZoneId) {
        MarketZonesPathsGroups groups = findById(pMarketId);
        if (groups != null)
            return groups.findById(pZoneId);
        return null;
    }

    /**
     * Returns true when there is no old list, or when any market here is absent from the old list
     * or differs in version. Markets found only in the old list don't trigger an update.
     */
    public boolean checkNeedUpdate(final MarketZonesPathsGroupsList pOldMarketZones) {
        if (pOldMarketZones == null)
            return true;

        for (MarketZonesPathsGroups zones : this) {
            MarketZonesPathsGroups oldZones = pOldMarketZones.findById(zones.marketId);
            if ((oldZones == null) || (zones.version != oldZones.version))
                return true;
        }

        return false;
    }

    /**
     * Returns null without an old list. Markets unknown to the old list go in whole. For the
     * others, groups that are new or have a different version are collected, and only when the
     * market version changed.
     */
    public MarketZonesPathsGroupsList getNeedTariffs(final MarketZonesPathsGroupsList pOldZones) {
        if (pOldZones == null)
            return null;

        MarketZonesPathsGroupsList result = new MarketZonesPathsGroupsList();

        for (MarketZonesPathsGroups zones : this) {
            MarketZonesPathsGroups oldZones = pOldZones.findById(zones.marketId);
            if (oldZones == null)
                result.add(zones);
            else {
                // Only marketId is set on the delta container. It is added only if it holds at
                // least one group.
                MarketZonesPathsGroups resultZones = new MarketZonesPathsGroups();
                resultZones.marketId = zones.marketId;
                if (zones.version != oldZones.version) {
                    for (MarketZonesPathsGroup zone : zones) {
                        if (!oldZones.exist(zone))
                            resultZones.add(zone);
                    }
                }
                if (!resultZones.isEmpty())
                    result.add(resultZones);
            }
        }

        return result;
    }

    /**
     * Mutates this list in place: it drops markets the new list lacks and, within each kept
     * market, the groups whose id is not found there. Returns true if anything was removed.
     */
    public boolean clearExcessList(MarketZonesPathsGroupsList pNewZonesList) {
        boolean updated = false;
        for (int index = 0; index < this.size(); index++) {
            MarketZonesPathsGroups marketZones = this.get(index);
            MarketZonesPathsGroups newMarketZones = pNewZonesList.findById(marketZones.marketId);
            // Если группы по такси парку отсутствует в новом списке групп зон,то удаляем
            if (newMarketZones == null) {
                this.remove(marketZones);
                // Removal shifts the following elements left, so the index steps back to recheck
                // this position; i does the same in the inner loop.
                index--;
                updated = true;
            } else {
                    // проверяем, каких зон нет в новом списке зон по конкретному паркуи и удаляем
                    for (int i = 0; i < marketZones.size(); i++) {
                        MarketZonesPathsGroup marketZonesPathsGroup = marketZones.get(i);
                        MarketZonesPathsGroup newMarketZonesPathsGroup = newMarketZones.findById(marketZonesPathsGroup.id);
                        if (newMarketZonesPathsGroup == null) {
                            marketZones.remove(marketZonesPathsGroup);
                            i--;
                            updated = true;
                        }
                    }
                }

        }
        return updated;
    }
}
