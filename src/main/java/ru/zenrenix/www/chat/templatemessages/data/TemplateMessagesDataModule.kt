/*
 * Lets Hilt supply TemplateMessagesRepositoryImpl wherever a fragment-scoped
 * TemplateMessagesRepository is injected.
 */
package ru.zenrenix.www.chat.templatemessages.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface TemplateMessagesDataModule {

    @Binds
    fun bindTemplateMessagesRepository(repositoryImpl: TemplateMessagesRepositoryImpl): TemplateMessagesRepository
}
