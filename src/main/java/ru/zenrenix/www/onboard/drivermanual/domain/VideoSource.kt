/*
 * Lists the video hosts a ManualItem can name; OtherSource is ManualItem's default.
 */
package ru.zenrenix.www.onboard.drivermanual.domain

enum class VideoSource {
    YouTube, Yandex, VK, OtherSource
}
