/*
 * Welcome-page model that starts from a default DriverWelcomeState and adds no logic beyond
 * BaseModel.
 */
package ru.zenrenix.www.onboard.driverwelcome.domain

import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

class DriverWelcomeModel @Inject constructor(
    schedulers: RxSchedulers
) : BaseModel<DriverWelcomeState>(DriverWelcomeState(), schedulers), DriverWelcomeInteractor
