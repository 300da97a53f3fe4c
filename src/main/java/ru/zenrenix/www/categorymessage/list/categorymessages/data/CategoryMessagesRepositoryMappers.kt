/*
 * Extension functions that turn database entities and relations into per-category summaries and
 * into the sealed operator and driver message types. Each summary builder reads its text and date
 * from the list's last element, so the caller's list order decides which message is shown. Unread
 * counts are passed in and are never counted from the list. The relation mappers fold each
 * incoming or outgoing row into one shared shape, with a common sendReceiveDate field.
 */
package ru.zenrenix.www.categorymessage.list.categorymessages.data

import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessage
import ru.zenrenix.www.core.data.database.entity.NewsEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriversOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorsOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.systemmessage.SystemIncomingMessageEntity
import ru.zenrenix.www.core.data.database.relation.DriverIncomingMessageRelation
import ru.zenrenix.www.core.data.database.relation.DriverOutComingMessageRelation
import ru.zenrenix.www.core.data.database.relation.OperatorIncomingMessageRelation

/**
 * The news title stands in as the message text. An empty list gives a null text and a null date
 * while keeping the given count.
 */
internal fun List<NewsEntity>.toCategoryNews(notReadNewsCount: Int) = CategoryMessage.CategoryNews(
    notReadIncomingMessagesCount = notReadNewsCount,
    lastMessageText = lastOrNull()?.title,
    lastMessageDate = lastOrNull()?.date
)

internal fun List<SystemIncomingMessageEntity>.toCategorySystem(notReadIncomingMessagesCount: Int) = CategoryMessage.CategorySystem(
    notReadIncomingMessagesCount = notReadIncomingMessagesCount,
    lastMessageText = lastOrNull()?.text,
    lastMessageDate = lastOrNull()?.receiveDate
)

/**
 * The date may be a receive or a send date, depending on which subtype is last in the list.
 */
internal fun List<OperatorMessage>.toCategoryOperators(notReadIncomingMessagesCount: Int) = CategoryMessage.CategoryOperators(
    notReadIncomingMessagesCount = notReadIncomingMessagesCount,
    lastMessageText = lastOrNull()?.text,
    lastMessageDate = lastOrNull()?.sendReceiveDate
)

/**
 * Unlike the other summaries, this one takes no unread count. An empty list still yields nulls
 * rather than failing.
 */
internal fun List<DriversOutComingMessageEntity>.toCategoryDrivers() : CategoryMessage.CategoryDrivers {
    return CategoryMessage.CategoryDrivers(
        lastMessageText = lastOrNull()?.text,
        lastMessageDate = lastOrNull()?.sendDate,
    )
}

/**
 * Uses last() rather than lastOrNull(), so an empty list throws NoSuchElementException. Driver id
 * and name are taken from that same last message.
 */
internal fun List<DriverMessage>.toCategoryDriver(notReadIncomingMessagesCount: Int) = CategoryMessage.CategoryDriver(
    notReadIncomingMessagesCount = notReadIncomingMessagesCount,
    lastMessageText = last().text,
    lastMessageDate = last().sendReceiveDate,
    driverId = last().driverId,
    driverName = last().driverName
)

/**
 * The receive date fills sendReceiveDate here, while the outgoing mapper below uses the send date.
 */
internal fun OperatorIncomingMessageRelation.toOperatorIncomingMessage() =
    OperatorMessage.OperatorIncomingMessage (
        sendReceiveDate = operatorIncomingMessageEntity.receiveDate,
        text = operatorIncomingMessageEntity.text,
        isRead = operatorIncomingMessageEntity.isRead
    )

internal fun OperatorsOutComingMessageEntity.toOperatorsOutComingMessage() =
    OperatorMessage.OperatorsOutComingMessage (
        sendReceiveDate = sendDate,
        text = text,
        isDelivered = isDelivered
    )


/**
 * The driver name comes from the joined driver of the relation, not from the message entity.
 */
internal fun DriverIncomingMessageRelation.toDriverIncomingMessage() =
    DriverMessage.DriverIncomingMessage (
        sendReceiveDate = driverIncomingMessageEntity.receiveDate,
        text = driverIncomingMessageEntity.text,
        isRead = driverIncomingMessageEntity.isRead,
        driverId = driverIncomingMessageEntity.driverId,
        driverName = driver.name
    )

internal fun DriverOutComingMessageRelation.toDriverOutComingMessage() =
    DriverMessage.DriverOutComingMessage(
        sendReceiveDate = driverOutComingMessageEntity.sendDate,
        text = driverOutComingMessageEntity.text,
        isDelivered = driverOutComingMessageEntity.isDelivered,
        driverId = driverOutComingMessageEntity.driverId,
        driverName = driver.name
    )
