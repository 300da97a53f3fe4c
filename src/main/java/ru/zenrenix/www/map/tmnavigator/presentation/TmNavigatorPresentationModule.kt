/*
 * Fragment-scoped Hilt module. It supplies the draw-route flag from the fragment's arguments,
 * under the key text that TmNavigatorFragment.newInstance writes; without arguments, the flag is
 * false.
 */
package ru.zenrenix.www.map.tmnavigator.presentation

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.Provides
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorDomainModule

/**
 * Модуль зависимостей [TmNavigatorFragment].
 */
@Module
@InstallIn(FragmentComponent::class)
interface TmNavigatorPresentationModule {

    companion object {

        /**
         * Предоставляет признак запроса построения маршрута.
         */
        @Provides
        @TmNavigatorDomainModule.IsDrawRoute
        fun provideIsDrawRoute(fragment: Fragment): Boolean =
            fragment.arguments?.getBoolean("ARGUMENT_IS_DRAW_ROUTE") ?: false
    }
}
