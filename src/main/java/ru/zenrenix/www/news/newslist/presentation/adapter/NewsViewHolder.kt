/*
 * Renders one NewsItem into a news row through view binding and passes row taps to the supplied
 * callback. bind runs one render step per visual part. Each step sets every property it touches in
 * both branches, so a recycled row keeps no state from an earlier item. Missing text or date, and
 * read items, hide their views with GONE.
 */
package ru.zenrenix.www.news.newslist.presentation.adapter

import android.graphics.PorterDuff
import android.view.View

import androidx.core.content.ContextCompat

import java.time.format.DateTimeFormatter

import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.news.R
import ru.zenrenix.www.news.databinding.ItemNewsBinding

class NewsViewHolder(
    itemView: View,
    private val itemClickListener: (item: NewsItem) -> Unit
) : BaseViewHolder<NewsItem>(itemView) {

    /**
     * Keeps only day, month and year with zero padding, so the time of day never appears in the
     * row.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    private val binding = ItemNewsBinding.bind(itemView)

    override fun bind(listItem: NewsItem) {
        renderNewsIcon(listItem)
        renderNewsTitle(listItem)
        renderNewsIsRead(listItem)
        renderNewsText(listItem)
        renderNewsTime(listItem)
        // The listener is replaced on every bind, so a tap reports the item bound last rather than
        // one from an earlier use of this holder.
        itemView.setThrottleClickListener {
            itemClickListener(listItem)
        }
    }

    private fun renderNewsIcon(listItem: NewsItem) {
        binding.imageNews.apply {
            // Important items get a red tint over the icon; other items must clear it, since a
            // recycled view may still carry an earlier tint.
            if (listItem.isImportant) {
                this.setColorFilter(
                    ContextCompat.getColor(itemView.context, R.color.red),
                    PorterDuff.Mode.SRC_ATOP
                )
            } else {
                this.clearColorFilter()
            }
            setImageResource(R.drawable.ic_news)
        }
    }

    private fun renderNewsTitle(listItem: NewsItem) {
        binding.textTitle.text = listItem.title
    }

    private fun renderNewsIsRead(listItem: NewsItem) {
        val isUnread = !listItem.isRead
        binding.textIsRead.apply {
            text = "!"
            // The "!" marker shows only for unread items; GONE also removes its space from the row
            // layout.
            visibility = if (isUnread) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun renderNewsText(listItem: NewsItem) {
        binding.textNews.apply {
            text = listItem.text
            visibility = if (listItem.text != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun renderNewsTime(listItem: NewsItem) {
        binding.textTime.apply {
            // A null date leaves the text null and takes the view out of the layout.
            text = listItem.date?.format(dateTimeFormatter)
            visibility = if (listItem.date != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

}
