/*
 * Drives the detail screen from the stored news. Every emission updates the state and then either
 * requests the text, sends the read status, or does nothing.
 */
package ru.zenrenix.www.news.newsdetail.domain

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Named
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain
import ru.zenrenix.www.news.newsdetail.data.NewsDetailRepository

class NewsDetailModel @Inject constructor(
    schedulers: RxSchedulers,
    @Named("ARGUMENT_NEWS_ID") private val newsId: Long,
    private val repository: NewsDetailRepository
) : BaseModel<NewsDetailState>(initialState = NewsDetailState(), schedulers = schedulers), NewsDetailInteractor {

    override fun observeNews(): Completable {
        // concatMapCompletable waits for each action to finish before handling the next emission
        // of the stored news.
        return repository.observeNews(newsId)
            .ioToMain()
            .concatMapCompletable { optionalNews ->
                val news = optionalNews.orElse(null)
                updateState(state.copy(news = news, isInProgress = news?.text == null))
                when {
                    // Example trace: with no text stored, the text is requested. Once the row has
                    // text but is unread, setNewsRead runs. The read row then emits again and
                    // takes the else branch, so the read status is sent once.
                    news == null || news.text == null -> repository.requireNewsDetail(newsId).ioToMain(schedulers)
                    !news.isRead -> repository.setNewsRead(newsId).ioToMain(schedulers)
                    else -> Completable.complete()
                }
            }
    }
}
