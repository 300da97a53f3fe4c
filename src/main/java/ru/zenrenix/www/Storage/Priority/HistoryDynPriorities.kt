/*
 * Groups HistoryDynPriority entries under one unixTime; the secondary constructor starts an empty
 * list with the given capacity.
 */
package ru.zenrenix.www.Storage.Priority

import java.util.ArrayList

data class HistoryDynPriorities(val unixTime: Int = 0, val list: ArrayList<HistoryDynPriority>){
    constructor(unixTime: Int, capacity: Int):this(unixTime, ArrayList(capacity)){}
    fun add(value: HistoryDynPriority){
        list.add(value)
    }


}
