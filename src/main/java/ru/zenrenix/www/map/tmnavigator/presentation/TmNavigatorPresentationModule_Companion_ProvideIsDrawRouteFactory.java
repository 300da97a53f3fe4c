/*
 * Supplies a Boolean taken from the current Fragment through Dagger's Factory contract. Each get()
 * resolves the fragment from its provider and hands it to the Kotlin companion's
 * provideIsDrawRoute, then boxes the primitive result.
 */
package ru.zenrenix.www.map.tmnavigator.presentation;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TmNavigatorPresentationModule_Companion_ProvideIsDrawRouteFactory implements Factory<Boolean> {
  private final Provider<Fragment> fragmentProvider;

  public TmNavigatorPresentationModule_Companion_ProvideIsDrawRouteFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Boolean get() {
    return provideIsDrawRoute(fragmentProvider.get());
  }

  public static TmNavigatorPresentationModule_Companion_ProvideIsDrawRouteFactory create(
      Provider<Fragment> fragmentProvider) {
    return new TmNavigatorPresentationModule_Companion_ProvideIsDrawRouteFactory(fragmentProvider);
  }

  // Returns a primitive boolean, so unlike the route-points factory no null check is needed on the
  // companion's result.
  public static boolean provideIsDrawRoute(Fragment fragment) {
    return TmNavigatorPresentationModule.Companion.provideIsDrawRoute(fragment);
  }
}
