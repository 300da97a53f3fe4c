/*
 * Declares the one method a component implements to inject the fields of a TmNavigatorActivity.
 */
package ru.zenrenix.www.map.tmnavigatoractivity.presentation;

public interface TmNavigatorActivity_GeneratedInjector {
  void injectTmNavigatorActivity(TmNavigatorActivity activity);
}
