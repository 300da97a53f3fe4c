/*
 * Binds LocaleSourceImpl as the application-wide LocaleSource for Hilt injection.
 */
package ru.zenrenix.www.core.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface LocaleSourceModule {

    @Binds
    fun bindLocaleSource(source: LocaleSourceImpl): LocaleSource
}
