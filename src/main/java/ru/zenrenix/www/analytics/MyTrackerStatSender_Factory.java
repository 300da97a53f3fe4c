/*
 * Builds a MyTrackerStatSender around an AnalyticsProvider. get fetches the provider value and
 * passes it to newInstance, which only invokes the constructor, so each call yields a new sender.
 */
package ru.zenrenix.www.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.analytics.provider.AnalyticsProvider;

public final class MyTrackerStatSender_Factory implements Factory<MyTrackerStatSender> {
  private final Provider<AnalyticsProvider> providerProvider;

  public MyTrackerStatSender_Factory(Provider<AnalyticsProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public MyTrackerStatSender get() {
    // The sender receives whatever AnalyticsProvider instance the component binds, since only that
    // type is requested here.
    return newInstance(providerProvider.get());
  }

  public static MyTrackerStatSender_Factory create(Provider<AnalyticsProvider> providerProvider) {
    return new MyTrackerStatSender_Factory(providerProvider);
  }

  public static MyTrackerStatSender newInstance(AnalyticsProvider provider) {
    return new MyTrackerStatSender(provider);
  }
}
