/*
 * Implements ProfileView as a Moxy view state that records each display call as a command before
 * forwarding it to the attached views. Each interface method builds its matching inner command and
 * hands it to viewCommands.beforeApply, so the queue can keep or replace it by the command's
 * strategy. It then returns early while no view is attached, or otherwise calls the same method on
 * every view and then viewCommands.afterApply. Queued commands are later replayed through their
 * apply methods when a view attaches.
 */
package ru.zenrenix.www.menu.profile.presentation

import android.net.Uri
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.zenrenix.www.menu.profile.domain.DriverInfo
import ru.zenrenix.www.menu.profile.domain.ProfileState

class `ProfileView$$State` : MvpViewState<ProfileView>(), ProfileView {

    /**
     * beforeApply must run even with no view attached, otherwise the login would never reach a
     * view that attaches later.
     */
    override fun renderLogin(login: String) {
        val command = RenderLoginCommand(login = login)
        viewCommands.beforeApply(command)

        // With no view, the command stays queued and afterApply is skipped; the queue delivers it
        // on the next attach.
        if (hasNotView()) {
            return
        }

        // views may hold several attached views, and each one gets the same login.
        views.forEach { it.renderLogin(login = login) }

        // afterApply lets the strategy adjust the queue after delivery; under AddToEndSingle the
        // command stays queued for replay.
        viewCommands.afterApply(command)
    }

    /**
     * Tagged "renderLogin" with AddToEndSingleStrategy, so a new call drops any earlier queued
     * login command and only the latest value is replayed. For example, calls with "a" then "b"
     * leave one command holding "b".
     */
    inner class RenderLoginCommand(val login: String) : ViewCommand<ProfileView>(
        "renderLogin", AddToEndSingleStrategy::class.java
    ) {

        /**
         * Called by the queue during replay to push the stored login into a newly attached view.
         */
        override fun apply(view: ProfileView) {
            view.renderLogin(login = login)
        }
    }

    /**
     * Same record-then-forward flow as renderLogin, carrying only whether the password is empty.
     */
    override fun renderPassword(isEmptyPassword: Boolean) {
        val command = RenderPasswordCommand(isEmptyPassword = isEmptyPassword)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.renderPassword(isEmptyPassword = isEmptyPassword) }

