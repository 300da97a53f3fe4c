/*
 * Publishes the attribute list and its version as streams, requests the list, and takes received
 * bytes together with their size.
 */
package ru.zenrenix.www.core.data.network.attribute

import io.reactivex.Observable

interface AttributeNetwork {

    fun observeAttributesVersion(): Observable<Int>

    fun observeAttributes(): Observable<AttributesResponse>

    fun requestAttributes()

    fun receiveAttributes(inBuffer: ByteArray, size: Int)
}
