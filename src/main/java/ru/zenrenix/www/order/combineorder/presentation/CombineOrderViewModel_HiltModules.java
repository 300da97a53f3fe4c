/*
 * Registers CombineOrderViewModel with Hilt's ViewModel support through two Dagger modules.
 * KeyModule adds the view model's class name to a set of strings. BindsModule puts the view model
 * into a map of ViewModel keyed by that same name.
 */
package ru.zenrenix.www.order.combineorder.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CombineOrderViewModel_HiltModules {
  private CombineOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must match the StringKey below exactly, so that the set entry and the map key
      // name the same view model.
      return "ru.zenrenix.www.order.combineorder.presentation.CombineOrderViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.zenrenix.www.order.combineorder.presentation.CombineOrderViewModel")
    public abstract ViewModel binds(CombineOrderViewModel vm);
  }
}
