/*
 * Hilt binding that resolves CategoryMessagesInteractor to CategoryMessagesModel for
 * fragment-scoped injection.
 */
package ru.zenrenix.www.categorymessage.list.categorymessages.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface CategoryMessagesModule {

    @Binds
    fun bindCategoryMessagesInteractor(model: CategoryMessagesModel): CategoryMessagesInteractor
}
