package ru.zenrenix.www.photoinspection.screen.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.photoinspection.screen.domain.PhotoInspection
import ru.zenrenix.www.photoinspection.screen.domain.PhotoInspectionType

internal const val TYPE_ID_PHOTO_INSPECTION_TYPE = 0
internal const val TYPE_ID_PHOTO_INSPECTION = 1

sealed interface PhotoInspectionListItem : BaseListItem

/**
 * The heading of one kind of inspection; without a type it says that no photo is needed.
 */
data class PhotoInspectionTypeItem(val type: PhotoInspectionType?) : PhotoInspectionListItem {
    override val id: Long = -1L - (type?.ordinal ?: -1)
    override val typeId: Int = TYPE_ID_PHOTO_INSPECTION_TYPE
}

data class PhotoInspectionItem(val photoInspection: PhotoInspection) : PhotoInspectionListItem {
    override val id: Long = photoInspection.id
    override val typeId: Int = TYPE_ID_PHOTO_INSPECTION
}

/**
 * The plan inspection first, then the express one, each under its heading.
 */
fun List<PhotoInspection>.toPhotoInspectionListItems(isNoInspectionPhotoVisible: Boolean): List<PhotoInspectionListItem> {
    if (isNoInspectionPhotoVisible) {
        return listOf(PhotoInspectionTypeItem(null))
    }
    return PhotoInspectionType.values().flatMap { type ->
        val typePhotoInspections = filter { it.type == type }
        if (typePhotoInspections.isEmpty()) {
            emptyList()
        } else {
            listOf(PhotoInspectionTypeItem(type)) + typePhotoInspections.map { PhotoInspectionItem(it) }
        }
    }
}
