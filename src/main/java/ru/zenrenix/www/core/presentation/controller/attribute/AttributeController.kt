/*
 * onCreate starts two subscriptions and hands both to disposeOnDestroy. Version announcements are
 * handled on an IO thread and compared with the stored Attributes version. Attribute lists are
 * saved through saveAttributes inside one database transaction. saveAttributes deletes stored rows
 * the server no longer sends, inserts or updates each sent attribute, and records the version
 * last.
 */
package ru.zenrenix.www.core.presentation.controller.attribute

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType
import ru.zenrenix.www.core.data.database.dao.TableVersionDao
import ru.zenrenix.www.core.data.database.dao.attribute.AttributeDao
import ru.zenrenix.www.core.data.database.dao.attribute.AttributeTypeDao
import ru.zenrenix.www.core.data.database.entity.TableVersionEntity
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeEntity
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeTypeEntity
import ru.zenrenix.www.core.data.network.attribute.AttributeNetwork
import ru.zenrenix.www.core.data.network.attribute.AttributeResponse
import ru.zenrenix.www.core.data.network.attribute.AttributesResponse
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

/**
 * Key of this controller's row in the table-version store, used both by the comparison and by the
 * save.
 */
private const val TABLE_NAME = "Attributes"

/**
 * Keeps the order attributes in the database: asks for them when the server announces a version
 * other than the stored one, and mirrors each list it sends.
 */
class AttributeController @Inject constructor(
    private val attributeNetwork: AttributeNetwork,
    private val attributeDao: AttributeDao,
    private val attributeTypeDao: AttributeTypeDao,
    private val tableVersionDao: TableVersionDao,
    private val appDatabase: AppDatabase
) : BaseSimpleController() {

    override fun onCreate() {
        disposeOnDestroy(
            attributeNetwork.observeAttributesVersion()
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onNext = { version ->
                        if (version != tableVersionDao.getTableVersion(TABLE_NAME)?.version) {
                            attributeNetwork.requestAttributes()
                        }
                    },
                    onError = LogUtils::error
                ),
            attributeNetwork.observeAttributes()
                .filter { it.version > 0 }
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onNext = { response -> appDatabase.runInTransaction(Runnable { saveAttributes(response) }) },
                    onError = LogUtils::error
                )
        )
    }

    private fun saveAttributes(response: AttributesResponse) {
        // Read once before any change, so the matching below uses this snapshot rather than rows
        // written during the loop.
        val stored = attributeDao.getAttributes().map { it.attributeEntity }
        // Matching is by server code. For example, stored codes 1, 2, 3 and sent codes 2, 3, 4
        // delete 1, update 2 and 3, and insert 4.
        val removed = stored.filter { entity -> response.attributes.none { it.code == entity.remoteId } }
        if (removed.isNotEmpty()) attributeDao.delete(removed)
        response.attributes.forEach { attribute ->
            val typeId = attributeTypeDao.getAttributeTypeId(attribute.toAttributeTypeEntity())
            val entity = attribute.toAttributeEntity(typeId)
            val old = stored.firstOrNull { it.remoteId == attribute.code }
            // Updates copy the stored row's id so the existing row is overwritten instead of a new
            // one being added.
            if (old == null) attributeDao.insert(entity) else attributeDao.update(entity.copy(id = old.id))
        }
        // Written last, so the stored version advances only after every attribute has been saved.
        tableVersionDao.insertOrUpdate(TableVersionEntity(tableName = TABLE_NAME, version = response.version))
    }
}

/**
 * min and max are the attribute's sum and percent of the order; the colour section's name and colour
 * are its short name and chip colour.
 */
private fun AttributeResponse.toAttributeEntity(typeId: Long) = AttributeEntity(
    remoteId = code,
    name = name,
    sum = min,
    percent = max,
    shortName = defaultColorName,
    shortNameColor = defaultColor,
    isHidden = !isVisible,
    typeId = typeId
)

/**
 * Converts the server's type to DBAttributeType by enum name, so both enums must share constant
 * names or valueOf throws. precision sets both the fraction length and the string max length. Enum
 * options become a value-to-name map in which a repeated value keeps the last name.
 */
private fun AttributeResponse.toAttributeTypeEntity() = AttributeTypeEntity(
    type = DBAttributeType.valueOf(type.name),
    numberFractionLength = precision,
    numberStep = step,
    numberMinValue = minValue,
    numberMaxValue = maxValue,
    numberList = numbers,
    stringMaxLength = precision,
    enumList = typeEnumList.associate { it.value to it.name }
)
