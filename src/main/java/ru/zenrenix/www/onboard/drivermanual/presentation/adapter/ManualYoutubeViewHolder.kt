/*
 * Binds one YouTube manual row: the title, a checked or unchecked icon chosen by watch state, and
 * a click that hands the item back to the activity's listener.
 */
package ru.zenrenix.www.onboard.drivermanual.presentation.adapter

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.onboard.R
import ru.zenrenix.www.onboard.databinding.ManualYoutubeItemBinding
import ru.zenrenix.www.onboard.drivermanual.domain.StatusVideo

class ManualYoutubeViewHolder(
    itemView: View,
    private val itemClickListener: (ManualYoutubeItem) -> Unit
) : BaseViewHolder<ManualYoutubeItem>(itemView) {

    private val binding = ManualYoutubeItemBinding.bind(itemView)

    override fun bind(listItem: ManualYoutubeItem) {
        binding.textVideo.text = listItem.title
        // The when needs no else because StatusVideo is sealed. A new state will not compile until
        // it is mapped here.
        val iconId = when (listItem.statusVideo) {
            is StatusVideo.New -> R.drawable.ic_manual_video_unchecked
            is StatusVideo.Watched -> R.drawable.ic_manual_video_checked
        }
        binding.imageVideoStatus.background = AppCompatResources.getDrawable(itemView.context, iconId)
        // The listener is set on every bind, so a recycled view reports the item it now shows
        // rather than an earlier one.
        itemView.setThrottleClickListener { itemClickListener(listItem) }
    }
}
