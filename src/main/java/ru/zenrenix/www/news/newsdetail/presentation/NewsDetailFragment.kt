/*
 * Shows one news. setState fills the title, date, text and progress bar from each NewsDetailState,
 * and the toolbar's navigation button goes back.
 */
package ru.zenrenix.www.news.newsdetail.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import java.time.format.DateTimeFormatter
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.renderLinks
import ru.zenrenix.www.news.databinding.FragmentNewsDetailBinding
import ru.zenrenix.www.news.newsdetail.domain.NewsDetailState

@AndroidEntryPoint(BaseFragment::class)
class NewsDetailFragment :
    Hilt_NewsDetailFragment<FragmentNewsDetailBinding, NewsDetailState, NewsDetailParcelableState, NewsDetailPresenter>(),
    NewsDetailView {

    /**
     * Formats as day.month.year with 24-hour hours and minutes.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")

    override fun inflateBinding(container: ViewGroup?): FragmentNewsDetailBinding =
        FragmentNewsDetailBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Delegates to the activity's back dispatcher; when the fragment is detached, activity is
        // null and the click does nothing.
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
    }

    override fun setState(state: NewsDetailState) {
        with(binding) {
            progressBar.isVisible = state.isInProgress
            // A null news clears the title and date, and the text gets an empty string instead of
            // null.
            textTitle.text = state.news?.title
            textDate.text = state.news?.date?.format(dateTimeFormatter)
            textNews.renderLinks(state.news?.text.orEmpty())
        }
    }
}
