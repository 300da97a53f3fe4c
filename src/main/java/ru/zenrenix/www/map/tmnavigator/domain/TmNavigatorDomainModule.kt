/*
 * Binds TmNavigatorModel as the TmNavigatorInteractor for fragment-scoped Hilt injection and
 * declares the IsDrawRoute qualifier.
 */
package ru.zenrenix.www.map.tmnavigator.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Module
@InstallIn(FragmentComponent::class)
internal interface TmNavigatorDomainModule {

    @Binds
    fun bindTmNavigatorInteractor(interactor: TmNavigatorModel): TmNavigatorInteractor

    /**
     * BINARY retention keeps this qualifier in class files without exposing it to runtime
     * reflection.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class IsDrawRoute
}
