/*
 * Hilt binding that provides ChatRepositoryImpl for ChatRepository in fragment-scoped injection.
 */
package ru.zenrenix.www.chat.chatlist.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface ChatDataModule {

    @Binds
    fun bindChatRepository(repositoryImpl: ChatRepositoryImpl): ChatRepository
}
