package ru.zenrenix.www.candidate.candidatepersonaldata.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides

@Module
interface CandidatePersonalDataPresentationModule {

    companion object {

        @Provides
        fun provideDriverId(
            fragment: Fragment
        ): Long {
            // A missing argument bundle or key yields 0, so consumers receive 0 rather than a
            // failure when no driver id was passed.
            return fragment.arguments?.getLong("ARGUMENT_DRIVER_ID") ?: 0
        }

    }

}
