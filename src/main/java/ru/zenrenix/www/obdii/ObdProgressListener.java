package ru.zenrenix.www.obdii;

/**
 * Gets each command job after it ran, on the main thread.
 */
public interface ObdProgressListener {
    void stateUpdate(final ObdCommandJob job);
}
