/*
 * Binds ClientRatingInteractor to ClientRatingModel and declares the qualifier for the order id
 * the rating belongs to.
 */
package ru.zenrenix.www.order.clientrating.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier

@Module
@InstallIn(FragmentComponent::class)
interface ClientRatingDomainModule {

    @Binds
    fun bindClientRatingInteractor(model: ClientRatingModel): ClientRatingInteractor

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class ClientRatingOrderId
}
