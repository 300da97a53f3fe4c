package ru.zenrenix.www.candidate

/** Отметка на карточке анкеты: не заполнена, заполнена, заполнена не вся */
sealed class CardState {
    object EmptyState : CardState()
    object CardDone : CardState()
    object CardWarning : CardState()
}
