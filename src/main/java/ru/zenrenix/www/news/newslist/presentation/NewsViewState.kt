/*
 * Sits between the presenter and any attached NewsView. Each call becomes a command that its
 * strategy queues; the command is forwarded to all attached views and kept for replay to views
 * that attach later. The nested command classes capture the arguments and name the strategy for
 * each method.
 */
package ru.zenrenix.www.news.newslist.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.zenrenix.www.news.newslist.domain.NewsState
import ru.zenrenix.www.news.newslist.presentation.adapter.NewsItem

class `NewsView$$State` : MvpViewState<NewsView>(), NewsView {

    override fun renderList(list: List<NewsItem>) {
        val command = RenderListCommand(list)
        // beforeApply runs before the no-view check, so a call made while no view is attached is
        // still queued and replayed when a view attaches.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.renderList(list) }
        // afterApply is skipped when no view was attached, so the command stays pending until a
        // view appears.
        viewCommands.afterApply(command)
    }

    override fun renderEmptyNewsVisibility(isVisible: Boolean) {
        val command = RenderEmptyNewsVisibilityCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.renderEmptyNewsVisibility(isVisible) }
        viewCommands.afterApply(command)
    }

    override fun renderProgressBarVisibility(isVisible: Boolean) {
        val command = RenderProgressBarVisibilityCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.renderProgressBarVisibility(isVisible) }
        viewCommands.afterApply(command)
    }

    override fun showNewsDetail(item: NewsItem) {
        val command = ShowNewsDetailCommand(item)
        // Under OneExecutionStateStrategy the command leaves the queue after delivery, so the
        // detail is shown once and is not replayed on reattach.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showNewsDetail(item) }
        viewCommands.afterApply(command)
    }

    override fun setState(state: NewsState) {
        // setState comes from BaseView and uses AddToEndSingle like the render methods, so only
        // the latest NewsState is kept for replay.
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.setState(state) }
        viewCommands.afterApply(command)
    }

    inner class RenderListCommand(@JvmField val arg0: List<NewsItem>)
        : ViewCommand<NewsView>("renderList", AddToEndSingleStrategy::class.java) {

        override fun apply(view: NewsView) = view.renderList(arg0)
    }

    inner class RenderEmptyNewsVisibilityCommand(@JvmField val arg0: Boolean)
        : ViewCommand<NewsView>("renderEmptyNewsVisibility", AddToEndSingleStrategy::class.java) {

        override fun apply(view: NewsView) = view.renderEmptyNewsVisibility(arg0)
    }

    inner class RenderProgressBarVisibilityCommand(@JvmField val arg0: Boolean)
        : ViewCommand<NewsView>("renderProgressBarVisibility", AddToEndSingleStrategy::class.java) {

        override fun apply(view: NewsView) = view.renderProgressBarVisibility(arg0)
    }

    inner class ShowNewsDetailCommand(@JvmField val arg0: NewsItem)
        : ViewCommand<NewsView>("showNewsDetail", OneExecutionStateStrategy::class.java) {

        override fun apply(view: NewsView) = view.showNewsDetail(arg0)
    }

    inner class SetStateCommand(@JvmField val arg0: NewsState)
        : ViewCommand<NewsView>("setState", AddToEndSingleStrategy::class.java) {

        override fun apply(view: NewsView) = view.setState(arg0)
    }
}
