/*
 * Keeps the tariff containers of several markets, each identified by marketId and carrying a
 * version. checkNeedUpdate tells whether this list differs from a previously stored one.
 * getNeedTariffs builds the delta of new or changed tariffs, and clearExcessList removes from this
 * list, in place, the markets and tariffs that a newer list no longer has.
 */
package ru.zenrenix.www.Storage.Market;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketTariffsList extends ArrayList<TaxiMarketTariffs> implements Serializable {

    public MarketTariffsList(int capacity)
    {
        super(capacity);
    }

    MarketTariffsList() {
    }

    /**
     * Linear search; returns the first market with this id, or null.
     */
    public TaxiMarketTariffs findById(final int pMarketId)
    {
        for (TaxiMarketTariffs tariff : this)
        {
            if (tariff.marketId == pMarketId)
                return tariff;
        }

        return null;
    }

    public MarketTariff findTariffById(final int pMarketId, final int pTariffId)
    {
        TaxiMarketTariffs market = findById(pMarketId);
        if (market != null)
            return market.findById(pTariffId);

        return null;
    }

    /**
     * Returns true when there is no old list, or when any market in this list is missing from the
     * old one or has a different version. Markets that exist only in the old list do not count.
     */
    public boolean checkNeedUpdate(final MarketTariffsList pOldTariffs)
    {
        if (pOldTariffs == null)
            return true;


        for (TaxiMarketTariffs tariff : this)
        {
            TaxiMarketTariffs oldTariff = pOldTariffs.findById(tariff.marketId);
            if ((oldTariff == null) || (tariff.version != oldTariff.version))
                return true;
        }

        return false;
    }

    /**
     * Returns null when there is no old list. A market the old list lacks is added as the same
     * object. For a known market, only tariffs the old market's exist check rejects are collected,
     * and only when versions differ. For example, old version 2 and new version 3 with tariffs A
     * and B, where only B is new, yields that market with only B.
     */
    public MarketTariffsList getNeedTariffs(final MarketTariffsList pOldTariffs)
    {
        if (pOldTariffs == null)
            return null;

        MarketTariffsList result = new MarketTariffsList();

        for (TaxiMarketTariffs tariff : this)
        {
            TaxiMarketTariffs oldTariff = pOldTariffs.findById(tariff.marketId);
            if (oldTariff == null)
                result.add(tariff);
            else
            {
                // Only marketId is copied into the delta container. Empty containers are dropped
                // below, so an unchanged market does not appear in the result.
                TaxiMarketTariffs resultTariff = new TaxiMarketTariffs();
                resultTariff.marketId = tariff.marketId;
                if (tariff.version != oldTariff.version)
                {
                    for (MarketTariff marketTariff : tariff)
                    {
                        if (!oldTariff.exist(marketTariff))
                            resultTariff.add(marketTariff);
                    }
                }
                if (!resultTariff.isEmpty())
                    result.add(resultTariff);
            }
        }

        return result;
    }

    /**
     * Mutates this list and returns true if anything was removed. Tariffs present in the new list
     * but not in this one are not added.
     */
    public boolean clearExcessList(MarketTariffsList newTariffsList)
    {
        boolean updated = false;
        for (int index = 0; index < this.size(); index++)
        {
            TaxiMarketTariffs taxiMarketTariffs = this.get(index);
            TaxiMarketTariffs newTaxiMarketTariffs = newTariffsList.findById(taxiMarketTariffs.marketId);
            // Если старый тариф по такси парку отсутствует в новом списке тарифов, то удаляем весь тариф
            if (newTaxiMarketTariffs == null){
                this.remove(taxiMarketTariffs);
                // Removing shifts later elements down, so stepping the index back keeps the next
                // element from being skipped. The inner loop does the same with i.
                index--;
                updated = true;
            } else {  // Если старый тариф есть
                //то проверяем, каких нет в новом списке тарифов и удаляем
                for (int i = 0; i<taxiMarketTariffs.size(); i++){
                    MarketTariff marketTariff = taxiMarketTariffs.get(i);
                    MarketTariff newMarketTariff = newTaxiMarketTariffs.findById(marketTariff.id);
                    if (newMarketTariff == null){
                        taxiMarketTariffs.remove(marketTariff);
                        i--;
                        updated=true;
                    }
                }

            }
        }
        return updated;
    }
}
