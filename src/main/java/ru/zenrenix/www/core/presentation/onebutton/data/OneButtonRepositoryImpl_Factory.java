/*
 * Builds OneButtonRepositoryImpl objects from a shift network, a waybill network and an app
 * network. Unlike the controller factories, nothing is set after construction, so the repository
 * is complete once its constructor returns.
 */
package ru.zenrenix.www.core.presentation.onebutton.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.AppNetwork;
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork;
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork;

public final class OneButtonRepositoryImpl_Factory implements Factory<OneButtonRepositoryImpl> {
  private final Provider<ShiftNetwork> shiftNetworkProvider;

  private final Provider<WaybillNetwork> waybillNetworkProvider;

  private final Provider<AppNetwork> appNetworkProvider;

  public OneButtonRepositoryImpl_Factory(Provider<ShiftNetwork> shiftNetworkProvider,
      Provider<WaybillNetwork> waybillNetworkProvider,
      Provider<AppNetwork> appNetworkProvider) {
    this.shiftNetworkProvider = shiftNetworkProvider;
    this.waybillNetworkProvider = waybillNetworkProvider;
    this.appNetworkProvider = appNetworkProvider;
  }

  @Override
  public OneButtonRepositoryImpl get() {
    // Each call asks all three providers again, in shift, waybill, app order, and returns a new
    // repository without keeping it.
    return newInstance(shiftNetworkProvider.get(), waybillNetworkProvider.get(), appNetworkProvider.get());
  }

  /**
   * Wraps the constructor; the providers are stored, not called, until get() runs.
   */
  public static OneButtonRepositoryImpl_Factory create(Provider<ShiftNetwork> shiftNetworkProvider,
      Provider<WaybillNetwork> waybillNetworkProvider, Provider<AppNetwork> appNetworkProvider) {
    return new OneButtonRepositoryImpl_Factory(shiftNetworkProvider, waybillNetworkProvider, appNetworkProvider);
  }

  public static OneButtonRepositoryImpl newInstance(ShiftNetwork shiftNetwork,
      WaybillNetwork waybillNetwork, AppNetwork appNetwork) {
    return new OneButtonRepositoryImpl(shiftNetwork, waybillNetwork, appNetwork);
  }
}
