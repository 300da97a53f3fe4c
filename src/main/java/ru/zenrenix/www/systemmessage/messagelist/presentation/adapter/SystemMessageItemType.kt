/*
 * Row kinds for the system message list; only SYSTEM exists.
 */
package ru.zenrenix.www.systemmessage.messagelist.presentation.adapter

enum class SystemMessageItemType {
    SYSTEM
}
