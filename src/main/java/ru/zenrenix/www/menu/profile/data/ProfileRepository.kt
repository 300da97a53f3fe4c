/*
 * Declares the profile data contract. Login, car id and the password checks are read and edited
 * synchronously. Feature and deletion permissions arrive once as Single values. Rating, current
 * order, driver photo status and driver info are Observable streams a caller keeps subscribed to.
 */
package ru.zenrenix.www.menu.profile.data

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Optional
import ru.zenrenix.www.menu.profile.domain.DriverInfo

interface ProfileRepository {

    /**
     * Returns a Completable, so the caller learns only whether the step finished or failed, never
     * a value.
     */
    fun setPhotoSending(): Completable

    fun closePreferences()

    val login: String

    /**
     * Login is exposed as a read-only property, so changes must go through this call instead of
     * assignment.
     */
    fun editLogin(text: String)

    val carId: String

    fun editCarId(text: String)

    val canDeleteAccount: Single<Boolean>

    val useChangingPhoto: Single<Boolean>

    val usePhoto: Single<Boolean>

    fun observeRating(): Observable<Float>

    fun observeCurrentOrder(): Observable<Boolean>

    fun observeDeleteAccountResult(): Observable<Boolean>

    /**
     * An empty Optional marks that there is no photo Uri, since RxJava 2 streams cannot emit null.
     */
    fun observeDriverPhoto(): Observable<Optional<Uri>>

    fun updatePhoto(photoUri: Uri): Completable

    fun observeVerifiedDriverPhoto(): Observable<Boolean>

    fun observeIsSendingDriverPhoto(): Observable<Boolean>

    fun observeDriverInfo(): Observable<DriverInfo>

    fun deleteAccount()

    fun exitAccount()

    fun editPassword(text: String)

    fun isCarIdEnable(): Boolean

    fun isEmptyPassword(): Boolean
}
