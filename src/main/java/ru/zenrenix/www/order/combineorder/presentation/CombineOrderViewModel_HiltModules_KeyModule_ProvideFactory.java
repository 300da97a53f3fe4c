/*
 * Supplies the string from KeyModule.provide through one shared, stateless factory. create returns
 * a single instance that the holder class builds lazily. provide passes the result through
 * Dagger's not-null check, which throws if the module returns null.
 */
package ru.zenrenix.www.order.combineorder.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CombineOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CombineOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CombineOrderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CombineOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CombineOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
