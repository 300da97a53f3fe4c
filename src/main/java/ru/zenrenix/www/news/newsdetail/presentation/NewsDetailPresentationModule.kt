/*
 * Supplies the news id from the fragment's arguments to NewsDetailModel under the ARGUMENT_NEWS_ID
 * name.
 */
package ru.zenrenix.www.news.newsdetail.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Named

@Module
@InstallIn(FragmentComponent::class)
interface NewsDetailPresentationModule {
    companion object {
        /**
         * Bundle.getLong returns 0 for a missing key, so the exception is thrown only when the
         * fragment has no arguments at all.
         */
        @Provides
        @Named("ARGUMENT_NEWS_ID")
        fun provideNewsId(fragment: Fragment): Long =
            fragment.arguments?.getLong("ARGUMENT_NEWS_ID")
                ?: throw IllegalArgumentException("NewsDetailFragment: argument newsId isn't specified")
    }
}
