/*
 * Supplies an Account by fetching a Fragment from its provider and passing it to the companion's
 * provideAccount. get repeats this on every call and caches nothing.
 */
package ru.zenrenix.www.account.replenish.presentation;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrenix.www.account.core.domain.Account;

public final class ReplenishPresentationModule_Companion_ProvideAccountFactory implements Factory<Account> {
  private final Provider<Fragment> fragmentProvider;

  public ReplenishPresentationModule_Companion_ProvideAccountFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Account get() {
    return provideAccount(fragmentProvider.get());
  }

  public static ReplenishPresentationModule_Companion_ProvideAccountFactory create(
      Provider<Fragment> fragmentProvider) {
    return new ReplenishPresentationModule_Companion_ProvideAccountFactory(fragmentProvider);
  }

  public static Account provideAccount(Fragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException when the companion method returns
    // null. A missing Account therefore fails at injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(ReplenishPresentationModule.Companion.provideAccount(fragment));
  }
}
