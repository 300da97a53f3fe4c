/*
 * Maps a numeric server authorization code to its AuthResult subtype by comparing it with the code
 * of a fresh instance of each subtype in turn. The first match wins, and any code that matches
 * none yields AuthResult.Default.
 */
@file:JvmName("AuthorizationNetworkImplKt")

package ru.zenrenix.www.core.data.network

import ru.zenrenix.www.core.data.network.authorization.AuthResult

/**
 * Each branch builds one instance to read its code and another to return it, so if two subtypes
 * shared a code, the earlier branch would win.
 */
fun Int.toAuthResult() : AuthResult = when (this) {
    AuthResult.Success().code ->  AuthResult.Success()
    AuthResult.LoginOrPassIncorrect().code ->  AuthResult.LoginOrPassIncorrect()
    AuthResult.Fired().code ->  AuthResult.Fired()
    AuthResult.CarDeleted().code ->  AuthResult.CarDeleted()
    AuthResult.CarNotFound().code ->  AuthResult.CarNotFound()
    AuthResult.CrewDeleted().code ->  AuthResult.CrewDeleted()
    AuthResult.CrewNotFound().code ->  AuthResult.CrewNotFound()
    AuthResult.ConnectionsLimit().code ->  AuthResult.ConnectionsLimit()
    AuthResult.Blocked().code ->  AuthResult.Blocked()
    AuthResult.Empty1().code ->  AuthResult.Empty1()
    AuthResult.Skip().code ->  AuthResult.Skip()
    AuthResult.DriverDeleted().code ->  AuthResult.DriverDeleted()
    AuthResult.WrongVersion().code ->  AuthResult.WrongVersion()
    AuthResult.NoShift().code ->  AuthResult.NoShift()
    else -> AuthResult.Default()
}
