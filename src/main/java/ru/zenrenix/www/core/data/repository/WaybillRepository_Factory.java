/*
 * Supplies WaybillRepository objects to Dagger from a WaybillNetwork provider. get() resolves the
 * provider on each call and forwards the result through newInstance to the constructor.
 */
package ru.zenrenix.www.core.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork;

public final class WaybillRepository_Factory implements Factory<WaybillRepository> {
  private final Provider<WaybillNetwork> waybillNetworkProvider;

  public WaybillRepository_Factory(Provider<WaybillNetwork> waybillNetworkProvider) {
    this.waybillNetworkProvider = waybillNetworkProvider;
  }

  @Override
  public WaybillRepository get() {
    return newInstance(waybillNetworkProvider.get());
  }

  public static WaybillRepository_Factory create(
      Provider<WaybillNetwork> waybillNetworkProvider) {
    return new WaybillRepository_Factory(waybillNetworkProvider);
  }

  /**
   * Builds the repository directly from an existing WaybillNetwork, bypassing any provider.
   */
  public static WaybillRepository newInstance(WaybillNetwork waybillNetwork) {
    return new WaybillRepository(waybillNetwork);
  }
}
