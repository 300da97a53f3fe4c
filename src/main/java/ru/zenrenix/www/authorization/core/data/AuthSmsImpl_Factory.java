/*
 * Supplies AuthSmsImpl, which takes no dependencies. create returns one shared factory, while each
 * get still builds a new AuthSmsImpl.
 */
package ru.zenrenix.www.authorization.core.data;

import dagger.internal.Factory;

public final class AuthSmsImpl_Factory implements Factory<AuthSmsImpl> {
  @Override
  public AuthSmsImpl get() {
    return newInstance();
  }

  public static AuthSmsImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthSmsImpl newInstance() {
    return new AuthSmsImpl();
  }

  /**
   * The JVM initializes this holder class once, on first access from create, so the shared factory
   * is built lazily.
   */
  private static final class InstanceHolder {
    private static final AuthSmsImpl_Factory INSTANCE = new AuthSmsImpl_Factory();
  }
}
