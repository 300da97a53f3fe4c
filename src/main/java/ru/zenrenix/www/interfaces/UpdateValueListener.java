package ru.zenrenix.www.interfaces;

/**
 * Hears a new value of something it watches.
 */
public interface UpdateValueListener<T> {
    void update(T value);
}
