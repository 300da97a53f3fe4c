/*
 * Holds the profile screen's state and keeps it in step with ProfileRepository. The constructor
 * seeds ProfileState from the repository's login, car id and password flags. Each exposed Single
 * or Observable moves its repository stream to the main scheduler and copies every emitted value
 * into one state field. These fields therefore change only while someone subscribes. The command
 * methods pass edits, exits and photos to the repository, and all but deleteAccount record flags
 * in state, which closePreferences and exitAccount later read.
 */
package ru.zenrenix.www.menu.profile.domain

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain
import ru.zenrenix.www.menu.profile.data.ProfileRepository

class ProfileModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: ProfileRepository
) : BaseModel<ProfileState>(
    ProfileState(login = repository.login,
                 carId = repository.carId,
                 isCarIdEnable = repository.isCarIdEnable(),
                 isEmptyPassword = repository.isEmptyPassword()
    ), schedulers), ProfileInteractor {

    /**
     * Each read of this property builds a new chain from the repository value, and the state copy
     * runs on the main scheduler once the Single succeeds.
     */
    override val canDeleteAccount: Single<Boolean>
        get() = repository.canDeleteAccount
            .observeOn(schedulers.main())
            .doOnSuccess { isSuccess -> updateState(state.copy(canDeleteAccount = isSuccess)) }

    override val useChangingPhoto: Single<Boolean>
        get() = repository.useChangingPhoto.observeOn(schedulers.main())
            .doOnSuccess { isUseChanging -> updateState(state.copy(useChangingDriverPhoto = isUseChanging)) }

    override val usePhoto: Single<Boolean>
        get() = repository.usePhoto.observeOn(schedulers.main())
            .doOnSuccess { isUse -> updateState(state.copy(useDriverPhoto = isUse)) }

    override fun observeIsSendingDriverPhoto(): Observable<Boolean> {
        return repository.observeIsSendingDriverPhoto().ioToMain(schedulers)
            .doOnNext { isSend -> updateState(state.copy(isSendingPhoto = isSend)) }
    }

    override fun deleteAccount() {
        repository.deleteAccount()
    }

    override fun exitAccount() {
        // Flags are raised and immediately reset so they act as one-shot events
        if (state.isOnOrder) {
            updateState(state.copy(showOnOrderMessage = true))
            updateState(state.copy(showOnOrderMessage = false))
        } else {
            repository.exitAccount()
            updateState(state.copy(applyExitAccount = true))
            updateState(state.copy(applyExitAccount = false))
        }
    }

    /**
     * Only templatePhotoUri inside driverPhoto is replaced, and resultPhotoUri keeps its previous
     * value.
     */
    override fun observeDriverPhoto(): Observable<Optional<Uri>> = repository.observeDriverPhoto().ioToMain()
        .doOnNext { uri ->
            updateState(state.copy(driverPhoto = state.driverPhoto.copy(templatePhotoUri = uri)))
        }

    override fun observeCurrentOrder(): Observable<Boolean> {
        return repository.observeCurrentOrder().ioToMain(schedulers)
            .doOnNext { isOnOrder -> updateState(state.copy(isOnOrder = isOnOrder)) }
    }

    override fun observeDeleteAccountResult(): Observable<Boolean> {
        return repository.observeDeleteAccountResult().observeOn(schedulers.main())
            .doOnNext { result -> updateState(state.copy(isDriverDeleted = result)) }
    }

    override fun observeDriverInfo(): Observable<DriverInfo> {
        return repository.observeDriverInfo().observeOn(schedulers.main())
            .doOnNext { driverInfo -> updateState(state.copy(driverInfo = driverInfo)) }
    }

    override fun observeRating(): Observable<Float> {
        return repository.observeRating().observeOn(schedulers.main())
            .doOnNext { rating -> updateState(state.copy(rating = rating)) }
    }

    override fun observeVerifiedDriverPhoto(): Observable<Boolean> {
        return repository.observeVerifiedDriverPhoto().ioToMain()
            .doOnNext { isVerified -> updateState(state.copy(isVerifiedDriverPhoto = isVerified)) }
    }


    override fun onEditLogin(text: String) {
        // isLoginChanged latches. With login "ab", typing "abc" sets it true, and typing "ab"
        // again leaves it true, because the comparison is skipped once it is set.
        if (!state.isLoginChanged) {
            updateState(state.copy(isLoginChanged = state.login != text))
        }
        updateState(state.copy(login = text))
        repository.editLogin(text)
    }

    /**
     * Any password edit sets the same flag as a login change, so closePreferences will then call
     * the repository.
     */
    override fun onEditPassword(text: String) {
        updateState(state.copy(isLoginChanged = true))
        repository.editPassword(text)
    }

    override fun setPhotoSendWaiting(): Completable = repository.setPhotoSending().subscribeOn(schedulers.io())

    override fun onResultDriverPhoto(uri: Uri): Completable {
        // The state update runs on the subscribing thread inside fromCallable, and only the upload
        // after it is moved to the io scheduler.
        return Single.fromCallable {
            updateState(state.copy(driverPhoto = state.driverPhoto.copy(templatePhotoUri = Optional.of(uri),
                                                                        resultPhotoUri = Optional.of(uri)),
                                   readyToSendPhoto = true))
        }
            .observeOn(schedulers.io())
            .flatMapCompletable {
                // The callable above has just stored Optional.of(uri) here, so get() reads back
                // the uri that was passed in.
                val photo = state.driverPhoto.resultPhotoUri.get()
                repository.updatePhoto(photo)
            }
    }

    /**
     * The repository is called only if the login or password was edited during this session.
     */
    override fun closePreferences() {
        if (state.isLoginChanged) {
            repository.closePreferences()
        }
    }
}
