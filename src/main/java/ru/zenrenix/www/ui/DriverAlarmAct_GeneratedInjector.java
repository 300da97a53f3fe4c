/*
 * Declares the single method through which DriverAlarmAct receives its injected fields.
 */
package ru.zenrenix.www.ui;

public interface DriverAlarmAct_GeneratedInjector {
  void injectDriverAlarmAct(DriverAlarmAct driverAlarmAct);
}
