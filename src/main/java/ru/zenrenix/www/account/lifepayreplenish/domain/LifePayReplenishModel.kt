/*
 * Keeps the LifePay screen's state and serves the presenter. The state starts with the injected
 * account and a zero sum. setSum replaces it with a copy holding the new sum. getDriverInfo passes
 * the repository's Single through ioToMain with the shared schedulers.
 */
package ru.zenrenix.www.account.lifepayreplenish.domain

import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.lifepayreplenish.data.LifePayReplenishRepository
import ru.zenrenix.www.account.lifepayreplenish.domain.LifePayReplenishDomainModule.LifePayReplenishAccount
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain

class LifePayReplenishModel @Inject constructor(
    schedulers: RxSchedulers,
    @LifePayReplenishAccount account: Account,
    private val repository: LifePayReplenishRepository
) : BaseModel<LifePayReplenishState>(LifePayReplenishState(account), schedulers), LifePayReplenishInteractor {

    override fun setSum(sum: Float) {
        updateState(state.copy(sum = sum))
    }

    override fun getDriverInfo(): Single<DriverInfo> {
        return repository.getDriverInfo()
            .ioToMain(schedulers)
    }
}
