package ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain

import dagger.Binds
import dagger.Module

@Module
interface OrderFiltersDistrsDomainModule {

    /**
     * Callers that inject the interactor receive the OrderFiltersDistrsModel instance.
     */
    @Binds
    fun bindRefuseReasonInteractor(model: OrderFiltersDistrsModel): OrderFiltersDistrsInteractor
}
