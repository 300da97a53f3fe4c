package ru.zenrenix.www.candidate.candidatepassport.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides

@Module
interface CandidatePassportPresentationModule {
    companion object {
        @Provides
        fun provideDriverId(fragment: Fragment): Long {
            // Falls back to 0 when no argument was passed, which callers treat as "no stored
            // driver yet".
            return fragment.arguments?.getLong("ARGUMENT_DRIVER_ID") ?: 0L
        }
    }
}
