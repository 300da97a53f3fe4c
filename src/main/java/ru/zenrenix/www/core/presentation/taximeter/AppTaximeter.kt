package ru.zenrenix.www.core.presentation.taximeter

import javax.inject.Inject
import javax.inject.Singleton
import ru.zenrenix.www.Core

/**
 * The order screens' view of the running taximeter (the legacy TaximeterData kept by Core);
 * without a taximeter every flag is off and the lists are empty.
 */
@Singleton
class AppTaximeter @Inject constructor() {

    private val taximeterData
        get() = Core.getTaximeterDataNullable()

    val isUseFreeWaitingTime: Boolean
        get() = taximeterData?.isUseFreeWaitingTime ?: false

    /**
     * The moment the free waiting ends, in milliseconds.
     */
    val freeWaitingTime: Long
        get() = taximeterData?.freeWaitingTime ?: 0L

    val isUsePayWaiting: Boolean
        get() = taximeterData?.isPaidWait ?: false

    val isClientNotOutVisible: Boolean
        get() = taximeterData?.buttonClientAbsentVisible() ?: false

    val isClientNotOutEnabled: Boolean
        get() = taximeterData?.isButtonClientAbsentEnabled ?: false

    val tariffScriptButtons: List<AppTaximeterTariffScriptButton>
        get() = taximeterData?.scriptBtnsList.orEmpty()
            .filter { it.enabled }
            .map { item ->
                AppTaximeterTariffScriptButton(
                    name = item.name,
                    isLongClickable = item.longClicked,
                    action = { item.listener?.onClick(null) }
                )
            }

    fun startWaiting() {
        taximeterData?.startWaiting()
    }
}
