/*
 * Supplies AlarmDelegate objects, built from a RouterMediator and an AlarmNetwork. create wraps
 * the two providers into a factory, and get resolves both providers and hands them to newInstance.
 * newInstance can also be called directly with ready-made instances, bypassing the providers.
 */
package ru.zenrenix.www.core.presentation.alarm;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.alarm.AlarmNetwork;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class AlarmDelegate_Factory implements Factory<AlarmDelegate> {
  private final Provider<RouterMediator> routerProvider;

  private final Provider<AlarmNetwork> alarmNetworkProvider;

  public AlarmDelegate_Factory(Provider<RouterMediator> routerProvider,
      Provider<AlarmNetwork> alarmNetworkProvider) {
    this.routerProvider = routerProvider;
    this.alarmNetworkProvider = alarmNetworkProvider;
  }

  @Override
  public AlarmDelegate get() {
    // Each call invokes both providers and constructs a fresh delegate; whether the router and
    // network are shared between delegates depends on how their providers are scoped.
    return newInstance(routerProvider.get(), alarmNetworkProvider.get());
  }

  public static AlarmDelegate_Factory create(Provider<RouterMediator> routerProvider,
      Provider<AlarmNetwork> alarmNetworkProvider) {
    return new AlarmDelegate_Factory(routerProvider, alarmNetworkProvider);
  }

  public static AlarmDelegate newInstance(RouterMediator router, AlarmNetwork alarmNetwork) {
    return new AlarmDelegate(router, alarmNetwork);
  }
}
