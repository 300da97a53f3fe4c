package ru.zenrenix.www.order.meetinglogo.presentation

import android.graphics.Bitmap
import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.order.meetinglogo.domain.MeetingLogoInteractor
import ru.zenrenix.www.order.meetinglogo.domain.MeetingLogoState

/**
 * The meeting sign the driver shows at the airport: the logo over the order's meeting attribute;
 * save keeps the sign as a picture.
 */
class MeetingLogoPresenter @Inject constructor(
    interactor: MeetingLogoInteractor
) : BasePresenter<MeetingLogoState, MeetingLogoView, MeetingLogoInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.observeMeetingLogo()
            .subscribe({}, LogUtils::error)
            .disposeOnDestroy()
    }

    fun onSaveClick(image: Bitmap) {
        interactor.saveImage(image)
            .subscribe({ viewState.showSaved() }, LogUtils::error)
            .disposeOnDestroy()
    }
}
