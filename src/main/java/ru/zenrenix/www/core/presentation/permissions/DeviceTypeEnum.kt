package ru.zenrenix.www.core.presentation.permissions

/** Где у устройства экран разрешения «поверх других приложений» */
enum class DeviceTypeEnum {
    RegularDevice,
    MIDeviceAfter8
}
