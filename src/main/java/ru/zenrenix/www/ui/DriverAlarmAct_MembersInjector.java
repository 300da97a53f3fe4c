/*
 * Fills DriverAlarmAct's one injected field, the map navigator, from a provider. create wraps the
 * provider, and injectMembers asks it for one value per call and assigns that value through the
 * static injectMapNavigator. The static method can also be called on its own.
 */
package ru.zenrenix.www.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DriverAlarmAct_MembersInjector implements MembersInjector<DriverAlarmAct> {
  private final Provider<MapNavigatorDelegate> mapNavigatorProvider;

  public DriverAlarmAct_MembersInjector(Provider<MapNavigatorDelegate> mapNavigatorProvider) {
    this.mapNavigatorProvider = mapNavigatorProvider;
  }

  public static MembersInjector<DriverAlarmAct> create(
      Provider<MapNavigatorDelegate> mapNavigatorProvider) {
    return new DriverAlarmAct_MembersInjector(mapNavigatorProvider);
  }

  @Override
  public void injectMembers(DriverAlarmAct instance) {
    // Runs once for each activity instance, so each instance gets whatever the provider returns at
    // that time.
    injectMapNavigator(instance, mapNavigatorProvider.get());
  }

  @InjectedFieldSignature("ru.zenrenix.www.ui.DriverAlarmAct.mapNavigator")
  public static void injectMapNavigator(DriverAlarmAct instance, MapNavigatorDelegate mapNavigator) {
    instance.mapNavigator = mapNavigator;
  }
}
