/*
 * Server address and port, both kept as text and saved to preferences together.
 */
package ru.zenrenix.www.splash.domain

data class ConnectionSettings(
    val address: String,
    val port: String
)
