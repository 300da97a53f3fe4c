package ru.zenrenix.www.account.balance.domain

import ru.zenrenix.www.account.core.domain.PayGateSettings

/**
 * Модель, котора представляет собой результат операции получения настроек платежной сисемы.
 */
sealed class BalancePayGateSettings {

    /**
     * По умолчанию. Данные еще не загружаются.
     */
    object Undefined : BalancePayGateSettings()

    /**
     * Загрузка настроек платежной системы.
     */
    object InProgress : BalancePayGateSettings()

    /**
     * Успех. Загрузили настройки платежной системы.
     *
     * @property settings Настройки платежной системы.
     */
    data class Success(val settings: PayGateSettings) : BalancePayGateSettings()

    /**
     * Ошибка при получении настроек платежной системы.
     *
     * @property error Ошибка.
     */
    data class Failure(val error: Throwable) : BalancePayGateSettings()
}
