/*
 * Data contract for the message hub. Each method returns an Observable for one kind of category,
 * and one more returns chat permissions. Driver chats arrive together as a list because there is
 * one category per driver.
 */
package ru.zenrenix.www.categorymessage.list.categorymessages.domain

import io.reactivex.Observable
import ru.zenrenix.www.categorymessage.core.domain.CategoryMessagesChatSettings

interface CategoryMessagesRepository {

    fun observeCategoryNews(): Observable<CategoryMessage.CategoryNews>

    fun observeCategorySystem(): Observable<CategoryMessage.CategorySystem>

    fun observeCategoryOperators(): Observable<CategoryMessage.CategoryOperators>

    fun observeCategoryDrivers(): Observable<CategoryMessage.CategoryDrivers>

    /**
     * One category per driver chat, the latest chat first.
     */
    fun observeDriverCategories(): Observable<List<CategoryMessage.CategoryDriver>>

    fun observeChatSettings(): Observable<CategoryMessagesChatSettings>
}
