/*
 * Has Hilt supply SystemMessageRepositoryImpl wherever SystemMessageRepository is injected in
 * fragment components.
 */
package ru.zenrenix.www.systemmessage.messagelist.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface SystemMessageDataModule {

    @Binds
    fun bindSystemMessageRepository(repositoryImpl: SystemMessageRepositoryImpl): SystemMessageRepository
}
