/*
 * Declares the driver-manual domain contract over DriverManualState: fetch per-video watch status
 * as a Single, record watched videos by id, and mark the manual finished.
 */
package ru.zenrenix.www.onboard.drivermanual.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.zenrenix.www.core.domain.Interactor

interface DriverManualInteractor : Interactor<DriverManualState> {

    val isShowAuthorization: Boolean

    fun getVideoSingle(): Single<List<VideoStatusItem>>
    fun markWatchedVideo(itemId: Long)
    fun saveVideoAsWatched(itemId: Long): Completable
    fun setFinishDriverManual()

}
