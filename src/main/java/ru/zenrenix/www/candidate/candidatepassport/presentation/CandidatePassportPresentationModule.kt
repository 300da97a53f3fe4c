/*
 * A Hilt module scoped to fragments. It gives each fragment in this step a driver id tagged with
 * DriverId, taken from that fragment's own arguments.
 */
package ru.zenrenix.www.candidate.candidatepassport.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier

@Module
@InstallIn(FragmentComponent::class)
interface CandidatePassportPresentationModule {

    /** Номер кандидата-водителя из аргументов шага; у каждого шага свой, чтобы Dagger их различал */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class DriverId
    companion object {
        @Provides
        @DriverId
        fun provideDriverId(fragment: Fragment): Long {
            // Gives 0 when the fragment has no arguments. Bundle.getLong also gives 0 when the key
            // is absent, so callers see 0 as "no driver yet".
            return fragment.arguments?.getLong("ARGUMENT_DRIVER_ID") ?: 0L
        }
    }
}
