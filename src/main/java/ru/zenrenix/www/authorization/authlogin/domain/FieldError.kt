package ru.zenrenix.www.authorization.authlogin.domain

/**
 * Field values name the input to highlight; the later values map server responses.
 */
enum class FieldError {
    None,
    Login,
    Phone,
    Password,
    CarId,
    //Possible server response:
    IncorrectLoginOrPass,// - Incorrect login and/or password
    Fired,// - Driver dismissed
    Blocked,// - The driver is blocked
    CarDeleted,// - The car has been removed
    CrewDeleted, // - The crew is removed
    NoShift,// - The driver is on a shift-free day
    NotFoundCrew,// - Exchange is unavailable because the crew was not found
    NotFoundCar,// - Транзакция обмена отменена, потому что автомобиль не был найден
    ConnectionLimiting,// - Connection limiting
    Deleted,// - Driver deleted
    VersionDontSupport, // - Version not supported
    PhoneNotFound, // - Номер телефона не найден в системе
    IncorrectPhone, // - Incorrect phone number
    ConnectError, // - Общая ошибка авторизации
    Collision, // - Колизия номера телефона
    CheckPhoneError, //Ошибка проверки статуса номера телефона в системе
    Unknown;

    /**
     * Every value except None, including Unknown, counts as an error.
     */
    fun isError(): Boolean = this != None
    fun isCollision(): Boolean = this == Collision
    fun isCheckPhoneError(): Boolean = this == CheckPhoneError
}
