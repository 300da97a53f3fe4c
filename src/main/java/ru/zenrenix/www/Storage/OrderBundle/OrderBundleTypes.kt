/*
 * Serializable, versioned list of OrderBundleType entries; add appends in call order.
 */
package ru.zenrenix.www.Storage.OrderBundle

import java.io.Serializable
import java.util.ArrayList

data class OrderBundleTypes(var version: Int = 0, val list: ArrayList<OrderBundleType>) : Serializable{
    constructor(version: Int, capacity: Int):this(version, ArrayList(capacity)){}
    fun add(value: OrderBundleType){
        list.add(value)
    }

    fun clear() {
        list.clear()
        // After clearing, version is -1, below the default of 0.
        version = -1
    }
}
