package ru.zenrenix.www.candidate.candidateworksheet.presentation

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides

@Module
interface CandidateWorksheetPresentationModule {

    companion object {

        @Provides
        fun provideDriverId(fragment: Fragment): Long {
            // With no arguments the id is 0; Bundle.getLong also gives 0 when the key is missing.
            return fragment.arguments?.getLong(CandidateWorksheetFragment.ARGUMENT_DRIVER_ID)
                ?: 0
        }
    }
}
