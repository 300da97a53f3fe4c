/*
 * Contract that hands out the news list as an RxJava Observable of domain News lists.
 */
package ru.zenrenix.www.news.newslist.data

import io.reactivex.Observable
import ru.zenrenix.www.news.newslist.domain.News

interface NewsRepository {

    fun getNews(): Observable<List<News>>
}
