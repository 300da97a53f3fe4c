/*
 * Dagger factory for CrewGroupSettingsNetworkImpl, which takes no dependencies, so each get call
 * only constructs a new instance.
 */
package ru.zenrenix.www.core.data.network;

import dagger.internal.Factory;

public final class CrewGroupSettingsNetworkImpl_Factory implements Factory<CrewGroupSettingsNetworkImpl> {
  @Override
  public CrewGroupSettingsNetworkImpl get() {
    return newInstance();
  }

  public static CrewGroupSettingsNetworkImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrewGroupSettingsNetworkImpl newInstance() {
    return new CrewGroupSettingsNetworkImpl();
  }

  /**
   * Holder idiom: the one shared factory is created the first time create touches this class, and
   * class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final CrewGroupSettingsNetworkImpl_Factory INSTANCE = new CrewGroupSettingsNetworkImpl_Factory();
  }
}
