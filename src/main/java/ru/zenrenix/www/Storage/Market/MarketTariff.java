/*
 * Holds one tariff of an order market; copy fills this object from another tariff.
 */
package ru.zenrenix.www.Storage.Market;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenrenix.www.misc.City;

/**
 * A tariff of an order market: its script image, parameters and the cities it covers.
 */
public class MarketTariff implements Serializable {
    public int id;
    public String name = "";
    public int marketId;
    public int version;
    public byte[] exec;
    public ArrayList<MarketTariffParam> tariffParams = new ArrayList<>();
    public ArrayList<City> cities = new ArrayList<>();

    public void copy(MarketTariff tariff) {
        id = tariff.id;
        name = tariff.name;
        marketId = tariff.marketId;
        version = tariff.version;
        // The script array is shared with the source, not duplicated. The two lists below get new
        // list objects with the same elements, so adding or removing items here leaves the
        // source's lists unchanged.
        exec = tariff.exec;
        tariffParams = new ArrayList<>(tariff.tariffParams);
        cities = new ArrayList<>(tariff.cities);
    }
}
