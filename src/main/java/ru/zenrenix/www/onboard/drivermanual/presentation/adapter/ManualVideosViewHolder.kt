/*
 * Binds a ManualVideosItem to a row view. bind sets the title, picks a status icon and sets the
 * play image. It then installs a throttled click listener that passes the bound item to
 * itemClickListener.
 */
package ru.zenrenix.www.onboard.drivermanual.presentation.adapter

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.onboard.R
import ru.zenrenix.www.onboard.databinding.ManualVideoItemBinding
import ru.zenrenix.www.onboard.drivermanual.domain.StatusVideo

class ManualVideosViewHolder(
    itemView: View,
    private val itemClickListener: (ManualVideosItem) -> Unit
) : BaseViewHolder<ManualVideosItem>(itemView) {

    private val binding = ManualVideoItemBinding.bind(itemView)

    override fun bind(listItem: ManualVideosItem) {
        renderTitle(listItem)
        renderStatus(listItem)
        renderImage()

        itemView.setThrottleClickListener {
            itemClickListener(listItem)
        }
    }

    private fun renderTitle(item: ManualVideosItem) {
        binding.textVideo.text = item.title
    }

    private fun renderStatus(item: ManualVideosItem) {
        // The when has no else branch, so a new StatusVideo subtype will not compile until it is
        // given an icon here.
        val iconId = when (item.statusVideo) {
            is StatusVideo.New -> R.drawable.ic_manual_video_unchecked
            is StatusVideo.Watched -> R.drawable.ic_manual_video_checked
        }
        // This assigns the drawable even when it is null, unlike renderImage, which skips the
        // assignment when the drawable is missing.
        binding.imageVideoStatus.background = AppCompatResources.getDrawable(itemView.context, iconId)
    }

    private fun renderImage() {
        AppCompatResources.getDrawable(itemView.context, R.drawable.ic_play_video)?.let {
            binding.imageVideo.background = it
        }
    }
}
