/*
 * Declares the one method through which an OrderHistFragment receives its injected members.
 */
package ru.zenrenix.www.ui;

public interface OrderHistFragment_GeneratedInjector {
  void injectOrderHistFragment(OrderHistFragment orderHistFragment);
}
