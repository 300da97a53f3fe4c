/*
 * Dagger members injector that fills fields of an existing SoundPreferenceDialogFragment.
 * injectMembers pulls an AppPreference and a MediaStoreProvider from their providers and assigns
 * them through the two static helpers. The fields are written directly, so they stay unset until
 * injectMembers runs.
 */
package ru.zenrenix.www.settings.soundpreference;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.presentation.file.MediaStoreProvider;

public final class SoundPreferenceDialogFragment_MembersInjector implements MembersInjector<SoundPreferenceDialogFragment> {
  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<MediaStoreProvider> mediaStoreProvider;

  public SoundPreferenceDialogFragment_MembersInjector(
      Provider<AppPreference> appPreferenceProvider,
      Provider<MediaStoreProvider> mediaStoreProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
    this.mediaStoreProvider = mediaStoreProvider;
  }

  public static MembersInjector<SoundPreferenceDialogFragment> create(
      Provider<AppPreference> appPreferenceProvider,
      Provider<MediaStoreProvider> mediaStoreProvider) {
    return new SoundPreferenceDialogFragment_MembersInjector(appPreferenceProvider, mediaStoreProvider);
  }

  @Override
  public void injectMembers(SoundPreferenceDialogFragment instance) {
    // get() is called on every injection, so each fragment asks the providers afresh. Whether it
    // receives a shared instance depends on how the provider is scoped.
    injectAppPreference(instance, appPreferenceProvider.get());
    injectMediaStoreProvider(instance, mediaStoreProvider.get());
  }

  /**
   * Plain field assignment with no checks, so a null argument leaves the field null.
   */
  public static void injectAppPreference(SoundPreferenceDialogFragment instance,
      AppPreference appPreference) {
    instance.appPreference = appPreference;
  }

  public static void injectMediaStoreProvider(SoundPreferenceDialogFragment instance,
      MediaStoreProvider mediaStoreProvider) {
    instance.mediaStoreProvider = mediaStoreProvider;
  }
}
