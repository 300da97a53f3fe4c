/*
 * Declares what the profile screen can be told to display. Each method's annotation sets how Moxy
 * queues its call for views that attach later. The state type comes in through BaseView as
 * ProfileState.
 */
package ru.zenrenix.www.menu.profile.presentation

import android.net.Uri
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.menu.profile.domain.DriverInfo
import ru.zenrenix.www.menu.profile.domain.ProfileState

interface ProfileView : BaseView<ProfileState> {

    /**
     * AddToEndSingle methods keep only their newest call, which is replayed to a view that
     * attaches again.
     */
    @AddToEndSingle
    fun renderLogin(login: String)

    @AddToEndSingle
    fun renderPassword(isEmptyPassword: Boolean)

    /**
     * OneExecution calls run once and are not replayed after delivery.
     */
    @OneExecution
    fun applyExitAccount()

    @OneExecution
    fun showLoginDialog(login: String)

    @AddToEndSingle
    fun renderDeleteAccountButton(isVisible: Boolean)

    @OneExecution
    fun finishActivity()

    @AddToEndSingle
    fun showOnOrderMessage()

    @AddToEndSingle
    fun renderDriverPhoto(photo: Uri)

    @AddToEndSingle
    fun renderDriverPhotoOnSending(isSending: Boolean)

    @AddToEndSingle
    fun renderDriverInfo(driverInfo: DriverInfo)

    @AddToEndSingle
    fun renderDriverRating(rating: Float)

    @AddToEndSingle
    fun renderDriverChangePhoto(canChange: Boolean)

    @AddToEndSingle
    fun renderDriverPhotoItem(canSee: Boolean)

    @AddToEndSingle
    fun renderVerifiedDriverPhoto(isVisible: Boolean)

    @AddToEndSingle
    fun renderDriverPhotoEnable(isEnabled: Boolean)
}
