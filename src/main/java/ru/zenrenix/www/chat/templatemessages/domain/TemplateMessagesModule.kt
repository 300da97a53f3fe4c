/*
 * Binds TemplateMessagesModel as the fragment-scoped TemplateMessagesInteractor for Hilt
 * injection.
 */
package ru.zenrenix.www.chat.templatemessages.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface TemplateMessagesModule {

    @Binds
    fun bindTemplateMessagesInteractor(model: TemplateMessagesModel): TemplateMessagesInteractor
}
