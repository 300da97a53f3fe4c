/*
 * Supplies CarAttributesController objects for Dagger by passing a car attribute network and a car
 * attribute values DAO to the constructor, then setting a user source on the new object through
 * BaseSimpleController_MembersInjector. Each get() call asks every stored provider anew and keeps
 * nothing between calls. newInstance alone skips the user source, so a caller that uses it must
 * inject that separately.
 */
package ru.zenrenix.www.core.presentation.controller.carattributes;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.CarAttributeValuesDao;
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class CarAttributesController_Factory implements Factory<CarAttributesController> {
  private final Provider<CarAttributeNetwork> carAttributesNetworkProvider;

  private final Provider<CarAttributeValuesDao> carAttributesDaoProvider;

  private final Provider<UserSource> userSourceProvider;

  public CarAttributesController_Factory(
      Provider<CarAttributeNetwork> carAttributesNetworkProvider,
      Provider<CarAttributeValuesDao> carAttributesDaoProvider,
      Provider<UserSource> userSourceProvider) {
    this.carAttributesNetworkProvider = carAttributesNetworkProvider;
    this.carAttributesDaoProvider = carAttributesDaoProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public CarAttributesController get() {
    // Arguments go in network-then-DAO order to match the controller's constructor, and Java asks
    // the providers in that same left-to-right order.
    CarAttributesController instance = newInstance(carAttributesNetworkProvider.get(), carAttributesDaoProvider.get());
    // This is done after newInstance returns, so the constructor cannot rely on the user source
    // being present.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static CarAttributesController_Factory create(
      Provider<CarAttributeNetwork> carAttributesNetworkProvider,
      Provider<CarAttributeValuesDao> carAttributesDaoProvider,
      Provider<UserSource> userSourceProvider) {
    return new CarAttributesController_Factory(carAttributesNetworkProvider, carAttributesDaoProvider, userSourceProvider);
  }

  public static CarAttributesController newInstance(CarAttributeNetwork carAttributesNetwork,
      CarAttributeValuesDao carAttributesDao) {
    return new CarAttributesController(carAttributesNetwork, carAttributesDao);
  }
}
