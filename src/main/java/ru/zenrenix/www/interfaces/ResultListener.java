/*
 * Callback that receives an integer result code together with an untyped result object.
 */
package ru.zenrenix.www.interfaces;

public interface ResultListener {

    void onResult(final int code, final Object object);
}
