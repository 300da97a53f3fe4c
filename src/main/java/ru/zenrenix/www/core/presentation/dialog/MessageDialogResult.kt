/*
 * Outcomes the message dialog reports to listeners under MESSAGE_DIALOG_RESULT.
 */
package ru.zenrenix.www.core.presentation.dialog

enum class MessageDialogResult {
    OK,
    CANCEL,
    NEUTRAL,
    HYPER_LINK_CLICK
}
