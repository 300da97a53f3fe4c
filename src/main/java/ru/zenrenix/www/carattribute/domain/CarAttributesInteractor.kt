/*
 * Domain contract typed on CarAttributesState. It takes edits to attributes by id, plus send,
 * active-poll and preference-reset requests. It exposes attributes and the active poll as streams,
 * where an empty Optional means absent.
 */
package ru.zenrenix.www.carattribute.domain

import io.reactivex.Observable
import java.time.LocalDateTime
import java.util.Optional
import ru.zenrenix.www.Storage.Attributes.Attributes
import ru.zenrenix.www.activepoll.domain.ActivePoll
import ru.zenrenix.www.core.domain.Interactor

interface CarAttributesInteractor : Interactor<CarAttributesState> {

    fun showActivePoll()

    fun onEditAttribute(id: Int, value: String)

    /**
     * Dates come in as LocalDateTime, while onEditAttribute takes a plain string.
     */
    fun onEditDateAttribute(attributeId: Int, value: LocalDateTime)

    fun onSendAttributes()

    fun getCarAttributes(): Observable<Optional<Attributes>>

    fun getActivePollObservable(): Observable<Optional<ActivePoll>>

    fun resetPreferences(value: Boolean)
}
