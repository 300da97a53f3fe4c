package ru.zenrenix.www.core.data.network.location

interface LocationNetwork {

    /**
     * False when the position could not be written to the connection.
     */
    fun sendLocation(location: LocationRequest): Boolean
}
