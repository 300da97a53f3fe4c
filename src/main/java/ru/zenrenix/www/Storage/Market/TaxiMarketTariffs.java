/*
 * Holds one market's tariffs as a serializable list, tagged with the market id and a version, with
 * lookups by tariff id.
 */
package ru.zenrenix.www.Storage.Market;

import java.io.Serializable;
import java.util.ArrayList;

public class TaxiMarketTariffs extends ArrayList<MarketTariff> implements Serializable {
	public int marketId;
	public int version;

	/**
	 * True only when a tariff with the same id already has the same version.
	 */
	boolean exist(MarketTariff new_tariff) {
		for (MarketTariff tariff : this) {
			if (tariff.id == new_tariff.id) {
				return tariff.version == new_tariff.version;
			}
		}
		return false;
	}

	public MarketTariff findById(int id) {
		for (MarketTariff tariff : this) {
			if (tariff.id == id)
				return tariff;
		}
		return null;
	}
}
