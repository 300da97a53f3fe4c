package ru.zenrenix.www.Storage.Market;

import java.io.Serializable;

/**
 * An order market (aggregator) the taxi service takes orders from, and what it allows.
 */
public class Market implements Serializable {
    public int id;
    public String name = "";
    public int type;
    public boolean showCreatorTaxiName;
    public boolean canPutOrdersInQueue;
    public boolean canConnectClientAndDriver;
    public boolean useMarketCallback;
}
