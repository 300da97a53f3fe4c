package ru.zenrenix.www.categorymessage.list.categorymessages.domain

import io.reactivex.Completable
import io.reactivex.Observable

import javax.inject.Inject

import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain

class CategoryMessagesModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: CategoryMessagesRepository
) : BaseModel<CategoryMessagesState>(
    initialState = CategoryMessagesState(),
    schedulers = schedulers
), CategoryMessagesInteractor {

    /**
     * The list order is fixed as news, system, operators, drivers, then one entry per driver, e.g.
     * two drivers give six items.
     */
    override fun observeCategoryMessages(): Completable {
        // combineLatest emits nothing until all five repository streams have emitted at least
        // once; after that any single emission rebuilds the whole list.
        return Observable
            .combineLatest(
                repository.observeCategoryNews(),
                repository.observeCategorySystem(),
                repository.observeCategoryOperators(),
                repository.observeCategoryDrivers(),
                repository.observeDriverCategories()
            ) { categoryNews, categorySystem, categoryOperators, categoryDrivers, drivers ->
                listOf(categoryNews, categorySystem, categoryOperators, categoryDrivers) + drivers
            }
            .ioToMain()
            .doOnNext { categoryMessages ->
                // the state's third flag is cleared once messages arrive
                updateState(state.copy(categoryMessages, state.chatSettings, false))
            }
            .ignoreElements()
    }

    /**
     * Chat settings update state separately, so they can arrive before or after the message list.
     */
    override fun observeChatSettings(): Completable {
        return repository
            .observeChatSettings()
            .observeOn(schedulers.main())
            .doOnNext { chatSettings ->
                updateState(state.copy(chatSettings = chatSettings))
            }
            .ignoreElements()
    }
}
