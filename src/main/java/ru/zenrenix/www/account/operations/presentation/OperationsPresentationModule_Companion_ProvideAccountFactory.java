/*
 * Supplies the Account for the operations screen by passing a Fragment to the companion
 * provideAccount method of OperationsPresentationModule. get resolves the fragment on each call.
 * The static provideAccount can be called directly when a fragment is already at hand.
 */
package ru.zenrenix.www.account.operations.presentation;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrenix.www.account.core.domain.Account;

public final class OperationsPresentationModule_Companion_ProvideAccountFactory implements Factory<Account> {
  private final Provider<Fragment> fragmentProvider;

  public OperationsPresentationModule_Companion_ProvideAccountFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Account get() {
    return provideAccount(fragmentProvider.get());
  }

  public static OperationsPresentationModule_Companion_ProvideAccountFactory create(
      Provider<Fragment> fragmentProvider) {
    return new OperationsPresentationModule_Companion_ProvideAccountFactory(fragmentProvider);
  }

  public static Account provideAccount(Fragment fragment) {
    // Throws NullPointerException if the module returns null, so no null Account is injected.
    return Preconditions.checkNotNullFromProvides(OperationsPresentationModule.Companion.provideAccount(fragment));
  }
}
