/*
 * Four kinds of authentication error message, carrying no data.
 */
package ru.zenrenix.www.view

enum class MessageErrorAuthEnums {
    WrongLoginOrPassword, AnotherError, EmptySettings, WrongVersion
}
