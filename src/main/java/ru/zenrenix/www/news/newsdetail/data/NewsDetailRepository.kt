/*
 * Gives the detail screen one stored news as an updating stream, a request for its text, and a way
 * to mark it read.
 */
package ru.zenrenix.www.news.newsdetail.data

import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Optional
import ru.zenrenix.www.news.newslist.domain.News

interface NewsDetailRepository {

    fun observeNews(newsId: Long): Observable<Optional<News>>

    fun requireNewsDetail(newsId: Long): Completable

    fun setNewsRead(newsId: Long): Completable
}
