/*
 * News list screen. The presenter drives the screen through the NewsView methods: it hands over
 * the full item list and switches the empty text and progress bar on and off. The fragment sends
 * item taps back to the presenter, and the presenter routes them to showNewsDetail. The adapter is
 * created with the fragment instance but is attached to the RecyclerView only in onViewCreated,
 * once the binding exists.
 */
package ru.zenrenix.www.news.newslist.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.news.R
import ru.zenrenix.www.news.databinding.FragmentNewsBinding
import ru.zenrenix.www.news.newslist.domain.NewsState
import ru.zenrenix.www.news.newslist.presentation.adapter.NewsItem
import ru.zenrenix.www.news.newslist.presentation.adapter.NewsItemType
import ru.zenrenix.www.news.newslist.presentation.adapter.NewsViewHolder

@AndroidEntryPoint(BaseFragment::class)
class NewsFragment : Hilt_NewsFragment<FragmentNewsBinding, NewsState, NewsParcelableState, NewsPresenter>(),
    NewsView {

    /**
     * One adapter per fragment instance. It registers only the NEWS item type, keyed by the enum's
     * ordinal, and inflates item_news for that type.
     */
    private val adapter = MultiHolderAdapter<NewsItem, BaseViewHolder<NewsItem>>().apply {
        registerViewHolderCreators(
            object : BaseViewHolderCreator<NewsItem, NewsViewHolder>(NewsItemType.NEWS.ordinal, R.layout.item_news) {
                // The click lambda reads presenter when a tap happens, not when the adapter is
                // built, so the presenter does not have to exist yet when this field is
                // initialised.
                override fun createViewHolder(itemView: View) = NewsViewHolder(itemView) { presenter.onNewsClick(it) }
            }
        )
    }

    override fun inflateBinding(container: ViewGroup?): FragmentNewsBinding =
        FragmentNewsBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Toolbar back goes through the activity's back dispatcher, so registered back
            // callbacks run as they do for system back. If the fragment is detached, activity is
            // null and nothing happens.
            toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }
    }

    /**
     * Each call passes the complete list that the presenter built from the latest emission.
     */
    override fun renderList(list: List<NewsItem>) {
        adapter.submitList(list)
    }

    override fun renderEmptyNewsVisibility(isVisible: Boolean) {
        // Only visibility changes here; the list keeps whatever was last submitted.
        binding.textNoNews.isVisible = isVisible
    }

    override fun renderProgressBarVisibility(isVisible: Boolean) {
        binding.progressBar.isVisible = isVisible
    }

    /**
     * Only the item's id goes to the router.
     */
    override fun showNewsDetail(item: NewsItem) {
        mainActivityRouter.showNewsDetail(item.id)
    }
}
