/*
 * Hilt entry point through which OrderHistListFragment gets its fields injected.
 */
package ru.zenrenix.www.ui;

public interface OrderHistListFragment_GeneratedInjector {
  void injectOrderHistListFragment(OrderHistListFragment orderHistListFragment);
}
