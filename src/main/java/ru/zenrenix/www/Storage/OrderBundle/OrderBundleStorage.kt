package ru.zenrenix.www.Storage.OrderBundle

/**
 * The order bundle (special equipment) types the server sent, looked up by id for the order card.
 */
object OrderBundleStorage {

    var orderBundleTypes: OrderBundleTypes = OrderBundleTypes(-1, 0)

    fun getNameById(id: Int): String {
        return orderBundleTypes.list.firstOrNull { it.id == id }?.name ?: ""
    }
}
