/*
 * Decodes binary news packets from the server and publishes the results on two subjects that
 * callers observe. receiveNews reads a list packet with this layout: a message id, a show flag, an
 * item count, then an id, a local id and a length-prefixed header for each item, and optionally
 * one read-flag byte for each item kept. receiveNewsDetail reads one item with its date, header
 * and body. Every read is checked by fits against the smaller of the declared size and the array
 * length, so a truncated packet ends parsing early. requireNewsDetail and sendNewsStatusIsRead
 * only pass requests to Network, and the replies come back later through the receive methods.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.news.NewsDetailResponse
import ru.zenrenix.www.core.data.network.news.NewsListResponse
import ru.zenrenix.www.core.data.network.news.NewsNetwork
import ru.zenrenix.www.core.data.network.news.NewsResponse
import ru.zenrenix.www.utils.Utils

class NewsNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(),
    NewsNetwork {

    private val newsSubject: NetworkSubject<NewsListResponse> =
        NetworkSubject(NewsListResponse())
    private val newsDetailSubject: NetworkSubject<NewsDetailResponse> =
        NetworkSubject(NewsDetailResponse())

    override fun observeNews(): Observable<NewsListResponse> {
        return newsSubject.observeValue()
            .distinctUntilChanged()
    }

    override fun observeNewsDetail(): Observable<NewsDetailResponse> {
        return newsDetailSubject.observeValue()
    }

    override fun requireNewsDetail(remoteId: Int) {
        network.sendNewsItemReq(remoteId)
    }

    override fun sendNewsStatusIsRead(lastRemoteId: Int) {
        network.sendMessageState(lastRemoteId, 4)
    }

    override fun receiveNews(inBuffer: ByteArray, size: Int) {
        // This is the number of usable bytes. For example, a size of 100 with a 64-byte array
        // gives 64.
        val limit = minOf(size, inBuffer.size)
        // The 5 bytes are the 4-byte message id plus the show flag byte.
        if (!fits(0, 5, limit)) return
        val mesId = Utils.ByteaToInt(inBuffer, 0)
        val isShow = inBuffer[4].toInt() == 1
        val newsListResponse = if (isShow) {
            val charset = network.charsetName
            // If the count field is cut off, count is 0 and the list stays empty.
            val count = if (fits(5, 4, limit)) Utils.ByteaToInt(inBuffer, 5) else 0
            val responseItems = ArrayList<NewsResponse>()
            var pos = 9

            for (i in 0 until count) {
                // The 12 bytes are the id, the local id and the name length. A break keeps the
                // items already parsed.
                if (!fits(pos, 12, limit)) break
                val id = Utils.ByteaToInt(inBuffer, pos)
                pos += 4
                val localId = Utils.ByteaToInt(inBuffer, pos)
                pos += 4
                val nameSize = Utils.ByteaToInt(inBuffer, pos)
                pos += 4
                // A negative or oversized name length fails fits and ends the loop.
                if (!fits(pos, nameSize, limit)) break
                val name = Utils.ByteaToString(inBuffer, pos, nameSize, charset).trim().apply {
                    pos += nameSize
                }
                // Items with a non-positive id or a blank header are read but not kept, so the
                // trailing read flags line up only with kept items.
                if (id > 0 && name.isNotEmpty()) {
                    responseItems.add(
                        NewsResponse(
                            id = id,
                            header = name,
                            localId = localId,
                            isRead = false
                        )
                    )
                }
            }

            if (pos < size) {
                responseItems.map {
                    // Read flags are taken in order for the kept items. For example, with two kept
                    // items and one byte left, the first item gets that byte and the second gets
                    // false.
                    val isRead = if (pos < limit) inBuffer[pos++].toInt() == 1 else false
                    it.copy(isRead = isRead)
                }
            } else {
                responseItems
            }
        } else {
            emptyList()
        }

        // A packet whose message id is not positive publishes nothing at all.
        if (mesId > 0) {
            newsSubject.onNext(
                NewsListResponse(
                    lastReceivedNewsId = mesId,
                    newsItems = newsListResponse
                )
            )
        }
    }

    override fun receiveNewsDetail(inBuffer: ByteArray, size: Int) {
        val charset = network.charsetName
        val limit = minOf(size, inBuffer.size)
        var pos = 0
        // The 20 bytes are five 4-byte ints: id, local id, the unused field, date and header
        // length.
        if (!fits(pos, 20, limit)) return
        val id = Utils.ByteaToInt(inBuffer, pos)
        pos += 4
        val localId = Utils.ByteaToInt(inBuffer, pos)
        pos += 4
        // field is read but not used
        Utils.ByteaToInt(inBuffer, pos)
        pos += 4
        // The date is in epoch seconds and is later converted at UTC offset zero.
        val date = Utils.ByteaToInt(inBuffer, pos)
        pos += 4
        val headerSize = Utils.ByteaToInt(inBuffer, pos)
        pos += 4
        if (!fits(pos, headerSize, limit)) return
        // The trim with a predicate strips leading and trailing characters whose code is at most a
        // space, which includes control characters.
        val header = Utils.ByteaToString(inBuffer, pos, headerSize, charset).trim { it <= ' ' }
        pos += headerSize
        if (!fits(pos, 4, limit)) return
        val contentSize = Utils.ByteaToInt(inBuffer, pos)
        pos += 4
        if (!fits(pos, contentSize, limit)) return
        val content = Utils.ByteaToString(inBuffer, pos, contentSize, charset).trim()
        pos += contentSize
        // The read flag is optional. When the byte is absent, the item counts as unread.
        val isRead = if (pos < limit) inBuffer[pos].toInt() == 1 else false
        if (id > 0 && header.isNotEmpty() && content.isNotEmpty()) {
            newsDetailSubject.onNext(
                NewsDetailResponse(
                    id = id,
                    header = header,
                    body = content,
                    dateOfNews = LocalDateTime.ofEpochSecond(date.toLong(), 0, ZoneOffset.UTC),
                    localId = localId,
                    isRead = isRead
                )
            )
        }
    }

    /**
     * True when the range from pos of the given length lies inside 0 to limit. It is written as
     * length <= limit - pos so that pos + length cannot overflow. For example, pos 9, length 12
     * and limit 20 fails because 12 > 11.
     */
    private fun fits(pos: Int, length: Int, limit: Int): Boolean =
        pos >= 0 && length >= 0 && pos <= limit && length <= limit - pos
}
