/*
 * Holds the car-attribute screen's state and converts between the storage Attribute type and the
 * editable CarAttribute kept in that state. The repository's two streams are moved to the main
 * thread, and each value replaces either the attribute list or the active poll pair in the state.
 * Edits replace one entry's text value and enable sending. On send, each attribute is converted
 * back to a GlobalAttribute by its value type and handed to the repository, and the state is set
 * to finish the screen, opening the poll if one is held.
 */
package ru.zenrenix.www.carattribute.domain

import io.reactivex.Observable
import java.time.LocalDateTime
import java.util.Locale
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.Storage.Attributes.Attribute
import ru.zenrenix.www.Storage.Attributes.Attributes
import ru.zenrenix.www.Storage.Attributes.GlobalAttribute
import ru.zenrenix.www.Storage.Attributes.GlobalAttributes
import ru.zenrenix.www.activepoll.domain.ActivePoll
import ru.zenrenix.www.carattribute.data.CarAttributesRepository
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain
import ru.zenrenix.www.core.presentation.extensions.toEpochMilli
import ru.zenrenix.www.misc.Enums

class CarAttributesModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: CarAttributesRepository,
    private val appPreference: AppPreference
) : BaseModel<CarAttributesState>(initialState = CarAttributesState(), schedulers = schedulers), CarAttributesInteractor {

    override fun showActivePoll() {
        // showActivePoll is true only when a poll pair is held in state; finishActivity is always
        // set, so the screen closes whether or not a poll opens.
        updateState { copy(showActivePoll = activePoll != null, finishActivity = true) }
    }

    override fun onEditAttribute(id: Int, value: String) {
        // Entries are matched by id, so an unknown id changes no value but still enables the send
        // button.
        updateState {
            copy(
                attributes = attributes.map { if (it.id == id) it.copy(currentValue = value) else it },
                enabledSendButton = true
            )
        }
    }

    /**
     * Dates are kept as epoch milliseconds, the way AttributesStorage gives them.
     */
    override fun onEditDateAttribute(attributeId: Int, value: LocalDateTime) {
        onEditAttribute(attributeId, value.toEpochMilli().toString())
    }

    override fun onSendAttributes() {
        val carAttributes = GlobalAttributes()
        // Reads the current state snapshot, so every edit made before the tap is included, in list
        // order.
        state.attributes.forEach { carAttributes.add(it.toGlobalAttribute()) }
        repository.sendCarAttributes(carAttributes)
        // Runs as soon as the send call returns; nothing about the send's outcome is checked
        // before the screen closes.
        showActivePoll()
    }

    override fun getCarAttributes(): Observable<Optional<Attributes>> {
        // The state update sits in doOnNext, so it runs only while the returned Observable is
        // subscribed; an empty Optional clears the list.
        return repository.getCarAttributes()
            .ioToMain()
            .doOnNext { attributes ->
                updateState {
                    copy(attributes = attributes.map { list -> list.map { it.toCarAttribute() } }.orElse(emptyList()))
                }
            }
    }

    override fun getActivePollObservable(): Observable<Optional<ActivePoll>> {
        return repository.getActivePollObservable()
            .ioToMain()
            .doOnNext { poll -> updateState { copy(activePoll = poll.map { Pair(it.id, it.pollTypeId) }.orElse(null)) } }
    }

    override fun resetPreferences(value: Boolean) {
        // The presenter sets this flag to true on first attach and to false on destroy.
        appPreference.setIsShowingCarAttributes(value)
    }

    /**
     * The name uses the device's current language code, read on every conversion; a null current
     * value becomes an empty string.
     */
    private fun Attribute.toCarAttribute(): CarAttribute = CarAttribute(
        id = id,
        name = getName(Locale.getDefault().language),
        currentValue = curValue.orEmpty(),
        valueType = valueType,
        typeNumFracLen = typeNumFracLen,
        typeNumIncrement = typeNumIncrement,
        typeNumMinValue = typeNumMinValue,
        typeNumMaxValue = typeNumMaxValue,
        typeStrMaxLen = typeStrMaxLen,
        typeNumListValues = typeNumListValues,
        typeEnumValues = typeEnumValues,
        isShowSeconds = isShowSeconds
    )

    /**
     * The inverse of AttributesStorage's value text: "true"/"false", a number, the enum entry's
     * text, epoch milliseconds of a date (sent as epoch seconds) or the plain string.
     */
    private fun CarAttribute.toGlobalAttribute(): GlobalAttribute {
        val type = Enums.AttrValueTypeEnum.value(valueType)
        // Every attribute sent is marked visible.
        val attribute = GlobalAttribute(id = id, isVisible = true)
        // The first matching branch wins. Booleans accept only the exact text "true". Numbers
        // accept a decimal comma, e.g. "12,5" becomes 12.5f, and unparsable text sends 0f. Enum
        // text not found in the list sends index 0. Dates are divided as Long before conversion,
        // e.g. 1500 ms sends 1.0 second.
        when {
            type.isBool() -> attribute.boolValue = currentValue == "true"
            type.isNumOrNumList() -> attribute.floatValue = currentValue.replace(',', '.').toFloatOrNull() ?: 0f
            type.isEnum() -> attribute.floatValue =
                (typeEnumValues.firstOrNull { it.strValue == currentValue }?.attrIndex ?: 0).toFloat()
            type.isDate() -> attribute.doubleValue = ((currentValue.toLongOrNull() ?: 0L) / 1000).toDouble()
            else -> attribute.strValue = currentValue
        }
        return attribute
    }
}
