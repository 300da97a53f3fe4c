/*
 * Hilt module installed in the fragment component that supplies a Long driver id, read from the
 * current fragment's arguments, wherever the DriverId qualifier is requested.
 */
package ru.zenrenix.www.candidate.candidatepersonaldata.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier

@Module
@InstallIn(FragmentComponent::class)
interface CandidatePersonalDataPresentationModule {

    /** Номер кандидата-водителя из аргументов шага; у каждого шага свой, чтобы Dagger их различал */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class DriverId

    /**
     * The provider sits in the companion object because the module itself is an interface.
     */
    companion object {

        @Provides
        @DriverId
        fun provideDriverId(
            fragment: Fragment
        ): Long {
            // Yields 0 when the fragment has no arguments, and Bundle.getLong also returns 0 when
            // the key is missing, so both cases give 0.
            return fragment.arguments?.getLong("ARGUMENT_DRIVER_ID") ?: 0
        }

    }

}
