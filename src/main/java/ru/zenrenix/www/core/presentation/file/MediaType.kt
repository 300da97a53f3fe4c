/*
 * Kinds of media handled, each mapped to one public directory.
 */
package ru.zenrenix.www.core.presentation.file

enum class MediaType {
    IMAGE,
    VIDEO,
    AUDIO
}
