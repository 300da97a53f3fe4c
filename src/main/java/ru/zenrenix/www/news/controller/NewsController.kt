/*
 * Listens for two server streams, the news list and one news detail, and applies each answer to
 * the local News table on the io scheduler. A list answer drives syncNews, which may call
 * requireNewsDetail. The detail the server sends back then arrives on the second stream, and
 * saveNewsDetail stores its text. All rows are written for the user who was current when onCreate
 * ran.
 */
package ru.zenrenix.www.news.controller

import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.NewsDao
import ru.zenrenix.www.core.data.database.entity.NewsEntity
import ru.zenrenix.www.core.data.network.news.NewsDetailResponse
import ru.zenrenix.www.core.data.network.news.NewsListResponse
import ru.zenrenix.www.core.data.network.news.NewsNetwork
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

/**
 * Keeps the News table in line with the server's news list: news missing from the list are
 * deleted, new ones are stored and their text is requested; a changed version (localId) asks for
 * the text again. The detail answer fills the text and date.
 */
class NewsController @Inject constructor(
    private val newsNetwork: NewsNetwork,
    private val newsDao: NewsDao
) : BaseSimpleController() {

    override fun onCreate() {
        val userId = user.id
        // concatMapCompletable runs one database write at a time in arrival order, and an error is
        // logged and ends that stream.
        disposeOnDestroy(
            newsNetwork.observeNews()
                .filter { it.lastReceivedNewsId > 0 }
                .observeOn(Schedulers.io())
                .concatMapCompletable { Completable.fromAction { syncNews(userId, it) } }
                .subscribeBy(onError = LogUtils::error),
            newsNetwork.observeNewsDetail()
                .filter { it.id > 0 }
                .observeOn(Schedulers.io())
                .concatMapCompletable { Completable.fromAction { saveNewsDetail(userId, it) } }
                .subscribeBy(onError = LogUtils::error)
        )
    }

    private fun syncNews(userId: Long, response: NewsListResponse) {
        val stored = newsDao.getNews(userId)
        // Stored news whose server id is absent from the list are deleted in one call; the call is
        // skipped when nothing is stale.
        stored.filter { entity -> response.newsItems.none { it.id == entity.remoteId } }
            .takeIf { it.isNotEmpty() }
            ?.let { newsDao.deleteList(it) }
        response.newsItems.forEach { item ->
            val entity = stored.firstOrNull { it.remoteId == item.id }
            when {
                entity == null -> {
                    newsDao.insert(
                        NewsEntity(
                            title = item.header,
                            text = null,
                            date = null,
                            version = item.localId,
                            isImportant = false,
                            isRead = item.isRead,
                            remoteId = item.id,
                            userId = userId
                        )
                    )
                    newsNetwork.requireNewsDetail(item.id)
                }
                // A new localId means new content, so title and version are updated and the text
                // is requested again; for example, stored version 3 against list version 4.
                entity.version != item.localId -> {
                    // isRead is OR-ed, so a news read on this device stays read even if the server
                    // still reports it unread.
                    newsDao.update(entity.copy(title = item.header, version = item.localId, isRead = entity.isRead || item.isRead))
                    newsNetwork.requireNewsDetail(item.id)
                }
                entity.title != item.header || (item.isRead && !entity.isRead) -> {
                    newsDao.update(entity.copy(title = item.header, isRead = entity.isRead || item.isRead))
                }
                // Covers news stored earlier whose detail never arrived: the text is asked for
                // again on each list answer until it is saved.
                entity.text == null -> newsNetwork.requireNewsDetail(item.id)
            }
        }
    }

    private fun saveNewsDetail(userId: Long, response: NewsDetailResponse) {
        val entity = newsDao.getNewsItem(userId, response.id)
        // A detail can arrive for news not yet stored, so it is inserted as a full row instead of
        // being dropped.
        if (entity == null) {
            newsDao.insert(
                NewsEntity(
                    title = response.header,
                    text = response.body,
                    date = response.dateOfNews,
                    version = response.localId,
                    isImportant = false,
                    isRead = response.isRead,
                    remoteId = response.id,
                    userId = userId
                )
            )
        } else {
            newsDao.update(
                entity.copy(
                    title = response.header,
                    text = response.body,
                    date = response.dateOfNews,
                    version = response.localId,
                    isRead = entity.isRead || response.isRead
                )
            )
        }
    }
}
