package ru.zenrenix.www.Network

import java.io.DataInputStream
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import ru.zenrenix.www.consts.Consts

/**
 * The server end that a test plays: [byte id][int length] or [byte 43][short extra id][int length],
 * then the payload.
 */
class ServerPeer(val socket: Socket) {
    private val input = DataInputStream(socket.getInputStream())

    /** The payload of the next message with this id (or extra id), skipping the others. */
    fun readUntil(msgId: Int): ByteArray {
        while (true) {
            val id = input.readByte().toInt()
            val head = ByteArray(if (id == Consts.MSGID_UNI_MESSAGE.toInt()) 6 else 4)
            input.readFully(head)
            val payload = ByteArray(ByteBuffer.wrap(head, head.size - 4, 4).order(ByteOrder.LITTLE_ENDIAN).int)
            input.readFully(payload)
            val key = if (id == Consts.MSGID_UNI_MESSAGE.toInt()) (head[0].toInt() and 0xFF) or (head[1].toInt() and 0xFF shl 8) else id
            if (key == msgId) return payload
        }
    }

    fun send(msgId: Int, payload: ByteArray) {
        val length = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(payload.size).array()
        socket.getOutputStream().write(byteArrayOf(msgId.toByte()) + length + payload)
        socket.getOutputStream().flush()
    }

    fun sendUni(extraId: Int, payload: ByteArray) {
        val length = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(payload.size).array()
        socket.getOutputStream().write(byteArrayOf(Consts.MSGID_UNI_MESSAGE, extraId.toByte(), (extraId shr 8).toByte()) + length + payload)
        socket.getOutputStream().flush()
    }
}
