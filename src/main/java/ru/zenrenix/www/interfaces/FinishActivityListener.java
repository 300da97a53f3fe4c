package ru.zenrenix.www.interfaces;

/**
 * Told to finish its screen when the work it shows is over (e.g. the taximeter has finished).
 */
public interface FinishActivityListener {
    void finish();
}
