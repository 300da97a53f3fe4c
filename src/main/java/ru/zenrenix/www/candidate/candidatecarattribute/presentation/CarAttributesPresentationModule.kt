/*
 * Supplies the car id from the fragment's arguments to anything in the fragment component that
 * asks for a Long qualified with CarId.
 */
package ru.zenrenix.www.candidate.candidatecarattribute.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier
import ru.zenrenix.www.candidate.candidatecar.presentation.CandidateCarFragment

@Module
@InstallIn(FragmentComponent::class)
interface CarAttributesPresentationModule {

    /** Номер машины кандидата из аргументов шага */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class CarId

    companion object {

        @Provides
        @CarId
        fun provideCarId(fragment: Fragment): Long {
            // A missing arguments bundle and a missing key both give 0L, so 0 arrives when no car
            // id was passed.
            return fragment.arguments?.getLong(CandidateCarFragment.ARGUMENT_CAR_ID) ?: 0L
        }
    }

}
