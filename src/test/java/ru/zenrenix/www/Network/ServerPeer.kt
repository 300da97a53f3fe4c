package ru.zenrenix.www.Network

import java.io.DataInputStream
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.rules.ExternalResource
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.NetworkProvider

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

    fun send(msgId: Int, payload: ByteArray) = write(byteArrayOf(msgId.toByte()) + length(payload) + payload)

    fun sendUni(extraId: Int, payload: ByteArray) =
        write(byteArrayOf(Consts.MSGID_UNI_MESSAGE, extraId.toByte(), (extraId shr 8).toByte()) + length(payload) + payload)

    private fun length(payload: ByteArray) = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(payload.size).array()

    private fun write(bytes: ByteArray) {
        socket.getOutputStream().write(bytes)
        socket.getOutputStream().flush()
    }
}

/**
 * Starts [network] against [server], the test's end: [played] read their packets, the other networks take theirs and do
 * nothing. The server's end is then `ServerPeer(server.accept())`. The one Network outlives each test's app, so a
 * connection that another test left is ended first.
 */
fun startAgainst(network: Network, server: ServerSocket, vararg played: Any) {
    server.soTimeout = 10_000
    Preferences.setServerAddress1("127.0.0.1")
    Preferences.setServerPort1(server.localPort.toString())
    network.setNetworks(Proxy.newProxyInstance(ServerPeer::class.java.classLoader, arrayOf(NetworkProvider::class.java)) { _, method, _ ->
        played.firstOrNull { method.returnType.isInstance(it) }
            ?: Proxy.newProxyInstance(ServerPeer::class.java.classLoader, arrayOf(method.returnType)) { _, _, _ -> null }
    } as NetworkProvider)
    network.stopNetwork()
    network.startNetwork()
}

/**
 * The server end a test plays, as a rule: [start] starts the one Network against it and gives the peer once the app has
 * said its protocol version; after the test the connection and the socket are closed.
 */
class PlayedServer : ExternalResource() {
    val network: Network = Network.getInstance()
    val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())

    fun start(vararg played: Any): ServerPeer {
        startAgainst(network, server, *played)
        return ServerPeer(server.accept()).apply { readUntil(Consts.MSGID_PROTO_VERSION.toInt()) }
    }

    override fun after() {
        network.stopNetwork()
        server.close()
    }
}
