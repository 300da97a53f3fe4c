/*
 * Supplies an Account through WithdrawalPresentationModule's companion provideAccount, using a
 * Fragment taken from its provider. get repeats the lookup on every call and caches nothing.
 */
package ru.zenrenix.www.account.withdrawal.presentation;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrenix.www.account.core.domain.Account;

public final class WithdrawalPresentationModule_Companion_ProvideAccountFactory implements Factory<Account> {
  private final Provider<Fragment> fragmentProvider;

  public WithdrawalPresentationModule_Companion_ProvideAccountFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Account get() {
    return provideAccount(fragmentProvider.get());
  }

  public static WithdrawalPresentationModule_Companion_ProvideAccountFactory create(
      Provider<Fragment> fragmentProvider) {
    return new WithdrawalPresentationModule_Companion_ProvideAccountFactory(fragmentProvider);
  }

  public static Account provideAccount(Fragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException on a null result from the companion
    // method. A fragment that yields no account therefore fails at injection.
    return Preconditions.checkNotNullFromProvides(WithdrawalPresentationModule.Companion.provideAccount(fragment));
  }
}
