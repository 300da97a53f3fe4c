/*
 * Binds the client rating repository interface to ClientRatingRepositoryImpl for fragment-scoped
 * injection.
 */
package ru.zenrenix.www.order.clientrating.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.order.clientrating.domain.ClientRatingRepository

@Module
@InstallIn(FragmentComponent::class)
interface ClientRatingDataModule {

    @Binds
    fun bindClientRatingRepository(repository: ClientRatingRepositoryImpl): ClientRatingRepository
}
