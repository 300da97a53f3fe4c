package ru.zenrenix.www.map.mapnavigator

import android.content.Context
import ru.zenrenix.www.map.R

/**
 * bGeo takes the same intents and route commands as CityGuide; only its name and package differ.
 */
class BGeoNavigator(context: Context) : CityGuideNavigator(context) {

    override val name: String
        get() = context.getString(R.string.bGeo)

    override val packageName: String
        get() = "net.probki.geonet"

}
