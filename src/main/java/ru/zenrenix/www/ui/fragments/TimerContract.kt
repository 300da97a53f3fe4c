/*
 * Callbacks for a timer's start, each tick's text and finish.
 */
package ru.zenrenix.www.ui.fragments

interface TimerContract {
    fun onTimerStart()
    fun onTimerTick(calcType: TaximeterTimerType, text: String)
    fun onTimerFinish(calcType: TaximeterTimerType)
}
