package ru.zenrenix.www.core.data.database.converter.photoinspection

/**
 * Persisted as fixed integers by PhotoInspectionStatusConverter, so adding or reordering entries
 * needs a matching code there.
 */
enum class DBPhotoInspectionStatus {
    /**
     * Фото автомобиля ожидает загрузки
     */
    WAITING_PHOTO,

    /**
     * Все данные загружены и готовы к отпралвке на сервер
     */
    WAITING_SEND,

    /**
     * Фото автомобиля находится в очереди на отправку
     */
    IN_QUEUE,

    /**
     * Фото состояния автомобиля отпрвляется на сервер
     */
    SENDING,

    /**
     * Фото состояния автомобиля отправлено
     */
    COMPLETE,

    /**
     * Произошла ошибка при отправке данных
     */
    ERROR
}
