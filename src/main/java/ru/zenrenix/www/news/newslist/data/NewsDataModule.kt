/*
 * Hilt module in the fragment component that supplies NewsRepositoryImpl wherever a NewsRepository
 * is injected.
 */
package ru.zenrenix.www.news.newslist.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface NewsDataModule {

    @Binds
    fun bindNewsRepository(repositoryImpl: NewsRepositoryImpl): NewsRepository
}
