/*
 * Keeps the template screen state in step with storage and turns user actions into repository
 * writes on the IO scheduler. getTemplates copies each stored list into the state on the main
 * thread. Edit and delete look their template up in that state, so getTemplates must already be
 * subscribed and have emitted before they are called.
 */
package ru.zenrenix.www.chat.templatemessages.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.chat.templatemessages.data.TemplateMessagesRepository
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

class TemplateMessagesModel @Inject constructor(
        schedulers: RxSchedulers,
        private val repository: TemplateMessagesRepository
) : BaseModel<TemplateMessagesState>(initialState = TemplateMessagesState(), schedulers = schedulers), TemplateMessagesInteractor {

    override fun getTemplates(): Observable<List<TemplateMessage>> {
        return repository.getTemplates()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { templates ->
                    updateState(
                            state.copy(
                                    templates = templates,
                                    isTemplatesEmpty = templates.isEmpty(),
                                    isInProgress = false
                            )
                    )
                }
    }

    override fun templateAdded(text: String): Completable {
        // Empty text writes nothing and completes at once; whitespace-only text is not empty, so
        // it is stored.
        return if (text.isEmpty()) {
            Completable.complete()
        } else {
            val template = TemplateMessage(text = text, isFromServer = false)
            repository.addTemplate(template).subscribeOn(Schedulers.io())
        }

    }

    override fun templateEdited(id: Long, text: String): Completable {
        return if (text.isNotEmpty()) {
            // Throws IllegalArgumentException at call time, not on subscription, if the id is not
            // in the last emitted list.
            val template = requireNotNull(state.templates.firstOrNull { it.id == id })
            // Only the text changes; id and isFromServer are carried over from the stored
            // template.
            val updatedTemplate = template.copy(text = text)
            repository.updateTemplate(updatedTemplate).subscribeOn(Schedulers.io())
        } else {
            Completable.complete()
        }
    }

    override fun templateDeleted(id: Long): Completable {
        // Unlike add and edit, delete applies no text check, but the same lookup can throw at call
        // time.
        val removedTemplate = requireNotNull(state.templates.firstOrNull { it.id == id })
        return repository.deleteTemplate(removedTemplate).subscribeOn(Schedulers.io())
    }
}
