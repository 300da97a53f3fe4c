package ru.zenrenix.www.Storage.Cars

import android.text.Spannable
import android.text.SpannableString

data class CarItem(
    val number: Spannable,
    val name: Spannable,
    val carPeriod: String,
    val periodColor: Int,
    val carId: Int
) {
    /**
     * Wraps plain strings in SpannableString so callers without styling can still build an item.
     */
    constructor(
        number: String,
        name: String,
        carPeriod: String,
        periodColor: Int,
        carId: Int
    ) :
            this(SpannableString(number), SpannableString(name), carPeriod, periodColor, carId)
}
