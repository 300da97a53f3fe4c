/*
 * Builds CrewStateController instances for dependency injection. get takes a CrewStateSync and a
 * CrewStateNetwork from their providers and passes them to the constructor. It then sets the
 * UserSource member through BaseSimpleController_MembersInjector. Each get call asks every
 * provider again, so whether instances are shared depends on how those providers are scoped.
 */
package ru.zenrenix.www.menu.controller;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class CrewStateController_Factory implements Factory<CrewStateController> {
  private final Provider<CrewStateSync> crewStateSyncProvider;

  private final Provider<CrewStateNetwork> crewStateNetworkProvider;

  private final Provider<UserSource> userSourceProvider;

  public CrewStateController_Factory(Provider<CrewStateSync> crewStateSyncProvider,
      Provider<CrewStateNetwork> crewStateNetworkProvider,
      Provider<UserSource> userSourceProvider) {
    this.crewStateSyncProvider = crewStateSyncProvider;
    this.crewStateNetworkProvider = crewStateNetworkProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public CrewStateController get() {
    CrewStateController instance = newInstance(crewStateSyncProvider.get(), crewStateNetworkProvider.get());
    // Member injection runs after construction, so the UserSource is not yet set while the
    // CrewStateController constructor runs.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static CrewStateController_Factory create(
      Provider<CrewStateSync> crewStateSyncProvider,
      Provider<CrewStateNetwork> crewStateNetworkProvider,
      Provider<UserSource> userSourceProvider) {
    return new CrewStateController_Factory(crewStateSyncProvider, crewStateNetworkProvider, userSourceProvider);
  }

  /**
   * Constructs without member injection; a caller using this directly must set the UserSource
   * itself, as get does.
   */
  public static CrewStateController newInstance(CrewStateSync crewStateSync,
      CrewStateNetwork crewStateNetwork) {
    return new CrewStateController(crewStateSync, crewStateNetwork);
  }
}
