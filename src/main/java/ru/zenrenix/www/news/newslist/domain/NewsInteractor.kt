/*
 * Domain contract offering a stream of news lists, with NewsState held through Interactor.
 */
package ru.zenrenix.www.news.newslist.domain

import io.reactivex.Observable
import ru.zenrenix.www.core.domain.Interactor

interface NewsInteractor : Interactor<NewsState> {

    fun getNews(): Observable<List<News>>
}
