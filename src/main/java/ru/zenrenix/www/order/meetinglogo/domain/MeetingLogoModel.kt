/*
 * Fills the meeting sign state for the injected order id and hands saving over to the repository.
 */
package ru.zenrenix.www.order.meetinglogo.domain

import android.graphics.Bitmap
import io.reactivex.Completable
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain

class MeetingLogoModel @Inject constructor(
    @MeetingLogoDomainModule.MeetingLogoOrderId private val orderId: Int,
    schedulers: RxSchedulers,
    private val repository: MeetingLogoRepository

) : BaseModel<MeetingLogoState>(MeetingLogoState(), schedulers), MeetingLogoInteractor {

    /**
     * The logo is re-read only when a new attribute value arrives, on the io thread where doOnNext
     * runs; a logo change alone does not update the state.
     */
    override fun observeMeetingLogo(): Completable =
        repository.observeMeetingAttributeValue(orderId)
            .doOnNext { updateState { copy(attributeValue = it, logo = repository.getLogo()) } }
            .subscribeOn(schedulers.io())
            .ignoreElements()

    /**
     * ioToMain with the model's schedulers picks the threads for the write and for the completion
     * the presenter reacts to.
     */
    override fun saveImage(image: Bitmap): Completable =
        repository.saveImage(orderId, image).ioToMain(schedulers)
}
