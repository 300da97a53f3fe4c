/*
 * Supplies CrewGroupRepository objects to Dagger, built from a single CrewGroupSettingsNetwork
 * dependency. create or the constructor stores the provider, and it is resolved only when get()
 * runs. get() forwards the result to newInstance and from there to the repository constructor.
 */
package ru.zenrenix.www.core.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.crewsettings.CrewGroupSettingsNetwork;

public final class CrewGroupRepository_Factory implements Factory<CrewGroupRepository> {
  private final Provider<CrewGroupSettingsNetwork> crewGroupSettingsNetworkProvider;

  public CrewGroupRepository_Factory(
      Provider<CrewGroupSettingsNetwork> crewGroupSettingsNetworkProvider) {
    this.crewGroupSettingsNetworkProvider = crewGroupSettingsNetworkProvider;
  }

  @Override
  public CrewGroupRepository get() {
    return newInstance(crewGroupSettingsNetworkProvider.get());
  }

  public static CrewGroupRepository_Factory create(
      Provider<CrewGroupSettingsNetwork> crewGroupSettingsNetworkProvider) {
    return new CrewGroupRepository_Factory(crewGroupSettingsNetworkProvider);
  }

  /**
   * Lets a caller build the repository straight from an existing settings network object, without
   * going through a provider.
   */
  public static CrewGroupRepository newInstance(
      CrewGroupSettingsNetwork crewGroupSettingsNetwork) {
    return new CrewGroupRepository(crewGroupSettingsNetwork);
  }
}
