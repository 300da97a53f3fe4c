package ru.zenrenix.www.order.core.data

import ru.zenrenix.www.core.data.database.entity.ordermarket.OrderMarketEntity
import ru.zenrenix.www.order.core.domain.OrderMarket
import ru.zenrenix.www.order.core.domain.OrderMarketType

fun OrderMarketEntity.toOrderMarket() = OrderMarket(
    id = remoteId,
    name = name,
    type = OrderMarketType.valueOf(type.name),
    isUseMarketConnect = isConnected
)
