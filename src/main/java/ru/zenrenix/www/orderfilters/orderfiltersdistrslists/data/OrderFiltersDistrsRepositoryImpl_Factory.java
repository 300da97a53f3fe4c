/*
 * Dagger factory that builds OrderFiltersDistrsRepositoryImpl from six providers covering context,
 * two network sources, a DAO, the user source and app preferences. get reads every provider once
 * per call and hands the values to newInstance, which runs the repository constructor. create just
 * wraps the providers. Nothing is read from any provider until get runs.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrslists.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.OrderFiltersDao;
import ru.zenrenix.www.core.data.network.orderdistribs.OrderDistribsNetwork;
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.data.usersource.UserSource;

/**
 * Fields hold the six providers unchanged; their order matches the repository constructor's
 * parameters.
 */
public final class OrderFiltersDistrsRepositoryImpl_Factory implements Factory<OrderFiltersDistrsRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<OrderFiltersNetwork> orderFiltersNetworkProvider;

  private final Provider<OrderDistribsNetwork> orderDistribsNetworkProvider;

  private final Provider<OrderFiltersDao> orderFiltersDaoProvider;

  private final Provider<UserSource> userSourceProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public OrderFiltersDistrsRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider,
      Provider<OrderDistribsNetwork> orderDistribsNetworkProvider,
      Provider<OrderFiltersDao> orderFiltersDaoProvider, Provider<UserSource> userSourceProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.contextProvider = contextProvider;
    this.orderFiltersNetworkProvider = orderFiltersNetworkProvider;
    this.orderDistribsNetworkProvider = orderDistribsNetworkProvider;
    this.orderFiltersDaoProvider = orderFiltersDaoProvider;
    this.userSourceProvider = userSourceProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  @Override
  public OrderFiltersDistrsRepositoryImpl get() {
    // Each call reads all six providers again and constructs a new repository. This factory keeps
    // no cached instance, so repeated get calls never return the same object from here.
    return newInstance(contextProvider.get(), orderFiltersNetworkProvider.get(), orderDistribsNetworkProvider.get(), orderFiltersDaoProvider.get(), userSourceProvider.get(), appPreferenceProvider.get());
  }

  public static OrderFiltersDistrsRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider,
      Provider<OrderDistribsNetwork> orderDistribsNetworkProvider,
      Provider<OrderFiltersDao> orderFiltersDaoProvider, Provider<UserSource> userSourceProvider,
      Provider<AppPreference> appPreferenceProvider) {
    // Only forwards the providers to the constructor; no dependency is obtained at this point.
    return new OrderFiltersDistrsRepositoryImpl_Factory(contextProvider, orderFiltersNetworkProvider, orderDistribsNetworkProvider, orderFiltersDaoProvider, userSourceProvider, appPreferenceProvider);
  }

  public static OrderFiltersDistrsRepositoryImpl newInstance(Context context,
      OrderFiltersNetwork orderFiltersNetwork, OrderDistribsNetwork orderDistribsNetwork,
      OrderFiltersDao orderFiltersDao, UserSource userSource, AppPreference appPreference) {
    // Shared by get and by callers that already hold the six dependencies, so the argument order
    // here must follow the repository constructor.
    return new OrderFiltersDistrsRepositoryImpl(context, orderFiltersNetwork, orderDistribsNetwork, orderFiltersDao, userSource, appPreference);
  }
}
