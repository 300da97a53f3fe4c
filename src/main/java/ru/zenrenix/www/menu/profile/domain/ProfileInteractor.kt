/*
 * Exposes profile operations to the presentation side through the shared Interactor base. It
 * mirrors the repository's feature flags, observable streams and account actions, and names user
 * edits with an on prefix.
 */
package ru.zenrenix.www.menu.profile.domain

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Optional
import ru.zenrenix.www.core.domain.Interactor

/**
 * ProfileState is the type argument passed to the shared Interactor base.
 */
interface ProfileInteractor : Interactor<ProfileState> {

    val useChangingPhoto: Single<Boolean>

    val usePhoto: Single<Boolean>

    val canDeleteAccount: Single<Boolean>

    fun observeRating(): Observable<Float>

    fun observeCurrentOrder(): Observable<Boolean>

    fun observeDeleteAccountResult(): Observable<Boolean>

    /**
     * An empty Optional in this stream means there is no driver photo Uri to show.
     */
    fun observeDriverPhoto(): Observable<Optional<Uri>>

    fun observeVerifiedDriverPhoto(): Observable<Boolean>

    fun observeIsSendingDriverPhoto(): Observable<Boolean>

    fun observeDriverInfo(): Observable<DriverInfo>

    fun exitAccount()

    fun closePreferences()

    fun onEditLogin(text: String)

    fun onEditPassword(text: String)

    fun deleteAccount()

    /**
     * The caller learns only when the waiting state is set or fails, with no result value.
     */
    fun setPhotoSendWaiting(): Completable

    /**
     * Takes the resulting driver photo Uri and signals only completion or error.
     */
    fun onResultDriverPhoto(uri: Uri): Completable
}
