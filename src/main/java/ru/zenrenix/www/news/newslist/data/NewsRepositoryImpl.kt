/*
 * Streams the news rows stored for one user from the local database and maps each row to the
 * domain News model. The list observable from the DAO passes through a single map, so each emitted
 * list of entities becomes a list of News.
 */
package ru.zenrenix.www.news.newslist.data

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.NewsDao
import ru.zenrenix.www.core.data.database.entity.NewsEntity
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.news.newslist.domain.News

class NewsRepositoryImpl @Inject constructor(
    private val userSource: UserSource,
    private val newsDao: NewsDao
) : NewsRepository {

    override fun getNews(): Observable<List<News>> {
        // The user id is read once, when getNews is called. The returned stream keeps following
        // that user even if the user source later holds another one.
        return newsDao.observeNews(userSource.user.id)
            .map { news -> news.map { it.toNews() } }
    }
}

/**
 * The news id is the server id, which the detail screen and the read report use.
 */
private fun NewsEntity.toNews(): News {
    // Every other field is copied by name; only the id comes from remoteId and is converted to
    // Long.
    return News(
        id = remoteId.toLong(),
        title = title,
        text = text,
        date = date,
        isImportant = isImportant,
        isRead = isRead
    )
}
