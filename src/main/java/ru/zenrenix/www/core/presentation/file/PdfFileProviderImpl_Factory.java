/*
 * Supplies PdfFileProviderImpl objects built from an Android Context. get() asks the context
 * provider on each call and passes the result straight to the constructor, with no member
 * injection afterwards.
 */
package ru.zenrenix.www.core.presentation.file;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfFileProviderImpl_Factory implements Factory<PdfFileProviderImpl> {
  private final Provider<Context> contextProvider;

  public PdfFileProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PdfFileProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static PdfFileProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new PdfFileProviderImpl_Factory(contextProvider);
  }

  /**
   * Skips providers entirely: the caller supplies the Context directly.
   */
  public static PdfFileProviderImpl newInstance(Context context) {
    return new PdfFileProviderImpl(context);
  }
}
