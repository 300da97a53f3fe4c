/*
 * Reads and updates the News table for the current user and forwards detail and read-status
 * requests to the server.
 */
package ru.zenrenix.www.news.newsdetail.data

import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.NewsDao
import ru.zenrenix.www.core.data.network.news.NewsNetwork
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.news.newslist.domain.News

/**
 * The news id is the server id of the news (see NewsRepositoryImpl).
 */
class NewsDetailRepositoryImpl @Inject constructor(
    private val userSource: UserSource,
    private val newsDao: NewsDao,
    private val newsNetwork: NewsNetwork
) : NewsDetailRepository {

    override fun observeNews(newsId: Long): Observable<Optional<News>> {
        // newsId is narrowed to Int for the DAO, so ids must fit in Int range. Only the first row
        // of each query result is used, and an empty result becomes an empty Optional, which the
        // model treats as news not yet stored.
        return newsDao.observeNewsItem(userSource.user.id, newsId.toInt())
            .map { list ->
                Optional.ofNullable(list.firstOrNull()?.let {
                    News(
                        id = it.remoteId.toLong(),
                        title = it.title,
                        text = it.text,
                        date = it.date,
                        isImportant = it.isImportant,
                        isRead = it.isRead
                    )
                })
            }
    }

    override fun requireNewsDetail(newsId: Long): Completable = Completable.fromAction {
        newsNetwork.requireNewsDetail(newsId.toInt())
    }

    override fun setNewsRead(newsId: Long): Completable = Completable.fromAction {
        // The local row is marked read before the server is told; if the DAO throws, the server
        // call is skipped and the Completable fails.
        newsDao.setNewsRead(userSource.user.id, newsId.toInt())
        newsNetwork.sendNewsStatusIsRead(newsId.toInt())
    }
}
