/*
 * Holds the driver's attribute list in state. getAttributes fills the list from the repository on
 * an io thread, and updateAttribute edits it in memory only. saveAttributes writes the current
 * list and then briefly sets the router to the repository's next step.
 */
package ru.zenrenix.www.candidate.candidatedriverattribute.domain

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatedriverattribute.presentation.DriverAttributesPresentationModule
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.attributes.Attribute

class DriverAttributesModel @Inject constructor(
    schedulers: RxSchedulers,
    @DriverAttributesPresentationModule.DriverId override val driverId: Long,
    private val repository: DriverAttributesRepository
) : BaseModel<DriverAttributesState>(DriverAttributesState(), schedulers), DriverAttributesInteractor {

    override fun getAttributes(): Completable =
        repository.getDriverAttributes(driverId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { attributes -> updateState { copy(attributes = attributes) } }
            .ignoreElement()

    /**
     * Every entry with a matching id is replaced; an unknown id leaves the list unchanged.
     */
    override fun updateAttribute(attribute: Attribute) {
        updateState { copy(attributes = attributes.map { if (it.id == attribute.id) attribute else it }) }
    }

    /**
     * state.attributes is read when this method is called, not when the Completable is subscribed,
     * so later edits are not part of this save.
     */
    override fun saveAttributes(): Completable =
        repository.saveAttributes(state.attributes)
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                updateState { copy(router = repository.getNextStep()) }
                // The router goes back to StartRoute right away, so the state from the first
                // update is the only one that carries the next step.
                updateState { copy(router = DriverAttributeRouter.StartRoute) }
            }
}
