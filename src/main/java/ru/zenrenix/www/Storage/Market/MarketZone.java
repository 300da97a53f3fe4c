package ru.zenrenix.www.Storage.Market;

import ru.zenrenix.www.Storage.Zone.Zone;

/**
 * A zone of an order market.
 */
public class MarketZone extends Zone {

    public Zone copyZone() {
        Zone zone = new Zone();
        zone.copy(this);
        return zone;
    }
}
