/*
 * Inside the activity component, Hilt supplies AboutApplicationModel wherever
 * AboutApplicationInteractor is injected.
 */
package ru.zenrenix.www.aboutapplication.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface AboutApplicationModule {

    @Binds
    fun bindAboutApplicationInteractor(model: AboutApplicationModel): AboutApplicationInteractor
}
