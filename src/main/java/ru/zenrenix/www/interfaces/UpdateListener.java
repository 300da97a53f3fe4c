/*
 * Callback with no arguments, called when something it watches changes.
 */
package ru.zenrenix.www.interfaces;

public interface UpdateListener {
    void update();
}
