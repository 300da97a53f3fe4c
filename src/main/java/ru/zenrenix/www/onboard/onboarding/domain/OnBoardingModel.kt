/*
 * On-boarding model. Its initial state asks for a permission page only when that permission is
 * missing, and the check runs once at construction. finishOnBoarding saves completion first, then
 * picks the next screen.
 */
package ru.zenrenix.www.onboard.onboarding.domain

import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.onboard.onboarding.data.OnBoardingRepository

class OnBoardingModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: OnBoardingRepository
) : BaseModel<OnBoardingState>(
    OnBoardingState(
        useWrite = !repository.isWritePermissionGranted(),
        useNotification = !repository.isNotificationPermissionGranted(),
        useOverlay = !repository.isOverlayPermissionGranted(),
        useLocation = !repository.isLocationPermissionGranted()
    ),
    schedulers
), OnBoardingInteractor {

    override fun finishOnBoarding(): OnBoardingNextScreen {
        repository.finishOnBoarding()
        // Order sets priority: manual, then authorization, then main. For example, an unwatched
        // manual together with no recorded login yields DRIVER_MANUAL.
        return when {
            repository.isNeedWatchDriverManual() -> OnBoardingNextScreen.DRIVER_MANUAL
            repository.isNeedAuthorization() -> OnBoardingNextScreen.AUTHORIZATION
            else -> OnBoardingNextScreen.MAIN
        }
    }
}
