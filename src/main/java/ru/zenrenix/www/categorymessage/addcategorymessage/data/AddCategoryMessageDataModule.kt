/*
 * Hilt module that binds AddCategoryMessageRepositoryImpl to its interface in the fragment
 * component, so each fragment's graph can inject it.
 */
package ru.zenrenix.www.categorymessage.addcategorymessage.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface AddCategoryMessageDataModule {

    @Binds
    fun bindAddCategoryMessageRepository(repositoryImpl: AddCategoryMessageRepositoryImpl): AddCategoryMessageRepository
}
