/*
 * Domain contract for the template screen: getTemplates streams the list, and the other three turn
 * user actions into completable writes.
 */
package ru.zenrenix.www.chat.templatemessages.domain

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.core.domain.Interactor

interface TemplateMessagesInteractor: Interactor<TemplateMessagesState> {

    fun getTemplates(): Observable<List<TemplateMessage>>
    fun templateAdded(text: String): Completable
    fun templateEdited(id: Long, text: String): Completable
    fun templateDeleted(id: Long): Completable
}
