package ru.zenrenix.www.Storage.Market;

import java.io.Serializable;

/**
 * One parameter of a market tariff; type is a MarketTariffParamType number.
 */
public class MarketTariffParam implements Serializable {
    public String code = "";
    public String descr = "";
    public int type;
    public String defaultValue = "";
    public String value = "";

    public MarketTariffParam() {
    }
}
