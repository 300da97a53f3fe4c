/*
 * Decodes the binary attribute message into AttributesResponse values and publishes them, along
 * with the attribute version, as Rx streams. requestAttributes asks the server through Network,
 * and the reply comes back to receiveAttributes, which walks the buffer with one running offset.
 * When the select-all flag is set, the message carries the full list followed by optional blocks.
 * Each block is parsed only while bytes remain and holds one entry per attribute in list order, so
 * blocks must come in the order read here. Otherwise only the version is published. Lengths and
 * counts are checked against min(size, buffer size) before use, and a bad value throws
 * IllegalArgumentException.
 */
package ru.zenrenix.www.core.data.network

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.attribute.AttributeEnumResponse
import ru.zenrenix.www.core.data.network.attribute.AttributeNetwork
import ru.zenrenix.www.core.data.network.attribute.AttributeResponse
import ru.zenrenix.www.core.data.network.attribute.AttributesResponse
import ru.zenrenix.www.core.presentation.utils.bgrColorToRgbColor
import ru.zenrenix.www.utils.Utils

internal class AttributeNetworkImpl @Inject constructor(

	private val network: Network,
	@ApplicationContext val context: Context,

	) : BaseNetwork(), AttributeNetwork {

	/**
	 * Holds the version from version-only messages; it is kept apart from the version carried
	 * inside the value of attributesSubject.
	 */
	private val attributesVersionSubject = NetworkSubject(0)

	private val attributesSubject = NetworkSubject(AttributesResponse())

	/**
	 * Consecutive equal values are dropped, so receiving the same version again does not notify
	 * observers again.
	 */
	override fun observeAttributesVersion(): Observable<Int> {

		return attributesVersionSubject.observeValue()
			.distinctUntilChanged()

	}

	override fun observeAttributes(): Observable<AttributesResponse> {

		return attributesSubject.observeValue()
			.distinctUntilChanged()

	}

	override fun requestAttributes() {

		network.sendOrderParamsReq()

	}

	/**
	 * size is the number of valid bytes in inBuffer, and the optional blocks stop once dataOffset
	 * reaches it. Fixed part: a 4-byte version and a 1-byte select-all flag. For a full list, a
	 * 4-byte count follows, then per attribute a 4-byte code, a 4-byte name length, the name
	 * bytes, and float min and max of 4 bytes each.
	 */
	override fun receiveAttributes(inBuffer: ByteArray, size: Int) {

		var dataOffset = 0

		val attributesVersion = Utils.ByteaToInt(inBuffer, dataOffset)

		dataOffset += 4

		// Only the byte value 1 means true; any other value takes the version-only path.
		val isSelectAllAttributes = inBuffer[dataOffset].toInt() == 1

		dataOffset += 1

		if (isSelectAllAttributes) {

			// A negative count passes checkCount, but the range 1..count is then empty, so no
			// attributes are read.
			val count = checkCount(Utils.ByteaToInt(inBuffer, dataOffset), inBuffer, dataOffset + 4, size)

			dataOffset += 4

			val attributeList = ArrayList<AttributeResponse>()

			for (i in 1..count) {

				val attributeCode = Utils.ByteaToInt(inBuffer, dataOffset)

				dataOffset += 4

				val nameByteCount = checkLength(Utils.ByteaToInt(inBuffer, dataOffset), inBuffer, dataOffset + 4, size)

				var attributeName = ""

				dataOffset += 4

				// Text is decoded with the charset that Network reports and then trimmed, but the
				// offset still advances by the full byte count, padding included.
				attributeName =
					Utils.ByteaToString(
						inBuffer,
						dataOffset,
						nameByteCount,
						network.getCharsetName()
					)
				attributeName = attributeName.trim()

				dataOffset += nameByteCount

				val minValue = Utils.ByteaToFloat(inBuffer, dataOffset)

				dataOffset += 4

				val maxValue = Utils.ByteaToFloat(inBuffer, dataOffset)

				dataOffset += 4

				attributeList.add(
					AttributeResponse(
						code = attributeCode,
						name = attributeName,
						min = minValue,
						max = maxValue,
					)
				)

			}

			// From here on, each optional block replaces the list through map, and the map lambda
			// advances the shared dataOffset one attribute at a time.
			var attributes = attributeList.toList()

			//цвета
			if (dataOffset < size) {

				// Colour block: per attribute, a length-prefixed colour name and a 4-byte colour
				// that is passed through bgrColorToRgbColor before it is stored.
				attributes = attributes.map { attribute ->

					val nameByteCount = checkLength(Utils.ByteaToInt(inBuffer, dataOffset), inBuffer, dataOffset + 4, size)

					var name: String

					dataOffset += 4

					name = Utils.ByteaToString(
						inBuffer,
						dataOffset,
						nameByteCount,
						network.getCharsetName()
					)
					name = name.trim()

					dataOffset += nameByteCount

					val defaultColorBgrCode = Utils.ByteaToInt(inBuffer, dataOffset)

					dataOffset += 4

					val defaultColorRgbCode = bgrColorToRgbColor(defaultColorBgrCode)

					attribute.copy(
						defaultColorName = name,
						defaultColor = defaultColorRgbCode
					)

				}

			}

			//уточнение
			if (dataOffset < size) {

				// Refinement block, per attribute: visible and editable flag bytes, a 4-byte type
				// code, a 4-byte precision, float min, max and step, a counted float list, a
				// 4-byte default index and a counted list of enum values with names. This min and
				// max go to minValue and maxValue, not to the min and max read in the first pass.
				attributes = attributes.map { attribute ->

					//isVisible
					val attributeIsVisibleByteCode = inBuffer[dataOffset].toInt() == 1

					dataOffset += 1

					//isEditable
					val attributeIsEditableByteCode = inBuffer[dataOffset].toInt() == 1

					dataOffset += 1

					val typeCode = Utils.ByteaToInt(inBuffer, dataOffset)

					// Unknown type codes become BOOLEAN through toAttributeTypeResponse.
					val type = typeCode.toAttributeTypeResponse()

					dataOffset += 4

					val precision = Utils.ByteaToInt(inBuffer, dataOffset)

					dataOffset += 4

					val minValue = Utils.ByteaToFloat(inBuffer, dataOffset)

					dataOffset += 4

					val maxValue = Utils.ByteaToFloat(inBuffer, dataOffset)

					dataOffset += 4

					val step = Utils.ByteaToFloat(inBuffer, dataOffset)

					dataOffset += 4

					//numbers
					val numbersCount = checkCount(Utils.ByteaToInt(inBuffer, dataOffset), inBuffer, dataOffset + 4, size)

					dataOffset += 4

					// Numbers stay in the order received here and are deduplicated and sorted in
					// the copy below. Example: received [3.0, 1.0, 3.0] with default index 0 gives
					// numbers [1.0, 3.0] and numberDefaultIndex 1. An index outside the received
					// list, such as -1, is passed through unchanged.
					var attributeNumbers = ArrayList<Double>()

					for (i in 1..numbersCount) {

						val number = Utils.ByteaToFloat(inBuffer, dataOffset).toDouble()

						dataOffset += 4

						attributeNumbers.add(number)

					}

					//defaultIndex
					val defaultIndex = Utils.ByteaToInt(inBuffer, dataOffset)

					dataOffset += 4

					//enum sources
					val enumSourceCount = checkCount(Utils.ByteaToInt(inBuffer, dataOffset), inBuffer, dataOffset + 4, size)

					dataOffset += 4

					var attributeEnums = ArrayList<AttributeEnumResponse>()

					for (i in 1..enumSourceCount) {

						val enumValue = Utils.ByteaToInt(inBuffer, dataOffset)

						dataOffset += 4

						val nameByteCount = checkLength(Utils.ByteaToInt(inBuffer, dataOffset), inBuffer, dataOffset + 4, size)

						var enumName = ""

						dataOffset += 4

						enumName = Utils.ByteaToString(
							inBuffer,
							dataOffset,
							nameByteCount,
							network.getCharsetName()
						)
						enumName = enumName.trim()

						dataOffset += nameByteCount

						attributeEnums.add(
							AttributeEnumResponse(
								value = enumValue,
								name = enumName,
							)
						)

					}

					// Numbers are deduplicated and sorted, so numberDefaultIndex is remapped to the
					// position of the received default number in the new order.
					attribute.copy(
						isVisible = attributeIsVisibleByteCode,
						isEditable = attributeIsEditableByteCode,
						type = type,
						precision = precision,
						minValue = minValue.toDouble(),
						maxValue = maxValue.toDouble(),
						step = step.toDouble(),
						numbers = attributeNumbers
							.distinct()
							.sorted(),
						numberDefaultIndex = attributeNumbers.getOrNull(defaultIndex)
							?.let { attributeNumbers.distinct().sorted().indexOf(it) } ?: defaultIndex,
						typeEnumList = attributeEnums
					)

				}

			}

			//границы диапазонов для распределения заказа
			if (dataOffset < size) {

				// Range block: for each attribute, a float min and a float max for every enum
				// value already in its typeEnumList, in that order. The size of this block
				// therefore depends on the enum lists built by the refinement block, and
				// attributes without enum values consume no bytes.
				attributes = attributes.map { attribute ->

					val enums = attribute.typeEnumList.map {

						//min
						val enumMinValue = Utils.ByteaToFloat(inBuffer, dataOffset)

						dataOffset += 4

						//max
						val enumMaxValue = Utils.ByteaToFloat(inBuffer, dataOffset)

						dataOffset += 4

						it.copy(
							min = enumMinValue,
							max = enumMaxValue
						)

					}

					attribute.copy(typeEnumList = enums)

				}

			}

			//адреса
			if (dataOffset < size) {

				// Address block: one flag byte per attribute, true only when equal to 1.
				attributes = attributes.map { attribute ->

					//чекбокс
					val attributeInAddressIsChecked = inBuffer[dataOffset].toInt() == 1

					dataOffset += 1

					attribute.copy(
						isInAddressChecked = attributeInAddressIsChecked
					)

				}

			}

			//свойства
			if (dataOffset < size) {

				attributes = attributes.map { attribute ->

					val properties = mutableMapOf<String, String>()

					// Property counts take 2 bytes, unlike the 4-byte counts elsewhere. A pair is
					// skipped when its key or value is empty after trimming, and a repeated key
					// keeps the later value.
					val propertiesCount = checkCount(Utils.ByteaToShort(inBuffer, dataOffset).toInt(), inBuffer, dataOffset + 2, size)

					dataOffset += 2

					for (i in 0 until propertiesCount) {

						val keyCount = checkLength(Utils.ByteaToInt(inBuffer, dataOffset), inBuffer, dataOffset + 4, size)

						dataOffset += 4

						var key = ""

						key = Utils.ByteaToString(
							inBuffer,
							dataOffset,
							keyCount,
							network.getCharsetName()
						)

						key = key.trim()

						dataOffset += keyCount

						val valueCount = checkLength(Utils.ByteaToInt(inBuffer, dataOffset), inBuffer, dataOffset + 4, size)

						dataOffset += 4

						var value = ""

						value =
							Utils.ByteaToString(
								inBuffer,
								dataOffset,
								valueCount,
								network.getCharsetName()
							)
						value = value.trim()

						dataOffset += valueCount

						if (key.isNotEmpty() && value.isNotEmpty()) {

							properties[key] = value

						}

					}

					//свойства значения из типа перечисления
					val enums = attribute.typeEnumList.map {

						// This map holds the current enum value's properties and hides the outer
						// attributes list inside this lambda. Enum-value properties are read after
						// the attribute's own properties, in enum list order.
						val attributes = mutableMapOf<String, String>()

						val attributesCount = checkCount(Utils.ByteaToShort(inBuffer, dataOffset).toInt(), inBuffer, dataOffset + 2, size)

						dataOffset += 2

						for (i in 0 until attributesCount) {

							val keyCount = checkLength(Utils.ByteaToInt(inBuffer, dataOffset), inBuffer, dataOffset + 4, size)

							dataOffset += 4

							var key = ""

							key = Utils.ByteaToString(
								inBuffer,
								dataOffset,
								keyCount,
								network.getCharsetName()
							)

							key = key.trim()

							dataOffset += keyCount

							val valueCount = checkLength(Utils.ByteaToInt(inBuffer, dataOffset), inBuffer, dataOffset + 4, size)

							dataOffset += 4

							var value = ""

							value =
								Utils.ByteaToString(
									inBuffer,
									dataOffset,
									valueCount,
									network.getCharsetName()
								)
							value = value.trim()

							dataOffset += valueCount

							if (key.isNotEmpty() && value.isNotEmpty()) {

								attributes[key] = value

							}

						}

						it.copy(attributes = attributes)

					}

					attribute.copy(
						customProperties = properties,
						typeEnumList = enums
					)

				}

			}

			// Published once, after every block present in the message has been applied.
			attributesSubject.onNext(
				AttributesResponse(
					version = attributesVersion,
					attributes = attributes,
				)
			)

		} else {

			// Version-only message: the stored attribute list stays as it was.
			attributesVersionSubject.onNext(attributesVersion)

		}

	}

	/**
	 * Requires a non-negative length that ends within the valid bytes. Example: with size 20, a
	 * buffer of 32 and offset 12, the limit is 20, so lengths 0 to 8 pass and 9 throws
	 * IllegalArgumentException. An offset past the limit also throws.
	 */
	private fun checkLength(length: Int, inBuffer: ByteArray, dataOffset: Int, size: Int): Int {
		val limit = minOf(size, inBuffer.size)
		require(length >= 0 && dataOffset <= limit && length <= limit - dataOffset) {
			"Invalid length $length at offset $dataOffset"
		}
		return length
	}

	/**
	 * A zero or negative count always passes, because the loops then run zero times. A positive
	 * count only has to fit in the bytes left, which is a coarse bound: every item takes several
	 * bytes, so a count that passes can still describe more data than remains.
	 */
	private fun checkCount(count: Int, inBuffer: ByteArray, dataOffset: Int, size: Int): Int {
		val limit = minOf(size, inBuffer.size)
		require(count <= 0 || (dataOffset <= limit && count <= limit - dataOffset)) {
			"Invalid item count $count at offset $dataOffset"
		}
		return count
	}

}
