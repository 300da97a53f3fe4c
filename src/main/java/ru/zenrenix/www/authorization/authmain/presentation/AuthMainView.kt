/*
 * Commands the authorization host presenter sends to its screen. AddToEndSingle commands keep
 * their latest call and replay it to a reattached view. OneExecution commands, such as navigation
 * and the connect outcome, run once and are not replayed.
 */
package ru.zenrenix.www.authorization.authmain.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.authorization.authmain.domain.AuthMainState
import ru.zenrenix.www.authorization.authmain.domain.AuthSheet
import ru.zenrenix.www.core.presentation.BaseView

interface AuthMainView : BaseView<AuthMainState> {

    @AddToEndSingle
    fun onChangedCurrentSheet(sheet: AuthSheet)

    /**
     * Opens the first sheet; it runs once, so a recreated view does not navigate to it again.
     */
    @OneExecution
    fun renderFirstFragment(sheet: AuthSheet, isDeepLinkMode: Boolean, isDuplicateDriverError: Boolean)

    @OneExecution
    fun renderConnectToServer(
        successAuth: Boolean,
        showAuth: Boolean,
        showError: Boolean,
        isAuthBeforeStart: Boolean,
        useCandidate: Boolean,
        isDeepLinkMode: Boolean,
        currentSheet: AuthSheet
    )

    @AddToEndSingle
    fun renderProgressBar(isVisible: Boolean)

    @AddToEndSingle
    fun renderFragmentContainer(isFragmentVisible: Boolean)

    @AddToEndSingle
    fun renderLoadingAuthSettings(isAuthMode: Boolean)

    @AddToEndSingle
    fun renderButtonPhone(phone: String)

    @OneExecution
    fun onChangeTheme()

    @OneExecution
    fun navigateToLogin()

    @OneExecution
    fun finishActivity()
}
