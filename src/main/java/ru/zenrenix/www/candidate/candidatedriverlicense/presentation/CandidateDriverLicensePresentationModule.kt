package ru.zenrenix.www.candidate.candidatedriverlicense.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides

@Module
interface CandidateDriverLicensePresentationModule {

    companion object {

        @Provides
        fun provideDriverId(fragment: Fragment): Long {
            // A missing arguments bundle or missing key yields 0, so callers must treat 0 as "no
            // driver id".
            return fragment.arguments?.getLong("ARGUMENT_DRIVER_ID") ?: 0L
        }
    }

}
