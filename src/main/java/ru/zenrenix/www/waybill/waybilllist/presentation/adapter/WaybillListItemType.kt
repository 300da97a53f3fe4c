/*
 * Lists the row kinds of the waybill list; WaybillListItem uses the ordinal as its typeId.
 */
package ru.zenrenix.www.waybill.waybilllist.presentation.adapter

enum class WaybillListItemType {

    WAYBILL
}
