/*
 * Builds the network send model from a stored GlobalAttribute by copying its id and its boolean,
 * float, string and double values.
 */
package ru.zenrenix.www.carattribute.data.networksource

import ru.zenrenix.www.Storage.Attributes.GlobalAttribute
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeSend

internal fun GlobalAttribute.toCarAttributeSend(): CarAttributeSend {
    return CarAttributeSend(
        id = id,
        boolValue = boolValue,
        floatValue = floatValue,
        strValue = strValue,
        doubleValue = doubleValue
    )
}
