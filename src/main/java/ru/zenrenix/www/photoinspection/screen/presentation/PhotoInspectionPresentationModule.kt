package ru.zenrenix.www.photoinspection.screen.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface PhotoInspectionPresentationModule {

    companion object {

        /**
         * Whether the plan inspection is shown while the server does not ask for it yet; set by
         * MainActivityRouter.showPhotoInspection.
         */
        @Provides
        fun provideIsShowWaitPlan(fragment: Fragment): Boolean =
            fragment.arguments?.getBoolean(PhotoInspectionFragment.ARGUMENT_IS_SHOW_WAIT_PLAN) ?: false
    }
}
