/*
 * Lets Hilt supply NewsDetailRepositoryImpl, built through its @Inject constructor, wherever
 * NewsDetailRepository is injected in the fragment component.
 */
package ru.zenrenix.www.news.newsdetail.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface NewsDetailDataModule {

    @Binds
    fun bindNewsDetailRepository(repositoryImpl: NewsDetailRepositoryImpl): NewsDetailRepository
}
