/*
 * Binds, for each fragment, the driver id the attribute step was opened with, read from the
 * fragment's arguments and tagged with DriverId so it cannot be mixed up with other Long bindings.
 */
package ru.zenrenix.www.candidate.candidatedriverattribute.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier

@Module
@InstallIn(FragmentComponent::class)
interface DriverAttributesPresentationModule {

    /** Номер кандидата-водителя из аргументов шага; у каждого шага свой, чтобы Dagger их различал */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class DriverId

    companion object {

        @Provides
        @DriverId
        fun provideDriverId(fragment: Fragment): Long {
            // A fragment with no arguments, or with arguments that lack this key, yields 0.
            return fragment.arguments?.getLong("ARGUMENT_DRIVER_ID") ?: 0L
        }
    }

}
