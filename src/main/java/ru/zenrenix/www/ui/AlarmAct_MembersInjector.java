/*
 * Sets the MediaWrapper field of an AlarmAct for Dagger, drawing one value from the provider on
 * each injectMembers call.
 */
package ru.zenrenix.www.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.media.MediaWrapper;

@DaggerGenerated
public final class AlarmAct_MembersInjector implements MembersInjector<AlarmAct> {
  private final Provider<MediaWrapper> mediaWrapperProvider;

  public AlarmAct_MembersInjector(Provider<MediaWrapper> mediaWrapperProvider) {
    this.mediaWrapperProvider = mediaWrapperProvider;
  }

  public static MembersInjector<AlarmAct> create(Provider<MediaWrapper> mediaWrapperProvider) {
    return new AlarmAct_MembersInjector(mediaWrapperProvider);
  }

  @Override
  public void injectMembers(AlarmAct instance) {
    injectMediaWrapper(instance, mediaWrapperProvider.get());
  }

  /**
   * Writes the field directly, so AlarmAct.mediaWrapper must not be private; this method can also
   * be called on its own with any MediaWrapper, bypassing the provider.
   */
  @InjectedFieldSignature("ru.zenrenix.www.ui.AlarmAct.mediaWrapper")
  public static void injectMediaWrapper(AlarmAct instance, MediaWrapper mediaWrapper) {
    instance.mediaWrapper = mediaWrapper;
  }
}
