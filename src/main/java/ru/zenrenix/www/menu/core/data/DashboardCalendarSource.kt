/*
 * Holds one shared date range: setCalendarPeriod stores a pair, observeCalendarPeriod replays the
 * latest stored pair to each new subscriber, and onCloseCalendarPeriod clears the range and
 * signals closing to whoever listens at that moment. The stored value starts as an empty Optional,
 * so subscribers see nothing until a range is set.
 */
package ru.zenrenix.www.menu.core.data

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.time.LocalDate
import java.util.Optional
import javax.inject.Inject

/**
 * The date range picked in the dashboard's calendar, shared by the dashboard and the statistics
 * page of the calendar tab.
 */
interface DashboardCalendarSource {

    fun observeCalendarPeriod(): Observable<Pair<LocalDate, LocalDate>>

    fun setCalendarPeriod(startDate: LocalDate, finishDate: LocalDate)

    fun onCloseCalendarPeriod()

    fun observeCalendarPeriodClosed(): Observable<Unit>
}

class DashboardCalendarSourceImpl @Inject constructor() : DashboardCalendarSource {

    /**
     * Empty means no range is chosen; observeCalendarPeriod filters it out, so subscribers get
     * only real pairs.
     */
    private val periodSubject = BehaviorSubject.createDefault(Optional.empty<Pair<LocalDate, LocalDate>>())

    override fun observeCalendarPeriod(): Observable<Pair<LocalDate, LocalDate>> =
        periodSubject.filter { it.isPresent }.map { it.get() }

    override fun setCalendarPeriod(startDate: LocalDate, finishDate: LocalDate) {
        periodSubject.onNext(Optional.of(startDate to finishDate))
    }

    /**
     * Publish rather than behavior subject, so only current subscribers hear a close and nothing
     * is replayed later.
     */
    private val closeSubject = PublishSubject.create<Unit>()

    override fun onCloseCalendarPeriod() {
        // Clearing before signalling means a subscriber that reacts to the close by observing the
        // period again gets no stale range.
        periodSubject.onNext(Optional.empty())
        closeSubject.onNext(Unit)
    }

    override fun observeCalendarPeriodClosed(): Observable<Unit> = closeSubject.hide()
}
