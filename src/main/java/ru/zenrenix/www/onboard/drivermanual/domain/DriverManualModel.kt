/*
 * Keeps the driver manual screen state in step with the repository. The initial state reads the
 * video addresses, titles and next-button flag from the repository at construction. getVideoSingle
 * then builds one ManualItem per address with its watched status, and markWatchedVideo and
 * saveVideoAsWatched turn single items to Watched. After each of these changes withButtonNext
 * recomputes whether the next button is enabled.
 */
package ru.zenrenix.www.onboard.drivermanual.domain

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.onboard.drivermanual.data.DriverManualRepository

private val YOUTUBE_ID_REGEX = Regex("(?:youtube\\.com/(?:watch\\?v=|embed/|shorts/)|youtu\\.be/)([\\w-]{6,})")

class DriverManualModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: DriverManualRepository
) : BaseModel<DriverManualState>(
    DriverManualState(
        videoList = repository.getVideos(),
        videosTitleList = repository.getVideosTitle(),
        enableButtonNext = repository.enableButtonVideo()
    ),
    schedulers
), DriverManualInteractor {

    // Asked from the repository on every read, not cached in the state.
    override val isShowAuthorization: Boolean
        get() = repository.isShowAuthorization()

    override fun getVideoSingle(): Single<List<VideoStatusItem>> =
        repository.getVideoSingle()
            .doOnSuccess { statuses ->
                val items = state.videoList.mapIndexed { index, url ->
                    val watched = statuses.any { it.watched && it.url.equals(url, true) }
                    url.toManualItem(index, watched)
                }
                // The raw statuses are stored next to the built items, and the button flag is
                // recomputed from the new items.
                updateState(state.copy(videoStatusItems = statuses, videoItems = items).withButtonNext())
            }

    // Items are matched by id, which is the list position plus one. An unknown id changes no item
    // but still recomputes the button flag.
    override fun markWatchedVideo(itemId: Long) {
        val items = state.videoItems.map {
            if (it.id == itemId) it.copy(statusVideo = StatusVideo.Watched) else it
        }
        updateState(state.copy(videoItems = items).withButtonNext())
    }

    override fun saveVideoAsWatched(itemId: Long): Completable {
        // An id with no item gives a Completable that is already complete, and the repository is
        // never called.
        val item = state.videoItems.firstOrNull { it.id == itemId } ?: return Completable.complete()
        // The local item becomes Watched only when the returned Completable completes; if the save
        // fails, the state stays as it was.
        return repository.saveVideoAsWatched(item.url)
            .doOnComplete { markWatchedVideo(itemId) }
    }

    override fun setFinishDriverManual() {
        // The repository is told first, and then the finished flag is raised in the state.
        repository.setDriverManualWatched()
        updateState(state.copy(isFinishDriverManual = true))
    }

    /** Кнопка «Далее» доступна без блокировки или когда все видео просмотрены */
    private fun DriverManualState.withButtonNext(): DriverManualState = copy(
        enableButtonNext = repository.enableButtonVideo() ||
            videoItems.all { it.statusVideo == StatusVideo.Watched }
    )

    private fun String.toManualItem(index: Int, watched: Boolean): ManualItem {
        // An address with no YouTube match yields an empty id, and the source is then chosen by
        // the repository.
        val youtubeId = YOUTUBE_ID_REGEX.find(this)?.groupValues?.get(1).orEmpty()
        return ManualItem(
            id = index + 1L,
            title = state.videosTitleList.getOrElse(index) { this },
            statusVideo = if (watched) StatusVideo.Watched else StatusVideo.New,
            videoSource = if (youtubeId.isNotEmpty()) VideoSource.YouTube else repository.getSource(this),
            url = this,
            youtubeVideoId = youtubeId
        )
    }
}