        viewCommands.afterApply(command)
    }

    inner class RenderPasswordCommand(val isEmptyPassword: Boolean) : ViewCommand<ProfileView>(
        "renderPassword", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProfileView) {
            view.renderPassword(isEmptyPassword = isEmptyPassword)
        }
    }

    /**
     * An exit request is queued like the others, but its strategy makes it one-shot.
     */
    override fun applyExitAccount() {
        val command = ApplyExitAccountCommand()
        // Queued even without a view, so an exit requested while detached still happens once a
        // view attaches.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.applyExitAccount() }

        // Under OneExecutionStateStrategy, afterApply removes the command, so the exit is not
        // repeated when a view attaches again.
        viewCommands.afterApply(command)
    }

    /**
     * Carries no data; the strategy alone defines its one-time delivery.
     */
    inner class ApplyExitAccountCommand : ViewCommand<ProfileView>(
        "applyExitAccount", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ProfileView) {
            view.applyExitAccount()
        }
    }

    override fun renderDeleteAccountButton(isVisible: Boolean) {
        val command = RenderDeleteAccountButtonCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.renderDeleteAccountButton(isVisible) }

        viewCommands.afterApply(command)
    }

    inner class RenderDeleteAccountButtonCommand(
        val isVisible: Boolean
    ) : ViewCommand<ProfileView>(
        "renderDeleteAccountButton", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProfileView) {
            view.renderDeleteAccountButton(isVisible)
        }
    }

    /**
     * One-shot like applyExitAccount, so after delivery a reattached view does not receive this
     * login dialog again.
     */
    override fun showLoginDialog(login: String) {
        val command = ShowLoginDialogCommand(login)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showLoginDialog(login) }

        viewCommands.afterApply(command)
    }

    inner class ShowLoginDialogCommand(
        val login: String
    ) : ViewCommand<ProfileView>(
        "showLoginDialog", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ProfileView) {
            view.showLoginDialog(login)
        }
    }

    /**
     * finishActivity follows the one-shot path too: afterApply drops it once it has been
     * delivered.
     */
    override fun finishActivity() {
        val command = FinishActivityCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.finishActivity() }

        viewCommands.afterApply(command)
    }

    inner class FinishActivityCommand : ViewCommand<ProfileView>(
        "finishActivity", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ProfileView) {
            view.finishActivity()
        }
    }

    /**
     * Unlike the other parameterless messages, this one uses AddToEndSingleStrategy, so its latest
     * call stays queued and reaches each newly attached view again.
     */
    override fun showOnOrderMessage() {
        val command = ShowOnOrderMessageCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showOnOrderMessage() }

        viewCommands.afterApply(command)
    }

    inner class ShowOnOrderMessageCommand : ViewCommand<ProfileView>(
        "showOnOrderMessage", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProfileView) {
            view.showOnOrderMessage()
        }

    }

    /**
     * Keeps only the newest photo Uri in the queue; an older photo command is replaced when a new
     * one is recorded.
     */
    override fun renderDriverPhoto(photo: Uri) {
        val command = RenderDriverPhotoCommand(photo)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.renderDriverPhoto(photo) }

        viewCommands.afterApply(command)
    }

    inner class RenderDriverPhotoCommand(
        val photo: Uri
    ) : ViewCommand<ProfileView>(
        "renderDriverPhoto", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProfileView) {
            view.renderDriverPhoto(photo)
        }
    }

    /**
     * The sending flag is replayed with its last value, so true followed by false leaves a
     * reattached view with false.
     */
    override fun renderDriverPhotoOnSending(isSending: Boolean) {
        val command = RenderDriverPhotoOnSendingCommand(isSending)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.renderDriverPhotoOnSending(isSending) }

        viewCommands.afterApply(command)
    }

    inner class RenderDriverPhotoOnSendingCommand(
        val isSending: Boolean
    ) : ViewCommand<ProfileView>(
        "renderDriverPhotoOnSending", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProfileView) {
            view.renderDriverPhotoOnSending(isSending)
        }
    }

    /**
     * The command keeps a reference to the DriverInfo object until a newer call replaces it.
     */
    override fun renderDriverInfo(driverInfo: DriverInfo) {
        val command = RenderDriverInfoCommand(driverInfo)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.renderDriverInfo(driverInfo) }

        viewCommands.afterApply(command)
    }

    inner class RenderDriverInfoCommand(
        val driverInfo: DriverInfo
    ) : ViewCommand<ProfileView>(
        "renderDriverInfo", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProfileView) {
            view.renderDriverInfo(driverInfo)
        }
    }

    /**
     * Replay keeps only the last Float, so 4.5 followed by 4.8 replays 4.8.
     */
    override fun renderDriverRating(rating: Float) {
        val command = RenderDriverRatingCommand(rating)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.renderDriverRating(rating) }

        viewCommands.afterApply(command)
    }

    inner class RenderDriverRatingCommand(
        val rating: Float
    ) : ViewCommand<ProfileView>(
        "renderDriverRating", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProfileView) {
            view.renderDriverRating(rating)
        }
    }

    /**
     * This and the next three boolean renders use the same sequence: record, skip if detached,
     * forward, then afterApply.
     */
    override fun renderDriverChangePhoto(canChange: Boolean) {
        val command = RenderDriverChangePhotoCommand(canChange)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.renderDriverChangePhoto(canChange) }

        viewCommands.afterApply(command)
    }

    inner class RenderDriverChangePhotoCommand(
        val canChange: Boolean
    ) : ViewCommand<ProfileView>(
        "renderDriverChangePhoto", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProfileView) {
            view.renderDriverChangePhoto(canChange)
        }
    }

    override fun renderDriverPhotoItem(canSee: Boolean) {
        val command = RenderDriverPhotoItemCommand(canSee)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.renderDriverPhotoItem(canSee) }

        viewCommands.afterApply(command)
    }

    inner class RenderDriverPhotoItemCommand(
        val canSee: Boolean
    ) : ViewCommand<ProfileView>(
        "renderDriverPhotoItem", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProfileView) {
            view.renderDriverPhotoItem(canSee)
        }
    }

    override fun renderVerifiedDriverPhoto(isVisible: Boolean) {
        val command = RenderVerifiedDriverPhotoCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.renderVerifiedDriverPhoto(isVisible) }

        viewCommands.afterApply(command)
    }

    inner class RenderVerifiedDriverPhotoCommand(
        val isVisible: Boolean
    ) : ViewCommand<ProfileView>(
        "renderVerifiedDriverPhoto", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProfileView) {
            view.renderVerifiedDriverPhoto(isVisible)
        }
    }

    /**
     * Last of the photo flags; only its newest value is kept for replay.
     */
    override fun renderDriverPhotoEnable(isEnabled: Boolean) {
        val command = RenderDriverPhotoEnableCommand(isEnabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.renderDriverPhotoEnable(isEnabled) }

        viewCommands.afterApply(command)
    }

    inner class RenderDriverPhotoEnableCommand(
        val isEnabled: Boolean
    ) : ViewCommand<ProfileView>(
        "renderDriverPhotoEnable", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProfileView) {
            view.renderDriverPhotoEnable(isEnabled)
        }
    }

    /**
     * Implements setState from BaseView. The state is queued with AddToEndSingleStrategy, so a
     * view attaching later receives only the most recent ProfileState.
     */
    override fun setState(state: ProfileState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.setState(state) }

        viewCommands.afterApply(command)
    }

    /**
     * Tagged "setState"; its apply hands the stored ProfileState to the view during replay.
     */
    inner class SetStateCommand(
        val state: ProfileState
    ) : ViewCommand<ProfileView>(
        "setState", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProfileView) {
            view.setState(state)
        }
    }
}
