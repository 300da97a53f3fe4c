/*
 * Hilt binds NewsDetailModel as the NewsDetailInteractor, so code in the fragment component that
 * injects the interface receives the model.
 */
package ru.zenrenix.www.news.newsdetail.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface NewsDetailModule {

    @Binds
    fun bindNewsDetailInteractor(model: NewsDetailModel): NewsDetailInteractor
}
