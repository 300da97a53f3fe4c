/*
 * Contract for news over the network: streams of list and detail responses, a detail request, a
 * read mark, and entry points for raw received packets.
 */
package ru.zenrenix.www.core.data.network.news

import io.reactivex.Observable

interface NewsNetwork {

    fun observeNews(): Observable<NewsListResponse>

    fun observeNewsDetail(): Observable<NewsDetailResponse>

    fun requireNewsDetail(remoteId: Int)

    fun sendNewsStatusIsRead(lastRemoteId: Int)

    fun receiveNews(inBuffer: ByteArray, size: Int)

    fun receiveNewsDetail(inBuffer: ByteArray, size: Int)
}
