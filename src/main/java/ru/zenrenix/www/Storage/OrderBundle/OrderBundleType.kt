/*
 * Serializable record pairing an id, zero by default, with a nullable name.
 */
package ru.zenrenix.www.Storage.OrderBundle

import java.io.Serializable

data class OrderBundleType(var id: Int = 0,
                           var name: String?): Serializable
