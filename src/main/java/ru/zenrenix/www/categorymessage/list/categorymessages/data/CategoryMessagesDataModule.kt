/*
 * Hilt binding that supplies CategoryMessagesRepositoryImpl wherever fragment-scoped code asks for
 * CategoryMessagesRepository.
 */
package ru.zenrenix.www.categorymessage.list.categorymessages.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessagesRepository

@Module
@InstallIn(FragmentComponent::class)
interface CategoryMessagesDataModule {

    @Binds
    fun bindCategoryMessagesRepository(repositoryImpl: CategoryMessagesRepositoryImpl): CategoryMessagesRepository
}
