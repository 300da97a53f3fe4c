/*
 * Contract through which DriverManualModel reads the manual's video addresses, titles and watched
 * statuses, and writes watched marks and the finished flag. Some calls return plain values at
 * once, and others return an RxJava Single or Completable.
 */
package ru.zenrenix.www.onboard.drivermanual.data

import io.reactivex.Completable
import io.reactivex.Single
import ru.zenrenix.www.onboard.drivermanual.domain.VideoSource
import ru.zenrenix.www.onboard.drivermanual.domain.VideoStatusItem

interface DriverManualRepository {

    fun getVideoSingle(): Single<List<VideoStatusItem>>

    fun getVideos(): List<String>

    fun getVideosTitle(): List<String>

    fun setDriverManualWatched()

    fun getSource(url: String): VideoSource

    fun enableButtonVideo(): Boolean

    fun saveVideoAsWatched(url: String): Completable

    fun isShowAuthorization(): Boolean
}
