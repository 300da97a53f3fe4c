/*
 * Presenter for the news detail screen: on the first view attach it subscribes to the interactor's
 * news stream, sends any error to the log, and disposes the subscription when the presenter is
 * destroyed.
 */
package ru.zenrenix.www.news.newsdetail.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.news.newsdetail.domain.NewsDetailInteractor
import ru.zenrenix.www.news.newsdetail.domain.NewsDetailState

class NewsDetailPresenter @Inject constructor(
    interactor: NewsDetailInteractor
) : BasePresenter<NewsDetailState, NewsDetailView, NewsDetailInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The success handler is empty. This subscription only keeps the stream running and logs
        // failures.
        interactor.observeNews()
            .subscribe({}, LogUtils::error)
            .disposeOnDestroy()
    }
}
