/*
 * Binds PhotoInspectionModel as the PhotoInspectionInteractor within the fragment component; the
 * presenter is injected with that interface.
 */
package ru.zenrenix.www.photoinspection.screen.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface PhotoInspectionDomainModule {

    @Binds
    fun bindPhotoInspectionInteractor(model: PhotoInspectionModel): PhotoInspectionInteractor
}
