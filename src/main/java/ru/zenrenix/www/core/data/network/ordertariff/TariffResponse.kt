package ru.zenrenix.www.core.data.network.ordertariff

/**
 * A tariff of the GET_TARIFF_INFO packet; data is the tariff script.
 */
class TariffResponse(
    val id: Int = 0,
    val name: String = "",
    val flags: Int = 0,
    val data: ByteArray = byteArrayOf()
) {
    override fun equals(other: Any?): Boolean =
        other is TariffResponse && id == other.id && name == other.name && flags == other.flags &&
            data.contentEquals(other.data)

    override fun hashCode(): Int = (id * 31 + name.hashCode()) * 31 + data.contentHashCode()
}
