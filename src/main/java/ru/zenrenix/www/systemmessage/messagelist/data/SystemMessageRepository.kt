/*
 * Gives the current user's incoming system messages as a stream and marks them read in storage.
 */
package ru.zenrenix.www.systemmessage.messagelist.data

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.systemmessage.messagelist.domain.SystemMessage

interface SystemMessageRepository {

    fun observeMessages(): Observable<List<SystemMessage>>

    fun setMessagesRead(): Completable
}
