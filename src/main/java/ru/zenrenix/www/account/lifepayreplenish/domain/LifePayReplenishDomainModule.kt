package ru.zenrenix.www.account.lifepayreplenish.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier

@Module
@InstallIn(FragmentComponent::class)
interface LifePayReplenishDomainModule {

    /**
     * Every account screen provides its Account in the one fragment component, so each one
     * qualifies its own.
     */
    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class LifePayReplenishAccount

    @Binds
    fun bindLifePayReplenishInteractor(model: LifePayReplenishModel): LifePayReplenishInteractor
}
