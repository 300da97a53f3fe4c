/*
 * Declares template messages: two streams of the same response type, for the version and the list,
 * one request and one raw-packet hook.
 */
package ru.zenrenix.www.core.data.network.templatemessage

import io.reactivex.Observable

interface TemplateMessagesNetwork {

    fun observeTemplateMessagesVersion(): Observable<TemplateMessagesResponse>

    fun observeTemplateMessages(): Observable<TemplateMessagesResponse>

    fun requireTemplateMessages()

    fun receiveTemplateMessages(inBuffer: ByteArray)
}
