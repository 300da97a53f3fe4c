/*
 * Binds PhotoInspectionRepositoryImpl as the PhotoInspectionRepository within the fragment
 * component, so screen code depends only on the interface.
 */
package ru.zenrenix.www.photoinspection.screen.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
internal interface PhotoInspectionDataModule {

    @Binds
    fun bindPhotoInspectionRepository(repositoryImpl: PhotoInspectionRepositoryImpl): PhotoInspectionRepository
}
