package ru.zenrenix.www.core.presentation.onebutton.domain

// Maps an elapsed tick value to the remaining blocking time.
internal class BlockedByTimeCountdown(
    private val initTime: Long
) : Function1<Long, OneButtonMode.BlockedByTime> {
    /**
     * Remaining time is initTime minus the ticks so far, so initTime 30 at tick 5 gives 25; ticks
     * past initTime give a negative value.
     */
    override fun invoke(it: Long) = OneButtonMode.BlockedByTime(initTime - it)
}
