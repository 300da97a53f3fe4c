package ru.zenrenix.www.core.domain.usecase.waybill

enum class WaybillTechState {

    /** Предрейсовый тех контроль энами не выполнялся или выполнен с ошибкой */
    NOT_PASSED,

    /** Предрейсовый тех контроль энами выполнен */
    SUCCESS,
    /**
     * No comment is given for this state in the shown code.
     */
    FAILURE
}
