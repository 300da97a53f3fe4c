/*
 * Holds the road event form state, starting from the injected point, and fills it with the type
 * list, the chosen type, the comment, and a created flag once the server call succeeds. Both
 * network calls run on the io scheduler and are subscribed here, returning their Disposable.
 */
package ru.zenrenix.www.map.roadevent.domain

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.map.roadevent.data.RoadEventRepository
import ru.zenrenix.www.map.roadevent.presentation.RoadEventPoint

class RoadEventModel @Inject constructor(
    schedulers: RxSchedulers,
    @RoadEventPoint mapPoint: MapPoint,
    private val repository: RoadEventRepository
) : BaseModel<RoadEventState>(RoadEventState(mapPoint), schedulers), RoadEventInteractor {

    override fun observeRoadEventTypes(): Disposable =
        repository.observeRoadEventTypes()
            .subscribeOn(schedulers.io())
            .doOnSubscribe { updateState { copy(isLoading = true) } }
            .subscribe(
                { types -> updateState { copy(roadEventTypes = types, isLoading = false) } },
                {
                    // On error the type list stays as it was, and only the loading flag is
                    // cleared.
                    LogUtils.error(it)
                    updateState { copy(isLoading = false) }
                }
            )

    override fun selectRoadEventType(typeId: Int) {
        updateState { copy(selectedTypeId = typeId) }
    }

    override fun setComment(comment: String) {
        updateState { copy(comment = comment) }
    }

    override fun createRoadEvent(): Disposable {
        // Without a chosen type nothing is sent and an already disposed Disposable comes back,
        // e.g. before any type was tapped.
        val typeId = state.selectedTypeId ?: return Disposables.disposed()
        // Errors are only logged: isCreated stays false and the form stays open.
        return repository.createRoadEvent(typeId, state.mapPoint.latitude, state.mapPoint.longitude, state.comment)
            .subscribeOn(schedulers.io())
            .subscribe({ updateState { copy(isCreated = true) } }, { LogUtils.error(it) })
    }
}
