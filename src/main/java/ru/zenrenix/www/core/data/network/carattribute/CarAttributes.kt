package ru.zenrenix.www.core.data.network.carattribute

/**
 * The attribute values of the driver's current car, as received from the server.
 */
class CarAttributes : ArrayList<CarAttributeResponse>()
