/*
 * Immutable client record in which every field has a default, so an empty client can be built, and
 * the type stays null when unknown.
 */
package ru.zenrenix.www.order.core.domain.orderinfo

import ru.zenrenix.www.order.core.domain.OrderClientType

data class OrderInfoClient(

    @get:JvmName("getId")
    val id: Long = 0,

    @get:JvmName("getGroupId")
    val groupId: Long = 0,

    @get:JvmName("getName")
    val name: String = "",

    @get:JvmName("getType")
    val type: OrderClientType? = null,

    @get:JvmName("getRating")
    val rating: Float = 0F,

    @get:JvmName("getInfo")
    val info: String = ""
)
