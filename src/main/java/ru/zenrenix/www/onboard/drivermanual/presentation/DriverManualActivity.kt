/*
 * Screen that lists the manual videos, started through show with an on-boarding flag.
 * DriverManualPresenter pushes DriverManualState into setState. setState keeps the items for click
 * lookups and feeds mapped rows to an adapter with two row kinds. A row click is resolved to its
 * item by id and handed to the presenter, which calls back openYoutubeVideo or openLink. The
 * player reports RESULT_OK with the item id, and the presenter then marks that item watched. What
 * Next does depends on the flag: it closes the screen, or routes to authorization or the main
 * screen and finishes this activity.
 */
package ru.zenrenix.www.onboard.drivermanual.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.core.CoreModule
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.onboard.R
import ru.zenrenix.www.onboard.databinding.ActivityDriverManualBinding
import ru.zenrenix.www.onboard.drivermanual.domain.DriverManualState
import ru.zenrenix.www.onboard.drivermanual.domain.ManualItem
import ru.zenrenix.www.onboard.drivermanual.domain.VideoSource
import ru.zenrenix.www.onboard.drivermanual.presentation.adapter.ManualVideosItem
import ru.zenrenix.www.onboard.drivermanual.presentation.adapter.ManualVideosItemType
import ru.zenrenix.www.onboard.drivermanual.presentation.adapter.ManualVideosViewHolder
import ru.zenrenix.www.onboard.drivermanual.presentation.adapter.ManualYoutubeItem
import ru.zenrenix.www.onboard.drivermanual.presentation.adapter.ManualYoutubeViewHolder

@AndroidEntryPoint(BaseActivity::class)
class DriverManualActivity :
    Hilt_DriverManualActivity<ActivityDriverManualBinding, DriverManualState, DriverManualParcelableState, DriverManualPresenter>(),
    DriverManualView {

    companion object {

        /**
         * Intent extra key for the on-boarding flag that isOnBoarding reads.
         */
        private const val ARGUMENT_IS_ON_BOARDING = "ARGUMENT_IS_ON_BOARDING"

        /**
         * Starts the screen; isOnBoarding decides whether the toolbar is shown and what the Next
         * button leads to.
         */
        fun show(context: Context, isOnBoarding: Boolean) {
            context.startActivity(
                Intent(context, DriverManualActivity::class.java)
                    .putExtra(ARGUMENT_IS_ON_BOARDING, isOnBoarding)
            )
        }
    }

    @Inject
    @field:CoreModule.YouTubeApiKey
    lateinit var youtubeApiKey: String

    /**
     * Lazy because the intent can only be read once the activity exists. A missing extra counts as
     * true, which means on-boarding mode with the toolbar hidden.
     */
    private val isOnBoarding: Boolean by lazy { intent.getBooleanExtra(ARGUMENT_IS_ON_BOARDING, true) }

    /**
     * Last list from setState. A row click carries only an id, so this list is kept to resolve the
     * id back to a full ManualItem.
     */
    private var items: List<ManualItem> = emptyList()

    private val videosAdapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    /**
     * Registered at construction, as Activity Result launchers must be registered before the
     * activity starts. Only RESULT_OK marks a video watched; a cancelled player leaves the item
     * New.
     */
    private val playerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Missing result data or a missing extra yields id 0, which is passed on unchanged.
            val itemId = result.data?.getLongExtra(YoutubePlayerActivity.ARGUMENT_ITEM_ID, 0L) ?: 0L
            presenter.onVideoWatched(itemId)
        }
    }

    override fun inflateBinding(): ActivityDriverManualBinding = ActivityDriverManualBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers one holder creator per row kind, keyed by the ManualVideosItemType ordinal.
        // Both creators report clicks by item id to onItemClick.
        videosAdapter.registerViewHolderCreators(
            object : BaseViewHolderCreator<ManualVideosItem, ManualVideosViewHolder>(
                ManualVideosItemType.VIDEOS.ordinal, R.layout.manual_video_item
            ) {
                override fun createViewHolder(itemView: View) = ManualVideosViewHolder(itemView) { onItemClick(it.id) }
            },
            object : BaseViewHolderCreator<ManualYoutubeItem, ManualYoutubeViewHolder>(
                ManualVideosItemType.YOUTUBE.ordinal, R.layout.manual_youtube_item
            ) {
                override fun createViewHolder(itemView: View) = ManualYoutubeViewHolder(itemView) { onItemClick(it.id) }
            }
        )
        with(binding) {
            // The back-navigation toolbar is hidden during on-boarding and shown otherwise.
            toolbar.isVisible = !isOnBoarding
            toolbar.setNavigationOnClickListener { finish() }
            recyclerVideos.layoutManager = LinearLayoutManager(this@DriverManualActivity)
            recyclerVideos.adapter = videosAdapter
            // Passes the flag so the presenter can choose between closing and routing onward.
            buttonNext.setThrottleClickListener { presenter.onNextClick(isOnBoarding) }
        }
    }

    /**
     * Stores the items before submitting the rows, so a click on a freshly rendered row finds its
     * item. Next is enabled only as state.enableButtonNext says.
     */
    override fun setState(state: DriverManualState) {
        items = state.videoItems
        videosAdapter.submitList(state.videoItems.map { it.toListItem() })
        binding.buttonNext.isEnabled = state.enableButtonNext
    }

    private fun onItemClick(itemId: Long) {
        // An id with no matching item is ignored, and nothing reaches the presenter.
        items.firstOrNull { it.id == itemId }?.let { presenter.onVideoClick(it) }
    }

    /**
     * Launched for a result so that the item id comes back with the player's result and can be
     * marked watched.
     */
    override fun openYoutubeVideo(videoId: String, itemId: Long) {
        playerLauncher.launch(
            Intent(this, YoutubePlayerActivity::class.java)
                .putExtra(YoutubePlayerActivity.ARGUMENT_VIDEO_ID, videoId)
                .putExtra(YoutubePlayerActivity.ARGUMENT_ITEM_ID, itemId)
        )
    }

    override fun openLink(url: String) {
        router.openLink(this, url)
    }

    override fun showAuthorization() {
        // Routes away and then finishes, so this screen is not left underneath the next one.
        router.navigateToAuthorization(this)
        finish()
    }

    override fun showMainActivity() {
        router.navigateToMainActivity(this)
        finish()
    }

    override fun finishActivity() {
        finish()
    }

    /**
     * YouTube items keep only the video id. Every other source becomes a generic row that carries
     * its source and url.
     */
    private fun ManualItem.toListItem(): BaseListItem = when (videoSource) {
        VideoSource.YouTube -> ManualYoutubeItem(id, title, statusVideo, youtubeVideoId)
        else -> ManualVideosItem(id, title, statusVideo, videoSource, url)
    }
}
