package ru.zenrenix.www.menu.controller

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.zenrenix.www.CrewStates
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

/**
 * Keeps the crew states of the database equal to the server's list: a version other than the
 * stored one asks for the list, and a received list is synced with its version. The stored states
 * are the older screens' crew states too (a parking's crew list names each crew's state by them).
 */
class CrewStateController @Inject constructor(
    private val crewStateSync: CrewStateSync,
    private val crewStateNetwork: CrewStateNetwork
) : BaseSimpleController() {

    override fun onCreate() {
        disposeOnDestroy(
            crewStateNetwork.observeCrewStatesVersion()
                .observeOn(Schedulers.io())
                .doOnNext { version ->
                    if (version != crewStateSync.getVersion()) {
                        crewStateNetwork.requestCrewStates()
                    }
                    CrewStates.setCrewStates(crewStateSync.getCrewStates())
                }
                .subscribeBy(onError = { error -> LogUtils.error(error) }),

            crewStateNetwork.observeCrewStates()
                .observeOn(Schedulers.io())
                .doOnNext { response ->
                    crewStateSync.sync(response.crewStates, response.version)
                    CrewStates.setCrewStates(crewStateSync.getCrewStates())
                }
                .subscribeBy(onError = { error -> LogUtils.error(error) })
        )
    }
}
