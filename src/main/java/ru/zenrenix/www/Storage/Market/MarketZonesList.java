/*
 * Keeps the zone containers of several markets and compares them with a previously stored list. It
 * detects version changes, builds the delta of new or changed zones, and prunes zones and markets
 * that a newer list dropped, all by marketId and zone id.
 */
package ru.zenrenix.www.Storage.Market;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketZonesList extends ArrayList<MarketZones> implements Serializable {
    MarketZonesList() {
    }

    public MarketZonesList(int capacity)
    {
        super(capacity);
    }

    public MarketZones findById(final int pMarketId) {
        for (MarketZones marketZones : this) {
            if (marketZones.marketId == pMarketId)
                return marketZones;
        }
        return null;
    }

    /**
     * Same search as findById, returned as a plain list of zones.
     */
    public ArrayList<MarketZone> findZonesByMarketId(int marketId)
    {
        for (MarketZones marketZones : this)
        {
            if (marketZones.marketId == marketId)
                return marketZones;
        }

        return null;
    }

    /**
     * True with no old list, or when any market here is missing from the old list or has another
     * version. Markets that exist only in the old list are ignored.
     */
    public boolean checkNeedUpdate(final MarketZonesList pOldMarketZones)
    {
        if (pOldMarketZones == null)
            return true;

        for (MarketZones zones : this)
        {
            MarketZones oldZones = pOldMarketZones.findById(zones.marketId);
            if ((oldZones == null) || (zones.version != oldZones.version))
                return true;
        }

        return false;
    }

    /**
     * Null when there is no old list. Unknown markets are added whole. For markets whose version
     * changed, the delta keeps only zones that are new or have a different version, as decided by
     * MarketZones.exist.
     */
    public MarketZonesList getNeedTariffs(final MarketZonesList pOldZones)
    {
        if (pOldZones == null)
            return null;

        MarketZonesList result = new MarketZonesList();

        for (MarketZones zones : this)
        {
            MarketZones oldZones = pOldZones.findById(zones.marketId);
            if (oldZones == null)
                result.add(zones);
            else
            {
                MarketZones resultZones = new MarketZones();
                // The delta container gets only marketId, so its version keeps the int default 0.
                // A container with no zones is left out of the result.
                resultZones.marketId = zones.marketId;
                if (zones.version != oldZones.version)
                {
                    for (MarketZone zone : zones)
                    {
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
     * Removes, in place, the markets missing from the new list and, inside each kept market, the
     * zones whose id the new list lacks. Returns whether anything was removed.
     */
    public boolean clearExcessList(MarketZonesList newZonesList)
    {
        boolean updated = false;
        for (int index = 0; index < this.size(); index++)
        {
            MarketZones marketZones = this.get(index);
            MarketZones newMarketZones = newZonesList.findById(marketZones.marketId);
            // Если старая зона по такси парку отсутствует в новом списке зон,то удаляем
            if (newMarketZones == null){
                this.remove(marketZones);
                // Steps back after a removal so the element that shifted into this slot is still
                // checked; i is handled the same way below.
                index--;
                updated = true;
            } else { // Если старая зона есть в новом списке зон,
                    // проверяем, каких зон нет в новом списке зон по конкретному паркуи и удаляем
                    for (int i = 0 ; i < marketZones.size(); i++){
                        MarketZone marketZone = marketZones.get(i);
                        MarketZone newMarketZone = newMarketZones.findById(marketZone.id);
                        if (newMarketZone == null) {
                            marketZones.remove(marketZone);
                            i--;
                            updated=true;
                        }
                    }
                }

        }
        return updated;
    }

}
