/*
 * Loads news from the repository and copies each emitted list into the NewsState held by
 * BaseModel.
 */
package ru.zenrenix.www.news.newslist.domain

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain
import ru.zenrenix.www.news.newslist.data.NewsRepository

class NewsModel @Inject constructor(schedulers: RxSchedulers,
                                    private val repository: NewsRepository)
    : BaseModel<NewsState>(NewsState(), schedulers), NewsInteractor {

    override fun getNews(): Observable<List<News>> {
        return repository.getNews()
            .ioToMain()
            .doOnNext { news ->
                updateState(state.copy(
                    news = news,
                    isNewsEmpty = news.isEmpty(),
                    isInProgress = false))
            }
    }
}
