/*
 * Hilt module in the fragment component that supplies NewsModel wherever a NewsInteractor is
 * injected.
 */
package ru.zenrenix.www.news.newslist.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface NewsDomainModule {

    @Binds
    fun bindNewsInteractor(model: NewsModel): NewsInteractor
}
