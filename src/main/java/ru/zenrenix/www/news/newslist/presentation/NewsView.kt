/*
 * Commands the news screen accepts; AddToEndSingle keeps only the latest call of each render
 * method for replay to a reattached view, while OneExecution delivers showNewsDetail once.
 */
package ru.zenrenix.www.news.newslist.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.news.newslist.domain.NewsState
import ru.zenrenix.www.news.newslist.presentation.adapter.NewsItem

interface NewsView : BaseView<NewsState> {

    @AddToEndSingle
    fun renderList(list: List<NewsItem>)

    @AddToEndSingle
    fun renderEmptyNewsVisibility(isVisible: Boolean)

    @AddToEndSingle
    fun renderProgressBarVisibility(isVisible: Boolean)

    @OneExecution
    fun showNewsDetail(item: NewsItem)
}
