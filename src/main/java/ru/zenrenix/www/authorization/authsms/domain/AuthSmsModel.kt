/*
 * Runs the SMS-code login screen: it asks the repository to send an SMS, turns the repository's
 * result streams into AuthSmsState updates, runs countdowns, and checks and submits the entered
 * code. Each change is a copy of the shared state inherited from BaseModel, written with
 * updateState. One-shot signals such as errors, networkError and noCodeVisible are set and then at
 * once reset to None or false, so the state never keeps them. The usual path is
 * observeSuccessConnected storing phone and recovery and calling getSMSData, a start result
 * enabling code entry, confirmCode sending the code, and a finish result filling response.
 */
package ru.zenrenix.www.authorization.authsms.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrenix.www.authorization.authsms.data.AuthSmsRepository
import ru.zenrenix.www.authorization.core.domain.AuthWithSmsResponse
import ru.zenrenix.www.authorization.core.domain.ResultFinishAuthWithSMS
import ru.zenrenix.www.authorization.core.domain.ResultStartAuthWithSMS
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain

/**
 * Used as the minimum length to enable entry and as the number of characters sent, so "12345" is
 * submitted as "1234".
 */
private const val MAX_CODE_LENGTH = 4

class AuthSmsModel
@Inject constructor(
    schedulers: RxSchedulers,
    private val repository: AuthSmsRepository
) : BaseModel<AuthSmsState>(AuthSmsState(), schedulers), AuthSmsInteractor {

    // Resends only after getSMSData has set firstSmsWasSent; if connected but no first SMS was
    // requested, nothing happens.
    override fun startSendSms() {
        val connect = repository.isConnectionServer
        if (state.firstSmsWasSent && connect) {
            repository.startAuthWithSMS(state.smsData.phone, state.smsData.recovery)
        } else if (!connect) {
            showNetworkError()
            repository.resumeNetwork()
        }
    }

    override fun getSMSData() {
        // The flag is set before the connection check, so a later startSendSms can resend even
        // when this attempt hit a network error.
        updateState(state.copy(firstSmsWasSent = true))
        if (repository.isConnectionServer)
            repository.startAuthWithSMS(state.smsData.phone, state.smsData.recovery)
        else {
            showNetworkError()
            repository.resumeNetwork()
        }
    }

    // The send-code control shows only when the start succeeded and errorCode is 0.
    override fun getResultStartAuthSubject(): Observable<ResultStartAuthWithSMS> {
        return repository.getResultStartAuthWithSMSObservable()
                .ioToMain(schedulers)
                .doOnNext { sms ->
                    updateState(state.copy(
                            lastSuccessCodeReceived = sms.success,
                            sendCodeIsVisible = sms.success && sms.errorCode == 0
                    ))
                    handleErrorStartAuth(
                            sms.errorCode,
                            sms.canSendSmsAgainAfterMin
                    )
                }

    }

    // Maps start error codes to a one-shot field result; unknown codes map to None.
    private fun handleErrorStartAuth(result: Int, min: Int) {

        updateState(state.copy(resultFiled = when (result) {
            0 -> FieldResult.Success
            1 -> FieldResult.IncorrectPhone
            2 -> FieldResult.CantAuthOrRecoveryBySMS
            3 -> FieldResult.PhoneNotFound
            4 -> FieldResult.WaitCode
            5 -> FieldResult.CrewNotFound
            6 -> FieldResult.DriverFired
            7 -> FieldResult.DriverBlock
            else -> FieldResult.None
        }))
        updateState(state.copy(resultFiled = FieldResult.None))

        // The server forbids a new SMS for the given number of minutes
        if (min > 0)
            // Minutes become seconds, e.g. 3 becomes 180, and entry stays disabled while that
            // countdown is pending.
            updateState(state.copy(enableEnterButton = false, startTimerCounter = min * 60))
    }

    // Emits sec ticks. Tick index i gives count = sec - i, so sec = 90 shows 90 down to 1 ("01:30"
    // to "00:01").
    override fun startTimerObservable(sec: Int): Observable<Long> {
        return Observable.interval(1, TimeUnit.SECONDS)
                .take(sec.toLong())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    var count = sec

                    if (sec < 0) {
                        updateState(state.copy(sendCodeIsVisible = true))
                        updateState(state.copy(resultFiled = FieldResult.ClearError))
                        updateState(state.copy(resultFiled = FieldResult.None))
                    }
                    count -= it.toInt()
                    updateState(state.copy(
                            smsTimerCounter = count,
                            timerText = "0${count / 60}:${(count % 60).toString().withZeroPrefix()}"
                    ))

                }
                .doOnComplete {
                    // On completion the counters are zeroed and the send control comes back, with
                    // a one-shot error clear.
                    updateState(state.copy(
                            smsTimerCounter = 0,
                            startTimerCounter = 0,
                            sendCodeIsVisible = true))
                    updateState(state.copy(resultFiled = FieldResult.ClearError))
                    updateState(state.copy(resultFiled = FieldResult.None))
                }
    }

    // Counts down from minutes * 60, e.g. 2 gives 120 down to 1. The first tick, index 0, also
    // clears any shown error. Unlike startTimerObservable, completion resets nothing.
    override fun getSmsTimer(minutes: Int): Observable<Long> {
        return Observable.interval(1, TimeUnit.SECONDS)
                .take(minutes * 60L)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it <= 0) {
                        updateState(state.copy(resultFiled = FieldResult.ClearError))
                        updateState(state.copy(resultFiled = FieldResult.None))
                    }
                    updateState(state.copy(smsTimerCounter = (minutes * 60 - it.toInt())))
                }
    }

    override fun getResultFinishAuthSubject(): Observable<ResultFinishAuthWithSMS> {
        // The one-second debounce passes only the last result of a burst arriving within a second.
        return repository.getResultFinishAuthWithSMSObservable()
                .debounce(1000, TimeUnit.MILLISECONDS)
                .ioToMain(schedulers)
                .doOnNext { sms ->
                    if (state.isDuplicateDriver)
                        // After a duplicate-authorization event, finish results are ignored until
                        // confirmCode clears isDuplicateDriver.
                        return@doOnNext

                    if (sms.success) {
                        // The credentials are saved before response is published, with driverId as
                        // the login.
                        repository.saveResultAuthData(state.smsData.phone, sms.driverId.toString(), sms.password)
                        updateState(state.copy(response = AuthWithSmsResponse(
                                isResponse = true,
                                login = sms.driverId,
                                password = sms.password,
                                recovery = state.smsData.recovery)))

                    } else {
                        handleErrorFinishAuth(sms.errorCode)
                    }
                }
    }

    // Finish codes reuse some start codes, but 4 means OutOfTime here instead of WaitCode; 0 and
    // unknown codes give None.
    private fun handleErrorFinishAuth(result: Int) {
        updateState(state.copy(resultFiled = when (result) {
            1 -> FieldResult.IncorrectPhone
            2 -> FieldResult.CantAuthOrRecoveryBySMS
            3 -> FieldResult.PhoneNotFound
            4 -> FieldResult.OutOfTime
            5 -> FieldResult.IncorrectCode
            else -> FieldResult.None
        }))
        updateState(state.copy(resultFiled = FieldResult.None))
    }

    override fun observeSmsCode(): Observable<String> {
        return repository.smsCodeObservable
                .ioToMain()
                .doOnNext {
                    // Stores each code read from an incoming SMS so the screen can fill it in.
                    updateState(state.copy(smsCode = it))
                }
    }

    override fun confirmCode(code: String, fromSms: Boolean) {
        // Without a server connection nothing is validated or sent.
        if (!repository.isConnectionServer) {
            showNetworkError()
            return
        }

        // A code counts as valid only if it is non-blank and has at least MAX_CODE_LENGTH
        // characters.
        val confirmResult: FieldResult = if (code.isNotBlank() && code.length >= MAX_CODE_LENGTH) {
            FieldResult.None
        } else FieldResult.IncorrectCode

        if (confirmResult.isError()) {
            updateState(state.copy(resultFiled = confirmResult))
            updateState(state.copy(resultFiled = FieldResult.None))
        } else if ((state.enableEnterButton || fromSms) && state.lastSuccessCodeReceived) {
            // The code is submitted only when entry is enabled (or the code came from an SMS) and
            // the last start request succeeded. Clearing lastSuccessCodeReceived blocks repeat
            // submits until a new start succeeds.
            updateState(state.copy(
                    resultFiled = FieldResult.None,
                    enableEnterButton = false,
                    response = state.response.copy(isResponse = false),
                    lastSuccessCodeReceived = false,
                    isDuplicateDriver = false))

            repository.finishAuthWithSMS(
                    state.smsData.phone,
                    state.smsData.recovery,
                    code.substring(0, MAX_CODE_LENGTH)
            )

        } else {
            // Otherwise it sends a one-shot noCodeVisible signal.
            updateState(state.copy(noCodeVisible = true))
            updateState(state.copy(noCodeVisible = false))
        }
    }

    override fun onEditText(text: String) {
        // Enables the enter button once at least MAX_CODE_LENGTH characters are typed.
        updateState(state.copy(enableEnterButton = text.length >= MAX_CODE_LENGTH))
    }

    override fun observeAuthResult(): Observable<Int> {
        return repository.observeAuthResult()
                .ioToMain()
                .doOnNext {
                    // A positive auth result stops the network. The send control is shown again
                    // only when it is hidden, no countdown is pending, no start succeeded, and the
                    // field result is not success.
                    if (it > 0) {
                        repository.stopNetwork()
                        if (!state.sendCodeIsVisible && state.startTimerCounter == 0 && !state.lastSuccessCodeReceived && !state.resultFiled.isSuccess())
                            updateState(state.copy(sendCodeIsVisible = true))
                    }
                }
    }

    // Waits for the first true connection value, stores the repository's phone and the recovery
    // flag, then requests the SMS. It completes after that single value.
    override fun observeSuccessConnected(isRecovery: Boolean): Completable {
        return repository.observeConnectionServer()
                .ioToMain(schedulers)
                .filter { it }
                .take(1)
                .doOnNext {
                    updateState(state.copy(smsData = state.smsData.copy(
                            phone = repository.phone,
                            recovery = isRecovery)))
                    getSMSData()
                }.ignoreElements()
    }

    override fun observeDuplicateDriver(): Observable<Boolean> {
        return repository.observeDuplicateAuthorization()
                .ioToMain(schedulers)
                .doOnNext {
                    // On a duplicate login the network stops and the state is reset with
                    // isDuplicateDriver set, so later finish results are dropped.
                    repository.stopNetwork()
                    updateState(state.copy(
                            resultFiled = FieldResult.None,
                            smsData = state.smsData.copy(recovery = false),
                            enableEnterButton = false,
                            response = AuthWithSmsResponse(isResponse = false, recovery = true),
                            firstSmsWasSent = true,
                            isDuplicateDriver = true))
                }
    }

    // Hides the send control on subscribe. After 5 seconds it shows it again only if no server
    // countdown is pending, and flags a network error if still disconnected.
    override fun startSmsWaitingTimer(): Completable {
        return Observable
                .timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    updateState(state.copy(sendCodeIsVisible = false))
                }
                .doOnNext {
                    if (state.startTimerCounter == 0) {
                        updateState(state.copy(sendCodeIsVisible = true))
                        if (!repository.isConnectionServer) {
                            showNetworkError()
                        }
                    }
                }
                .ignoreElements()
    }

    // Set-then-clear leaves networkError false after a single signal.
    private fun showNetworkError() {
        updateState(state.copy(networkError = true))
        updateState(state.copy(networkError = false))
    }

    // Pads one-digit seconds, so "5" becomes "05".
    private fun String.withZeroPrefix() =
            if (this.length == 1)  "0" + this
            else this
}
