/*
 * Callbacks of the manual screen. Each one is OneExecution, so Moxy delivers it once and does not
 * replay navigation to a re-attached view.
 */
package ru.zenrenix.www.onboard.drivermanual.presentation

import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.onboard.drivermanual.domain.DriverManualState

interface DriverManualView : BaseView<DriverManualState> {

    @OneExecution
    fun openYoutubeVideo(videoId: String, itemId: Long)

    @OneExecution
    fun openLink(url: String)

    @OneExecution
    fun showAuthorization()

    @OneExecution
    fun showMainActivity()

    @OneExecution
    fun finishActivity()
}
