/*
 * Dagger factory for DriverBlockNetworkImpl, which has no dependencies, so get simply constructs a
 * new instance each time.
 */
package ru.zenrenix.www.core.data.network;

import dagger.internal.Factory;

public final class DriverBlockNetworkImpl_Factory implements Factory<DriverBlockNetworkImpl> {
  @Override
  public DriverBlockNetworkImpl get() {
    return newInstance();
  }

  public static DriverBlockNetworkImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DriverBlockNetworkImpl newInstance() {
    return new DriverBlockNetworkImpl();
  }

  /**
   * Lazily created shared factory, because a factory with no state needs only one copy, and it is
   * initialized safely on first use.
   */
  private static final class InstanceHolder {
    private static final DriverBlockNetworkImpl_Factory INSTANCE = new DriverBlockNetworkImpl_Factory();
  }
}
