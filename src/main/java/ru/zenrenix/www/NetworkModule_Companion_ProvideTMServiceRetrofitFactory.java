/*
 * Dagger factory that supplies the Retrofit instance for the TM service. Each get call pulls a
 * Context, an OkHttpClient.Builder, a Retrofit.Builder and an AppPreference from its four
 * providers. It passes them to the NetworkModule companion's provideTMServiceRetrofit. The static
 * provide method wraps that result in a null check, so a null from the module fails right away
 * instead of being injected.
 */
package ru.zenrenix.www;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.zenrenix.www.core.data.preferences.AppPreference;

/**
 * This class does no caching. Every get call resolves the four providers again and runs the module
 * method again, so any single-instance behaviour has to come from whatever wraps this factory.
 */
public final class NetworkModule_Companion_ProvideTMServiceRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public NetworkModule_Companion_ProvideTMServiceRetrofitFactory(
      Provider<Context> contextProvider, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are resolved in the same order as the module method's parameters, and one
    // fresh value is taken from each per call.
    return provideTMServiceRetrofit(contextProvider.get(), okHttpClientBuilderProvider.get(), retrofitBuilderProvider.get(), appPreferenceProvider.get());
  }

  public static NetworkModule_Companion_ProvideTMServiceRetrofitFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<AppPreference> appPreferenceProvider) {
    // This does the same as calling the constructor directly. Generated graph code uses this
    // static entry point.
    return new NetworkModule_Companion_ProvideTMServiceRetrofitFactory(contextProvider, okHttpClientBuilderProvider, retrofitBuilderProvider, appPreferenceProvider);
  }

  public static Retrofit provideTMServiceRetrofit(Context context,
      OkHttpClient.Builder okHttpClientBuilder, Retrofit.Builder retrofitBuilder,
      AppPreference appPreference) {
    // checkNotNullFromProvides throws NullPointerException with a message naming the provides
    // method if the module returns null, and otherwise returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideTMServiceRetrofit(context, okHttpClientBuilder, retrofitBuilder, appPreference));
  }
}
