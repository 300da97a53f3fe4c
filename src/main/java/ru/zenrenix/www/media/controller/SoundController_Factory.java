/*
 * Builds a SoundController for Dagger in two steps. First, constructor injection of the context,
 * sound-rule sync and sound network. Then field injection of the user source declared on the
 * BaseSimpleController base class.
 */
package ru.zenrenix.www.media.controller;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.sound.SoundNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;
import ru.zenrenix.www.media.soundrule.SoundRulesSync;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SoundController_Factory implements Factory<SoundController> {
  private final Provider<Context> contextProvider;

  private final Provider<SoundRulesSync> soundRulesSyncProvider;

  private final Provider<SoundNetwork> soundNetworkProvider;

  private final Provider<UserSource> userSourceProvider;

  public SoundController_Factory(Provider<Context> contextProvider,
      Provider<SoundRulesSync> soundRulesSyncProvider,
      Provider<SoundNetwork> soundNetworkProvider,
      Provider<UserSource> userSourceProvider) {
    this.contextProvider = contextProvider;
    this.soundRulesSyncProvider = soundRulesSyncProvider;
    this.soundNetworkProvider = soundNetworkProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public SoundController get() {
    // The user source is not a constructor argument, so it is still unset while SoundController's
    // constructor runs; code there cannot rely on it.
    SoundController instance = newInstance(contextProvider.get(), soundRulesSyncProvider.get(), soundNetworkProvider.get());
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static SoundController_Factory create(Provider<Context> contextProvider,
      Provider<SoundRulesSync> soundRulesSyncProvider,
      Provider<SoundNetwork> soundNetworkProvider, Provider<UserSource> userSourceProvider) {
    return new SoundController_Factory(contextProvider, soundRulesSyncProvider, soundNetworkProvider, userSourceProvider);
  }

  // Sets only the constructor arguments; a caller using this directly must inject the user source
  // itself, as get() does.
  public static SoundController newInstance(Context context, SoundRulesSync soundRulesSync,
      SoundNetwork soundNetwork) {
    return new SoundController(context, soundRulesSync, soundNetwork);
  }
}
