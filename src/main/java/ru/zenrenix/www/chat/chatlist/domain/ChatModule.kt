/*
 * Lets Hilt supply ChatModel wherever a fragment-scoped ChatInteractor is injected.
 */
package ru.zenrenix.www.chat.chatlist.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface ChatModule {

    @Binds
    fun bindChatInteractor(model: ChatModel): ChatInteractor
}
