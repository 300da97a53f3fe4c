/*
 * Has Hilt supply SystemMessageModel wherever SystemMessageInteractor is injected in fragment
 * components.
 */
package ru.zenrenix.www.systemmessage.messagelist.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface SystemMessageDomainModule {

    @Binds
    fun bindSystemMessageInteractor(model: SystemMessageModel): SystemMessageInteractor
}
