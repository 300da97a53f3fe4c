/*
 * Backs the driver manual screen. Video URLs and titles come from string-array resources, watch
 * status lives in a DAO table, and flags come from app preferences. getVideoSingle syncs the
 * configured URLs into the table and returns the stored rows, while saveVideoAsWatched marks one
 * row by URL. The DAO calls run inside fromCallable and fromAction, so they execute on whatever
 * scheduler subscribes.
 */
package ru.zenrenix.www.onboard.drivermanual.data

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import ru.zenrenix.www.core.data.database.dao.manualvideo.ManualVideoDao
import ru.zenrenix.www.core.data.database.entity.ManualVideo.ManualVideoEntity
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.onboard.R
import ru.zenrenix.www.onboard.drivermanual.domain.VideoSource
import ru.zenrenix.www.onboard.drivermanual.domain.VideoStatusItem

class DriverManualRepositoryImpl @Inject constructor(
    @ApplicationContext val context: Context,
    val appPreference: AppPreference,
    val manualVideoDao: ManualVideoDao
) : DriverManualRepository {

    /**
     * Read once at construction; getVideos returns this same list in resource order.
     */
    private val videoList = context.resources.getStringArray(R.array.driver_manual_videos).toList()

    override fun getVideoSingle(): Single<List<VideoStatusItem>> {
        return Single.fromCallable {
            val videoDB = manualVideoDao.getListVideo()
            when {
                // On the first run every configured URL is stored as unwatched and an empty list
                // is returned rather than the new rows, so they appear only on a later call.
                videoDB.isEmpty() -> {
                    videoList.forEach {
                        manualVideoDao.insertWithReplace(
                            ManualVideoEntity(url = it, watched = 0)
                        )
                    }
                    emptyList<VideoStatusItem>()
                }
                else -> {
                    // add videos that are configured but not yet stored
                    videoList.forEach { url ->
                        val exist = videoDB.any { url.equals(it.url, true) }
                        if (!exist) {
                            manualVideoDao.insert(
                                ManualVideoEntity(url = url, watched = 0)
                            )
                        }
                    }
                    // Maps the rows read before the inserts above, so URLs added during this call
                    // are missing from this result.
                    videoDB.map {
                        it.toVideoStatusItem()
                    }
                }
            }


        }
    }

    override fun getVideos() = videoList

    override fun getVideosTitle(): List<String> {
        return context.resources.getStringArray(R.array.driver_manual_videos_title).toList()
    }

    override fun setDriverManualWatched() {
        appPreference.setDriverManualWatched(true)
    }

    override fun getSource(url: String): VideoSource {
        return when {
            // The checks run in order, so a URL that contains both strings resolves to Yandex.
            url.contains("yandex") -> VideoSource.Yandex
            url.contains("vk.com") -> VideoSource.VK
            else -> VideoSource.OtherSource
        }
    }

    override fun enableButtonVideo(): Boolean {
        // Returns false when the resource turns on blocking the next button behind the manual
        // video.
        return !context.resources.getBoolean(R.bool.use_manual_video_with_blocking_next_button)
    }

    override fun saveVideoAsWatched(url: String): Completable {
        return Completable.fromAction {
            val video = manualVideoDao.getVideoByUrl(url)
            // An unknown URL changes nothing, and the Completable still completes normally.
            video?.let {
                manualVideoDao.update(
                    it.copy(watched = 1)
                )
            }
        }
    }

    override fun isShowAuthorization(): Boolean {
        // Authorization is shown when the preference forces it before start, or when no
        // authorization has succeeded yet.
        return appPreference.authBeforeStart || !appPreference.wasSuccessAuthorization()
    }
}
