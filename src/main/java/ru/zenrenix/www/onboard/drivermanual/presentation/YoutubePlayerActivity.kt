/*
 * Plays one video in the YouTube player view and returns the list item's id as the activity
 * result. show puts the video id and item id into the launch intent, and onCreate gets the API
 * value from the Hilt entry point and initializes the view with playerListener. The listener then
 * either loads the video or shows a toast and finishes. Both paths call setPlayerResult, which
 * reads the item id from the launch extras.
 */
package ru.zenrenix.www.onboard.drivermanual.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import dagger.hilt.android.EntryPointAccessors
import ru.zenrenix.www.core.presentation.AppProvider
import ru.zenrenix.www.onboard.R

class YoutubePlayerActivity : YouTubeBaseActivity() {

    private val playerListener: YouTubePlayer.OnInitializedListener = object : YouTubePlayer.OnInitializedListener {
        override fun onInitializationFailure(
            provider: YouTubePlayer.Provider?,
            result: YouTubeInitializationResult?
        ) {
            Toast.makeText(this@YoutubePlayerActivity, R.string.err_play, Toast.LENGTH_SHORT).show()
            // The result is set before finish so that the caller still gets the item id when
            // playback could not start.
            setPlayerResult()
            finish()
        }

        override fun onInitializationSuccess(
            provider: YouTubePlayer.Provider?,
            player: YouTubePlayer?,
            wasRestored: Boolean
        ) {
            val videoId = intent.extras
            // With no extras, nothing is loaded and no result is set.
            videoId?.let {
                player?.loadVideo(it.getString(ARGUMENT_VIDEO_ID))
                setPlayerResult()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val youtubeApi = EntryPointAccessors.fromApplication(applicationContext, AppProvider::class.java).youtubeApi
        setContentView(R.layout.activity_youtube_player)
        val youtubeView: YouTubePlayerView = requireViewById(R.id.youtube_player)
        youtubeView.initialize(youtubeApi, playerListener)

    }

    fun setPlayerResult() {
        // With no extras the item id falls back to 0L, but in that case the next line sets no
        // result.
        val resultIntent = Intent().putExtra(ARGUMENT_ITEM_ID, intent.extras?.getLong(ARGUMENT_ITEM_ID) ?: 0L)
        intent.extras?.let { setResult(Activity.RESULT_OK, resultIntent) }

    }

    companion object {
        const val ARGUMENT_VIDEO_ID = "ARGUMENT_VIDEO_ID"
        const val ARGUMENT_ITEM_ID = "ARGUMENT_ITEM_ID"

        fun show(context: Context, url: String, itemId: Long) {
            val intent = Intent(context, YoutubePlayerActivity::class.java)
            // The url argument is stored under the video-id key, so it is the value that loadVideo
            // later receives.
            intent.putExtra(ARGUMENT_VIDEO_ID, url)
            intent.putExtra(ARGUMENT_ITEM_ID, itemId)
            context.startActivity(intent)
        }
    }
}
