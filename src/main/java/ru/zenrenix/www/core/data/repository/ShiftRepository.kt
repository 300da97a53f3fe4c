package ru.zenrenix.www.core.data.repository

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.AppNetwork
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.usecase.shift.ShiftInfo

class ShiftRepository @Inject constructor(
    private val shiftNetwork: ShiftNetwork,
    private val appNetwork: AppNetwork,
    private val appPreference: AppPreference
) {

    /**
     * The server's shift state, with the driver's own automatic start setting; a shift started
     * under another id (the car picked from the available ones) is reported with that id.
     */
    fun observeShiftInfo(): Observable<ShiftInfo> {
        return Observable.combineLatest(
            shiftNetwork.observeShiftState(),
            appPreference.observeAutoStartShift().startWith(appPreference.getUseAutoStartShift()),
            appNetwork.observeStartShiftId().startWith(0)
        ) { shiftState, useAutoStartShift, startShiftId ->
            ShiftInfo(
                shiftId = if (shiftState.shiftId == 0) startShiftId else shiftState.shiftId,
                isOnShift = shiftState.isOnShift,
                isCanStartShift = shiftState.isCanStartShift,
                useFinishShiftWithoutCoordinates = shiftState.useFinishShiftWithoutCoordinates,
                isUsedAutoStartShift = useAutoStartShift
            )
        }.distinctUntilChanged()
    }
}
