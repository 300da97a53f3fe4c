package ru.zenrenix.www.PayGate

// Результат удаления информации о банковской карте
data class DeleteCardResult(val success: Boolean, val isInternalError: Boolean)
