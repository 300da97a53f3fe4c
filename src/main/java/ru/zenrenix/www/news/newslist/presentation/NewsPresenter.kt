/*
 * Presenter for the news list. On the first view attach it subscribes to the interactor's news
 * stream. Each emitted list is mapped to list items and pushed to the view, together with the
 * empty-text and progress-bar states. Taps are passed straight back to the view as a request to
 * open the detail screen.
 */
package ru.zenrenix.www.news.newslist.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.news.newslist.domain.NewsInteractor
import ru.zenrenix.www.news.newslist.domain.NewsState
import ru.zenrenix.www.news.newslist.presentation.adapter.NewsItem

class NewsPresenter @Inject constructor(
    interactor: NewsInteractor
) : BasePresenter<NewsState, NewsView, NewsInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.getNews()
            .subscribe({ news ->
                viewState.renderList(news.map { it.toNewsItem() })
                // The empty text follows the emitted list: for example, zero news gives
                // renderEmptyNewsVisibility(true), and three news give false.
                viewState.renderEmptyNewsVisibility(news.isEmpty())
                viewState.renderProgressBarVisibility(false)
            }, { error ->
                LogUtils.error(error)
                // After an error the stream has ended, so no more lists arrive. The last rendered
                // list stays, the empty text is shown, and the progress bar is hidden.
                viewState.renderEmptyNewsVisibility(true)
                viewState.renderProgressBarVisibility(false)
            })
            .disposeOnDestroy()
    }

    fun onNewsClick(item: NewsItem) {
        viewState.showNewsDetail(item)
    }
}
