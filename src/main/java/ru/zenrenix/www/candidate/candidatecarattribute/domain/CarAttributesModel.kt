/*
 * Interactor of the car attribute step, with the attribute list and route held in state. It loads
 * the injected car's attributes on the io scheduler, edits them in memory, then saves them and
 * sets the next route.
 */
package ru.zenrenix.www.candidate.candidatecarattribute.domain

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatecarattribute.presentation.CarAttributesPresentationModule
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.attributes.Attribute

class CarAttributesModel @Inject constructor(
    schedulers: RxSchedulers,
    @CarAttributesPresentationModule.CarId private val carId: Long,
    private val repository: CarAttributesRepository
) : BaseModel<CarAttributesState>(CarAttributesState(), schedulers), CarAttributesInteractor {

    override fun getAttributes(): Completable =
        repository.getCarAttributes(carId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { attributes -> updateState { copy(attributes = attributes) } }
            .ignoreElement()

    override fun updateAttribute(attribute: Attribute) {
        // Entries are matched by id: an unknown id changes nothing, and every entry with that id
        // is replaced.
        updateState { copy(attributes = attributes.map { if (it.id == attribute.id) attribute else it }) }
    }

    /**
     * The list is read when saveAttributes is called, not on subscribe, so edits made in between
     * are not saved.
     */
    override fun saveAttributes(): Completable =
        repository.saveAttributes(state.attributes)
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                updateState { copy(router = repository.getNextStep()) }
                // Resets the route right after setting it, so the stored state does not keep a
                // pending route.
                updateState { copy(router = CarAttributeRouter.StartRoute) }
            }
}
