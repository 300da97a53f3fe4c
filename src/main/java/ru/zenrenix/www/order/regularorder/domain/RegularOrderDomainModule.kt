/*
 * Hilt module for the fragment component that supplies RegularOrderModel wherever
 * RegularOrderInteractor is injected, and declares two qualifier annotations.
 */
package ru.zenrenix.www.order.regularorder.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier

@Module
@InstallIn(FragmentComponent::class)
interface RegularOrderDomainModule {

    @Binds
    fun bindRegularOrderInteractor(model: RegularOrderModel): RegularOrderInteractor

    /**
     * Binary retention keeps these qualifiers in the compiled classes but hides them from runtime
     * reflection.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class RegularOrderId

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class RegularOrderCategory
}
