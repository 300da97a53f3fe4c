package ru.zenrenix.www.categorymessage.addcategorymessage.data

import io.reactivex.Single
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent

interface AddCategoryMessageRepository {

    /**
     * The call signs of the drivers met in the chats.
     */
    fun getDriverNames(): Single<List<String>>

    fun getDriverOpponent(name: String): Single<ParcelableChatOpponent.Driver>
}
