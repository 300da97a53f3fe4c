/*
 * Builds a MyTrackerProvider from an Android Context. get resolves the context from its provider
 * on each call and passes it to newInstance, which invokes the constructor.
 */
package ru.zenrenix.www.analytics.provider;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyTrackerProvider_Factory implements Factory<MyTrackerProvider> {
  private final Provider<Context> contextProvider;

  public MyTrackerProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MyTrackerProvider get() {
    // Which Context arrives, application or otherwise, depends on the component's binding, not on
    // this factory.
    return newInstance(contextProvider.get());
  }

  public static MyTrackerProvider_Factory create(Provider<Context> contextProvider) {
    return new MyTrackerProvider_Factory(contextProvider);
  }

  public static MyTrackerProvider newInstance(Context context) {
    return new MyTrackerProvider(context);
  }
}
