package ru.zenrenix.www.ui.fragments

/**
 * The taximeter page with the tariff script lines and the pause and release buttons.
 */
interface TaximeterTariffContract : BaseTaximeterContract {

    fun updateByTaximeterData(taximeter: TaximeterItems)

    fun updateBtnRelease(text: String)
}
