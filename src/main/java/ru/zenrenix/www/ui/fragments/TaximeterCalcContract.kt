package ru.zenrenix.www.ui.fragments

import ru.zenrenix.www.misc.TMDriverClasses

/**
 * The taximeter page with the sum, time and distance and the start, stop and calc buttons.
 */
interface TaximeterCalcContract : BaseTaximeterContract {

    fun updateByTaximeterData(taximeter: TaximeterItems)

    fun showProgressOrDialog(isShow: Boolean, isForceShow: Boolean)

    fun updateProgressRoute(message: String)

    fun showBill()

    fun navigateToHome()

    fun openListTariffButton(scriptBtnsList: ArrayList<TMDriverClasses.ListItem>)
}
