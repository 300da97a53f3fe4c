/*
 * Turns a snapshot of shift, block, authorization and photo-inspection info plus network and
 * location flags into a stream of button modes. Checks run in a fixed priority: an active block
 * wins, then failed authorization, then being off shift, then a pending photo inspection, then
 * lost network. EverythingOk is emitted only when all four infos are present and fine; otherwise
 * the stream is empty.
 */
package ru.zenrenix.www.core.presentation.onebutton.domain

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.time.LocalDateTime
import java.util.Optional
import java.util.concurrent.TimeUnit
import ru.zenrenix.www.core.domain.Six
import ru.zenrenix.www.core.domain.usecase.authorization.AuthorizationInfo
import ru.zenrenix.www.core.domain.usecase.driverblock.DriverBlockInfo
import ru.zenrenix.www.core.domain.usecase.photoinspection.PhotoInspectionInfo
import ru.zenrenix.www.core.domain.usecase.shift.ShiftInfo
import ru.zenrenix.www.core.presentation.extensions.toEpochSecond
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonMode.BlockedByBalance
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonMode.BlockedByLocation
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonMode.BlockedByReason
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonMode.BlockedByUnknown
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonMode.EverythingOk
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonMode.NeedPhotoInspection
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonMode.NoAuthorization
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonMode.NoNetworkConnection
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonMode.NoShift

/**
 * Yields a stream rather than one value because a timed block emits a ticking countdown, while
 * every other case emits at most one mode.
 */
internal object OneButtonModeMapper :
    Function1<
            Six<
                    Optional<ShiftInfo>,
                    Optional<DriverBlockInfo>,
                    Optional<AuthorizationInfo>,
                    Optional<PhotoInspectionInfo>,
                    Boolean,
                    Boolean>,
            ObservableSource<out OneButtonMode>> {

    override fun invoke(
        data: Six<Optional<ShiftInfo>, Optional<DriverBlockInfo>, Optional<AuthorizationInfo>, Optional<PhotoInspectionInfo>, Boolean, Boolean>
    ): ObservableSource<out OneButtonMode> = data.let { (optShiftInfo, optDriverBlockInfo, optAuthorizationInfo, optPhotoInspectionInfo, isNetworkConnected, hasLocationCoordinates) ->
        return@let if (
            optDriverBlockInfo.isPresent &&
            optDriverBlockInfo.get().isBlocked
        ) {
            optDriverBlockInfo.get().run {
                when {
                    // A null blockingTime does not compare as true, so a block without an end time
                    // falls through to the other block reasons below.
                    blockingTime?.isAfter(LocalDateTime.now()) == true -> {
                        // Seconds left until the block ends, never negative
                        val epochToBlocking = checkNotNull(blockingTime).toEpochSecond()
                        val epochFromNow = LocalDateTime.now().toEpochSecond()
                        val diffEpochTime = epochToBlocking - epochFromNow
                        val timerTime = if (diffEpochTime >= 0) diffEpochTime else 0L
                        // Emits 1, 2, ... timerTime, the first at once and then one per second,
                        // each mapped with the total. For example, a block ending 90 s from now
                        // gives timerTime 90 and ticks 1 to 90 over about 89 s; with timerTime 0
                        // it completes without emitting.
                        Observable.intervalRange(1L, timerTime, 0, 1, TimeUnit.SECONDS)
                            .map(BlockedByTimeCountdown(timerTime))
                    }
                    // Reasons are checked in this order, so a balance block hides any text reason,
                    // and a blank reason falls through to the location and unknown cases.
                    isBlockedByBalance -> Observable.fromCallable { BlockedByBalance }
                    blockingReason.isNotBlank() -> Observable.fromCallable { BlockedByReason(blockingReason) }
                    isBlockedByNoCoordinates -> Observable.fromCallable { BlockedByLocation }
                    else -> Observable.fromCallable { BlockedByUnknown }
                }
            }
        } else if (
            optAuthorizationInfo.isPresent &&
            !optAuthorizationInfo.get().isAuthorized
        ) {
            optAuthorizationInfo.get().run {
                // Joins text and comment on separate lines; trim drops the leading break when text
                // is blank, so text "" and comment "Call support" give just "Call support".
                val text = with(StringBuilder()) {
                    if (this@run.text.isNotBlank()) {
                        append(this@run.text)
                    }

                    if (comment.isNotBlank()) {
                        appendLine()
                        append(comment)
                    }
                    toString().trim()
                }

                Observable.fromCallable { NoAuthorization(errorType, text) }
            }
        } else if (
            optShiftInfo.isPresent &&
            !optShiftInfo.get().isOnShift
        ) {
            optShiftInfo.get().run {
                // Off shift with no network reports NoNetworkConnection instead of NoShift.
                if (!isNetworkConnected) {
                    Observable.fromCallable { NoNetworkConnection }
                } else {
                    // fromCallable builds the mode only when the stream is subscribed, and emits
                    // it once before completing.
                    Observable.fromCallable {
                        NoShift(
                            isCanStartShift,
                            useFinishShiftWithoutCoordinates,
                            hasLocationCoordinates
                        )
                    }
                }
            }
        } else if (
            optPhotoInspectionInfo.isPresent &&
            optPhotoInspectionInfo.get().isNeedPhotoInspection
        ) {
            Observable.fromCallable { NeedPhotoInspection }
        } else if (!isNetworkConnected) {
            Observable.fromCallable { NoNetworkConnection }
        } else if (
            optDriverBlockInfo.isPresent &&
            !optDriverBlockInfo.get().isBlocked &&
            optAuthorizationInfo.isPresent &&
            optAuthorizationInfo.get().isAuthorized &&
            optShiftInfo.isPresent &&
            optShiftInfo.get().isOnShift &&
            optPhotoInspectionInfo.isPresent &&
            !optPhotoInspectionInfo.get().isNeedPhotoInspection
        ) {
            Observable.fromCallable { EverythingOk }
        } else {
            Observable.empty()
        }
    }
}
