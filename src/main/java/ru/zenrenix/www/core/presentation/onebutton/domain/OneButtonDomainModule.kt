/*
 * Binds OneButtonModel as OneButtonInteractor within the fragment component, for presenters
 * injected there.
 */
package ru.zenrenix.www.core.presentation.onebutton.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface OneButtonDomainModule {

    @Binds
    fun bindOneButtonInteractor(model: OneButtonModel): OneButtonInteractor
}
