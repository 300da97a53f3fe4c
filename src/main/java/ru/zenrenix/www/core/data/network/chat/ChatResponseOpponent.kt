/*
 * The sealed set of chat counterparts (operator, driver or client), each with a name; a client
 * also carries its client and order ids.
 */
package ru.zenrenix.www.core.data.network.chat

sealed class ChatResponseOpponent {

    abstract val name: String

    data class Operator(override val name: String) : ChatResponseOpponent()

    data class Driver(override val name: String) : ChatResponseOpponent()

    data class Client(override val name: String, val clientId: Int, val orderId: Int) : ChatResponseOpponent()
}
