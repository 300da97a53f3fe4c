package ru.zenrenix.www.news.newsdetail.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface NewsDetailInteractor : Interactor<NewsDetailState> {

    /**
     * Keeps the state in line with the stored news; asks the server for the text when it is
     * missing and reports the news as read once.
     */
    fun observeNews(): Completable
}
