/*
 * Draws the two kinds of rows in the inspection list: a heading per inspection type, and one row
 * per camera angle showing its photo or a tinted placeholder, a progress view and a status text.
 * Each creator pairs a type id with a layout and a holder. The holders cast the item to the class
 * whose typeId matches their creator, relying on that pairing.
 */
package ru.zenrenix.www.photoinspection.screen.presentation.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.photoinspection.R
import ru.zenrenix.www.photoinspection.databinding.PhotoInspectionItemBinding
import ru.zenrenix.www.photoinspection.databinding.PhotoInspectionTypeItemBinding
import ru.zenrenix.www.photoinspection.screen.domain.PhotoInspectionStatus
import ru.zenrenix.www.photoinspection.screen.domain.PhotoInspectionType
import ru.zenrenix.www.photoinspection.screen.domain.PhotoPlaceholderKind

abstract class PhotoInspectionListViewHolder(itemView: View) : BaseViewHolder<PhotoInspectionListItem>(itemView)

class PhotoInspectionTypeViewHolder(itemView: View) : PhotoInspectionListViewHolder(itemView) {

    private val binding = PhotoInspectionTypeItemBinding.bind(itemView)

    override fun bind(listItem: PhotoInspectionListItem) {
        // Valid only while this holder's creator uses TYPE_ID_PHOTO_INSPECTION_TYPE, the typeId of
        // PhotoInspectionTypeItem; any other item throws ClassCastException.
        val item = listItem as PhotoInspectionTypeItem
        binding.photoInspectionType.setText(
            when (item.type) {
                PhotoInspectionType.PLAN -> R.string.photo_inspection_type_plan
                PhotoInspectionType.EXPRESS -> R.string.photo_inspection_type_express
                // A null type is the single heading shown when no photo is needed.
                null -> R.string.photo_inspection_no_photo
            }
        )
    }
}

class PhotoInspectionViewHolder(
    itemView: View,
    private val onItemClick: (Long) -> Unit
) : PhotoInspectionListViewHolder(itemView) {

    private val binding = PhotoInspectionItemBinding.bind(itemView)

    override fun bind(listItem: PhotoInspectionListItem) {
        // Same pairing as the heading: only items with TYPE_ID_PHOTO_INSPECTION reach this cast.
        val photoInspection = (listItem as PhotoInspectionItem).photoInspection
        // The listener is set on every bind so a recycled holder reports the id of the row it now
        // shows.
        itemView.setThrottleClickListener { onItemClick(photoInspection.id) }
        with(binding) {
            cameraAngle.text = photoInspection.cameraAngle
            if (photoInspection.photo != null) {
                // The tint left by a placeholder bind is cleared first; otherwise a recycled
                // holder would tint the loaded photo.
                photo.clearColorFilter()
                Glide.with(photo).load(photoInspection.photo).centerCrop().into(photo)
            } else {
                // Clearing cancels any load still pending from an earlier bind, so a late photo
                // cannot replace the placeholder.
                Glide.with(photo).clear(photo)
                photo.setImageResource(R.drawable.photo_inspection_placeholder)
                photo.setColorFilter(ContextCompat.getColor(itemView.context, photoInspection.placeholderKind.colorResId()))
            }
            // Visible only for IN_QUEUE and SENDING; every other status hides it.
            sendProgress.isVisible = photoInspection.status == PhotoInspectionStatus.IN_QUEUE ||
                photoInspection.status == PhotoInspectionStatus.SENDING
            sendStatus.setText(photoInspection.status.textResId())
        }
    }

    override fun recycle() {
        // Releases the Glide request and the image when the holder is recycled.
        Glide.with(binding.photo).clear(binding.photo)
    }

    /**
     * The when is exhaustive over the enum, so a new placeholder kind will not compile until it
     * gets a color here.
     */
    private fun PhotoPlaceholderKind.colorResId(): Int = when (this) {
        PhotoPlaceholderKind.UNKNOWN -> R.color.photo_placeholder_unknown
        PhotoPlaceholderKind.FORWARD -> R.color.photo_placeholder_forward
        PhotoPlaceholderKind.BEHIND -> R.color.photo_placeholder_behind
        PhotoPlaceholderKind.LEFT -> R.color.photo_placeholder_left
        PhotoPlaceholderKind.RIGHT -> R.color.photo_placeholder_right
        PhotoPlaceholderKind.DRIVER -> R.color.photo_placeholder_driver
    }

    /**
     * The when is exhaustive over the enum, so a new status will not compile until it gets a text
     * here.
     */
    private fun PhotoInspectionStatus.textResId(): Int = when (this) {
        PhotoInspectionStatus.WAITING_PHOTO -> R.string.photo_inspection_status_waiting_photo
        PhotoInspectionStatus.WAITING_SEND -> R.string.photo_inspection_status_waiting_send
        PhotoInspectionStatus.IN_QUEUE -> R.string.photo_inspection_status_in_queue
        PhotoInspectionStatus.SENDING -> R.string.photo_inspection_status_sending
        PhotoInspectionStatus.COMPLETE -> R.string.photo_inspection_status_complete
        PhotoInspectionStatus.ERROR -> R.string.photo_inspection_status_error
    }
}

/**
 * Pairs the heading type id with its layout so the adapter builds a PhotoInspectionTypeViewHolder
 * for heading items.
 */
class PhotoInspectionTypeViewHolderCreator :
    BaseViewHolderCreator<PhotoInspectionListItem, PhotoInspectionListViewHolder>(
        typeId = TYPE_ID_PHOTO_INSPECTION_TYPE,
        layoutResId = R.layout.photo_inspection_type_item
    ) {
    override fun createViewHolder(itemView: View): PhotoInspectionListViewHolder = PhotoInspectionTypeViewHolder(itemView)
}

class PhotoInspectionViewHolderCreator(
    private val onItemClick: (Long) -> Unit
) : BaseViewHolderCreator<PhotoInspectionListItem, PhotoInspectionListViewHolder>(
    typeId = TYPE_ID_PHOTO_INSPECTION,
    layoutResId = R.layout.photo_inspection_item
) {
    /**
     * Each row holder gets the fragment's click callback, which receives the inspection id.
     */
    override fun createViewHolder(itemView: View): PhotoInspectionListViewHolder = PhotoInspectionViewHolder(itemView, onItemClick)
}
