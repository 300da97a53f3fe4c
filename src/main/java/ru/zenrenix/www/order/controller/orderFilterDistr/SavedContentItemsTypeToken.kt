/*
 * A Gson type token that keeps the generic List<OrderFilterDistrContentItemResponse> type for
 * deserialization; only this module can construct it.
 */
package ru.zenrenix.www.order.controller.orderFilterDistr

import com.google.gson.reflect.TypeToken

import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse

class SavedContentItemsTypeToken internal constructor() : TypeToken<List<OrderFilterDistrContentItemResponse>>()
