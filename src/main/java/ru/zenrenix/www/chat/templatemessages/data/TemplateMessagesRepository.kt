/*
 * Storage contract for template messages: getTemplates streams the list, and adding, updating and
 * deleting a template each return a Completable.
 */
package ru.zenrenix.www.chat.templatemessages.data

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.chat.templatemessages.domain.TemplateMessage

interface TemplateMessagesRepository {

    fun getTemplates(): Observable<List<TemplateMessage>>

    fun addTemplate(template: TemplateMessage): Completable

    fun updateTemplate(template: TemplateMessage): Completable

    fun deleteTemplate(template: TemplateMessage): Completable
}
