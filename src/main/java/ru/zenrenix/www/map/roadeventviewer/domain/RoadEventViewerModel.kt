/*
 * A model that loads one road event by the id injected from the fragment arguments and publishes
 * it through RoadEventViewerState. The state starts empty, and a load sets isLoading first. On
 * success the event is stored. On failure the error is logged and only the flag is cleared, so
 * roadEvent stays as it was (null on the first load).
 */
package ru.zenrenix.www.map.roadeventviewer.domain

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.map.roadeventviewer.data.RoadEventViewerRepository
import ru.zenrenix.www.map.roadeventviewer.presentation.RoadEventId

class RoadEventViewerModel @Inject constructor(
    schedulers: RxSchedulers,
    @RoadEventId private val roadEventId: Long,
    private val repository: RoadEventViewerRepository
) : BaseModel<RoadEventViewerState>(RoadEventViewerState(), schedulers), RoadEventViewerInteractor {

    /**
     * The repository call is subscribed on the io scheduler. doOnSubscribe raises the loading flag
     * as soon as the subscription is made, before any result arrives.
     */
    override fun loadRoadEvent(): Disposable =
        repository.getRoadEvent(roadEventId)
            .subscribeOn(schedulers.io())
            .doOnSubscribe { updateState { copy(isLoading = true) } }
            .subscribe(
                { roadEvent -> updateState { copy(roadEvent = roadEvent, isLoading = false) } },
                {
                    LogUtils.error(it)
                    updateState { copy(isLoading = false) }
                }
            )
}
