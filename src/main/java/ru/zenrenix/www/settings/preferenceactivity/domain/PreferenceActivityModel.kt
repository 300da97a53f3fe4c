/*
 * Holds the state of the settings activity, created with the start screen chosen for this
 * activity, and serves as the interactor that the presenter reads it from.
 */
package ru.zenrenix.www.settings.preferenceactivity.domain

import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

class PreferenceActivityModel @Inject constructor(
    schedulers: RxSchedulers,
    startScreen: PreferenceActivityScreen
) : BaseModel<PreferenceActivityState>(PreferenceActivityState(startScreen), schedulers),
    PreferenceActivityInteractor
