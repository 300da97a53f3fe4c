/*
 * Supplies the Account for the LifePay replenish screen by reading it from a Fragment through the
 * companion provideAccount method of LifePayReplenishPresentationModule. get resolves the fragment
 * from its provider on each call. The static provideAccount wraps the module call in a null check.
 */
package ru.zenrenix.www.account.lifepayreplenish.presentation;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrenix.www.account.core.domain.Account;

public final class LifePayReplenishPresentationModule_Companion_ProvideAccountFactory implements Factory<Account> {
  private final Provider<Fragment> fragmentProvider;

  public LifePayReplenishPresentationModule_Companion_ProvideAccountFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Account get() {
    return provideAccount(fragmentProvider.get());
  }

  public static LifePayReplenishPresentationModule_Companion_ProvideAccountFactory create(
      Provider<Fragment> fragmentProvider) {
    return new LifePayReplenishPresentationModule_Companion_ProvideAccountFactory(fragmentProvider);
  }

  public static Account provideAccount(Fragment fragment) {
    // If the module method returns null, a NullPointerException is raised here and no null account
    // is injected.
    return Preconditions.checkNotNullFromProvides(LifePayReplenishPresentationModule.Companion.provideAccount(fragment));
  }
}
