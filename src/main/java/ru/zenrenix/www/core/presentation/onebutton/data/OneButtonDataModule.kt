/*
 * Binds OneButtonRepositoryImpl as OneButtonRepository in the fragment component, so
 * fragment-scoped code that asks for the interface receives this implementation.
 */
package ru.zenrenix.www.core.presentation.onebutton.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonRepository

@Module
@InstallIn(FragmentComponent::class)
interface OneButtonDataModule {

    @Binds
    fun bindOneButtonRepository(repositoryImpl: OneButtonRepositoryImpl): OneButtonRepository
}
