/*
 * Fragment-scoped Hilt module that supplies the driver id, marked with @DriverId, to anything in
 * that fragment's graph that asks for a Long with that qualifier.
 */
package ru.zenrenix.www.candidate.candidateworksheet.presentation

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier

@Module
@InstallIn(FragmentComponent::class)
interface CandidateWorksheetPresentationModule {

    /** Номер кандидата-водителя из аргументов шага; у каждого шага свой, чтобы Dagger их различал */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class DriverId

    companion object {

        @Provides
        @DriverId
        fun provideDriverId(fragment: Fragment): Long {
            // A fragment without arguments, or with arguments that lack the key, gives 0, since
            // getLong also returns 0 for an absent key.
            return fragment.arguments?.getLong(CandidateWorksheetFragment.ARGUMENT_DRIVER_ID)
                ?: 0
        }
    }
}
